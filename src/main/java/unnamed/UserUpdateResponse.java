/*
 * Gson model of a user-update reply: the "user" JSON field maps to a nullable CurrentUser, which
 * getUser returns.
 */
package unnamed;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class UserUpdateResponse {
    @Expose
    @SerializedName("user")
    @Nullable
    public CurrentUser user;

    public final @Nullable CurrentUser getUser() {
        return this.user;
    }
}
