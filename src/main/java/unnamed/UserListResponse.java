/*
 * Gson model that reads a response's "data" array into a list of User.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 用户信息集合响应
 */
public final class UserListResponse {

  @Expose
  @SerializedName("data")
  @NotNull
  public List<User> users;

  @NotNull
  public final List<User> getUsers() {
    return this.users;
  }
}
