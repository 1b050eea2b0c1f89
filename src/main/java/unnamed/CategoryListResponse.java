/*
 * Gson model of a category list reply: the JSON "data" array is read into categories, which stays
 * null when the reply has no such field.
 */
package unnamed;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class CategoryListResponse {
    @Expose
    @SerializedName("data")
    @Nullable
    public List<ArtworkCategory> categories;

    public final List<ArtworkCategory> categories() {
        return this.categories;
    }
}
