package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * The answer to user/me and to a follow, unfollow or block: the user as the server now sees them.
 */
public final class FollowState {
    @Expose
    @SerializedName("user")
    @Nullable
    public User user;

    public final @Nullable User getUser() {
        return this.user;
    }
}
