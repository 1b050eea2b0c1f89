/*
 * Wraps the API's data object as an Artwork2, which Gson leaves null when data is absent or null.
 */
package unnamed;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ArtworkResponse {
    @Expose
    @SerializedName("data")
    @Nullable
    public Artwork2 artwork;

    public final @Nullable Artwork2 getArtwork() {
        return this.artwork;
    }
}
