/*
 * Models one slider entry read by Gson: id, banner, type and url map from JSON names of the same
 * spelling. lastRefresh has neither Expose nor SerializedName and is set in code through
 * setLastRefresh. equals, hashCode and toString cover all five fields, so the refresh time takes
 * part in equality.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.OffsetDateTime;

public final class Slider {
    @Expose
    @SerializedName("id")
    @NotNull
    public String id;
    @Expose
    @SerializedName("banner")
    @NotNull
    public String banner;

    public final int getType() {
        return this.type;
    }

    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("url")
    @NotNull
    public String url;
    /**
     * Without Expose, a Gson configured to require that annotation skips this field when reading
     * and when writing.
     */
    @Nullable
    public OffsetDateTime lastRefresh;

    @NotNull
    public final String getBanner() {
        return this.banner;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final OffsetDateTime getLastRefresh() {
        return this.lastRefresh;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public final void setLastRefresh(@Nullable OffsetDateTime lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    // Default-argument constructor: bit 16 of the mask means lastRefresh was omitted.
    public Slider(String id, String banner, int type, String url, OffsetDateTime lastRefresh, int mask, DefaultConstructorMarker marker) {
        // Example: mask 16 passes null for lastRefresh whatever value was given, while mask 15
        // leaves bit 16 clear and keeps the given value. No other mask bit has any effect here.
        this(id, banner, type, url, (mask & 16) != 0 ? null : lastRefresh);
    }

    public Slider(@NotNull String id, @NotNull String banner, int type, @NotNull String url, @Nullable OffsetDateTime lastRefresh) {
        super();
        this.id = id;
        this.banner = banner;
        this.type = type;
        this.url = url;
        this.lastRefresh = lastRefresh;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Fields are compared in declaration order, and the first mismatch returns false.
        // Intrinsics.areEqual treats two nulls as equal, so a null lastRefresh matches only
        // another null.
        if (this == other) {
            return true;
        } else if (!(other instanceof Slider)) {
            return false;
        } else {
            Slider slider = (Slider) other;
            if (!Intrinsics.areEqual(this.id, slider.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.banner, slider.banner)) {
                return false;
            } else if (this.type != slider.type) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, slider.url)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.lastRefresh, slider.lastRefresh);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds id, banner, type and url with the usual 31 multiplier, then lastRefresh adds 0
        // when null. id, banner and url are dereferenced directly, so a null in any of them throws
        // NullPointerException here.
        int result = (((this.id.hashCode() * 31 + this.banner.hashCode()) * 31 + this.type) * 31 + this.url.hashCode()) * 31;
        OffsetDateTime lastRefresh = this.lastRefresh;
        return result + (lastRefresh == null ? 0 : lastRefresh.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "Slider(id=" + this.id + ", banner=" + this.banner + ", type=" + this.type + ", url=" + this.url + ", lastRefresh=" + this.lastRefresh + ')';
    }
}
