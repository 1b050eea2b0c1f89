/*
 * Gson reads the JSON "data" array into items; when that key is absent, items and getItems stay
 * null.
 */
package unnamed;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class NotificationListResponse {
    @Expose
    @SerializedName("data")
    @Nullable
    public List<Notification> items;

    public final @Nullable List<Notification> getItems() {
        return this.items;
    }
}
