/*
 * A Gson holder for four strings read from the keys palettes, filters, outlines and effects. Any
 * key that is absent or null leaves its field null, so each getter may return null.
 */
package unnamed;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * The setup answer: where the palettes, filters, outlines and effects files are fetched from.
 */
public final class ResourceResponse {
    @Expose
    @SerializedName("palettes")
    @Nullable
    public String palettes;

    @Expose
    @SerializedName("filters")
    @Nullable
    public String filters;

    @Expose
    @SerializedName("outlines")
    @Nullable
    public String outlines;

    @Expose
    @SerializedName("effects")
    @Nullable
    public String effects;

    /**
     * Plain getters with no defaults or checks; callers must handle null themselves.
     */
    public final @Nullable String getPalettes() {
        return this.palettes;
    }

    public final @Nullable String getFilters() {
        return this.filters;
    }

    public final @Nullable String getOutlines() {
        return this.outlines;
    }

    public final @Nullable String getEffects() {
        return this.effects;
    }
}
