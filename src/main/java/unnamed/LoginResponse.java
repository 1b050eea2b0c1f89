package unnamed;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * The answer to a login: the bearer token and the signed-in account.
 */
public final class LoginResponse {
    @Expose
    @SerializedName("token")
    @Nullable
    public String token;

    @Expose
    @SerializedName("user")
    @Nullable
    public CurrentUser user;

    public final @Nullable String getToken() {
        return this.token;
    }

    public final @Nullable CurrentUser getUser() {
        return this.user;
    }
}
