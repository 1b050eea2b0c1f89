/*
 * Gson model for one notification record: the annotated fields map JSON keys such as post_id and
 * created_at onto Java fields, and both timestamps are parsed through DateDeserializer.
 * lastRefresh has no @Expose or @SerializedName, so it is set only through the constructor or
 * setLastRefresh. A Gson instance that serializes only exposed fields leaves it out. equals,
 * hashCode and toString follow the Kotlin data-class pattern over all nine fields, and id and
 * title are checked non-null at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.DateDeserializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.OffsetDateTime;

public final class Notification {
    @Expose
    @SerializedName("id")
    @NotNull
    public String id;
    @Expose
    @SerializedName("title")
    @NotNull
    public String title;
    @Expose
    @SerializedName("image")
    @Nullable
    public String image;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("post_id")
    @Nullable
    public String postId;
    @Expose
    @SerializedName("user_id")
    @Nullable
    public String userId;
    @Expose
    @JsonAdapter(DateDeserializer.class)
    @SerializedName("created_at")
    @Nullable
    public OffsetDateTime created_at;
    @Expose
    @JsonAdapter(DateDeserializer.class)
    @SerializedName("read_at")
    @Nullable
    public OffsetDateTime read_at;
    /**
     * Mutable through setLastRefresh and part of equals and hashCode, so changing it changes both;
     * do not change it while the object is a key in a hashed collection.
     */
    @Nullable
    public OffsetDateTime lastRefresh;

    public Notification(@NotNull String id, @NotNull String title, @Nullable String image, int type,
            @Nullable String postId, @Nullable String userId, @Nullable OffsetDateTime created_at,
            @Nullable OffsetDateTime read_at, @Nullable OffsetDateTime lastRefresh) {
        // A null id or title throws here, with the parameter name in the message, before any field
        // is assigned.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.image = image;
        this.type = type;
        this.postId = postId;
        this.userId = userId;
        this.created_at = created_at;
        this.read_at = read_at;
        this.lastRefresh = lastRefresh;
    }

    @Nullable
    public final OffsetDateTime getCreated_at() {
        return created_at;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    @Nullable
    public final String getImage() {
        return image;
    }

    @Nullable
    public final OffsetDateTime getLastRefresh() {
        return lastRefresh;
    }

    @Nullable
    public final String getPostId() {
        return postId;
    }

    @Nullable
    public final OffsetDateTime getRead_at() {
        return read_at;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    public final void setLastRefresh(@Nullable OffsetDateTime lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    /**
     * Compares all nine fields in declaration order, lastRefresh included. Intrinsics.areEqual treats
     * two nulls as equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Notification)) {
            return false;
        }
        Notification notification = (Notification) other;
        if (!Intrinsics.areEqual(id, notification.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, notification.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(image, notification.image)) {
            return false;
        }
        if (type != notification.type) {
            return false;
        }
        if (!Intrinsics.areEqual(postId, notification.postId)) {
            return false;
        }
        if (!Intrinsics.areEqual(userId, notification.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(created_at, notification.created_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(read_at, notification.read_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastRefresh, notification.lastRefresh)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with the multiplier 31, and a null adds 0; id and title
        // are dereferenced directly, relying on the constructor's non-null checks. Example: with
        // every nullable field null and type 0, the result is (id.hashCode()*31 +
        // title.hashCode()) * 31^7 in wrapping int arithmetic.
        int result = (id.hashCode() * 31 + title.hashCode()) * 31;
        String image = this.image;
        result = ((result + (image == null ? 0 : image.hashCode())) * 31 + type) * 31;
        String postId = this.postId;
        result = (result + (postId == null ? 0 : postId.hashCode())) * 31;
        String userId = this.userId;
        result = (result + (userId == null ? 0 : userId.hashCode())) * 31;
        OffsetDateTime created_at = this.created_at;
        result = (result + (created_at == null ? 0 : created_at.hashCode())) * 31;
        OffsetDateTime read_at = this.read_at;
        result = (result + (read_at == null ? 0 : read_at.hashCode())) * 31;
        OffsetDateTime lastRefresh = this.lastRefresh;
        return result + (lastRefresh != null ? lastRefresh.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Produces the data-class form Notification(id=..., title=..., ...), printing null for
        // absent fields.
        return "Notification(id=" + id + ", title=" + title + ", image=" + image + ", type=" + type + ", postId="
                + postId + ", userId=" + userId + ", created_at=" + created_at + ", read_at=" + read_at
                + ", lastRefresh=" + lastRefresh + ")";
    }
}
