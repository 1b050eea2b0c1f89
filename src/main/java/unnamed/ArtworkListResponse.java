/*
 * Holds the list Gson reads from the "data" field of a JSON object.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ArtworkListResponse {

    @SerializedName("data")
    @Expose
    @NotNull
    public List<Artwork2> data;

    @NotNull
    public final List<Artwork2> getArtworks() {
        // Returns the field itself, not a copy.
        return this.data;
    }
}
