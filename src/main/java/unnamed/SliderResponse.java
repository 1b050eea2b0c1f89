/*
 * Gson fills sliders from the response's "data" field; the sliders method returns it, possibly
 * null.
 */
package unnamed;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class SliderResponse {
    @Expose
    @SerializedName("data")
    @Nullable
    public List<Slider> sliders;

    public final List<Slider> sliders() {
        return this.sliders;
    }
}
