package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

/**
 * DAO of table app_users (UserDaoImpl): other users' profiles, cached per list mode in status.
 */
public interface UserDao {
    void insertUsers(List<User> users);

    void updateUser(User user);

    User findUserById(String id);

    /**
     * The user when it was refreshed after the given time, else null.
     */
    User findUser(String id, OffsetDateTime refreshedAfter);

    /**
     * The row at the given offset of a list mode when it was refreshed after the given time.
     */
    User findFetchedAfter(int status, int offset, OffsetDateTime refreshedAfter);

    List<User> getUsers(int status, int limit, int offset);

    void deleteAll();
}
