/*
 * Room implementation of UserDao for the app_users table. The constructor builds three reusable
 * write helpers, an insert adapter, an update adapter and a shared delete statement, and each
 * write method runs its helper inside a transaction. Reads acquire a pooled RoomSQLiteQuery and
 * pass it to __query, which turns each row into a User by column name; the single-row finders
 * return the first row or null. __bindUser holds the column order shared by insert and update.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

/**
 * Room DAO for app_users. Booleans go through BooleanConverter, dates through DateTimeUtils.
 */
public final class UserDaoImpl implements UserDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  public final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row that clashes with an existing unique key is replaced rather than
    // causing an error, so re-inserting a fetched user overwrites its cached row.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_users` (`id`,`photo`,`name`,`bio`,`link`,`location`,`likes`,`views`,`posts`,`followers`,`followings`,`notification_count`,`isFollowing`,`isBlocked`,`status`,`createdAt`,`last_refreshed_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        __bindUser(stmt, value);
      }
    };
    // UPDATE OR ABORT keyed on id: an id with no stored row changes nothing and raises no error.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `app_users` SET `id` = ?,`photo` = ?,`name` = ?,`bio` = ?,`link` = ?,`location` = ?,`likes` = ?,`views` = ?,`posts` = ?,`followers` = ?,`followings` = ?,`notification_count` = ?,`isFollowing` = ?,`isBlocked` = ?,`status` = ?,`createdAt` = ?,`last_refreshed_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        __bindUser(stmt, value);
        // Parameter 18 fills the WHERE clause; 1 to 17 were bound by __bindUser, so the id column
        // is also set to itself.
        stmt.bindString(18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM app_users";
      }
    };
  }

  /**
   * Binds the 17 values in the order of both column lists above; moving one line shifts values
   * into the wrong columns.
   */
  public static void __bindUser(SupportSQLiteStatement stmt, User value) {
    stmt.bindString(1, value.getId());
    stmt.bindString(2, value.getPhoto());
    stmt.bindString(3, value.getName());
    stmt.bindString(4, value.getBio());
    stmt.bindString(5, value.getLink());
    stmt.bindString(6, value.getLocation());
    stmt.bindLong(7, value.getLikes());
    stmt.bindLong(8, value.getViews());
    stmt.bindLong(9, value.getPosts());
    stmt.bindLong(10, value.getFollowers());
    stmt.bindLong(11, value.getFollowings());
    stmt.bindLong(12, value.getNotification_count());
    stmt.bindLong(13, BooleanConverter.fromBoolean(value.isFollowing()));
    stmt.bindLong(14, BooleanConverter.fromBoolean(value.isBlocked()));
    stmt.bindLong(15, value.getStatus());
    // A date that formats to null is bound with bindNull so the column stays SQL NULL.
    final String _tmp = DateTimeUtils.formatDateTime(value.getCreatedAt());
    if (_tmp == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, _tmp);
    }
    final String _tmp_1 = DateTimeUtils.formatDateTime(value.getLastRefresh());
    if (_tmp_1 == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, _tmp_1);
    }
  }

  /**
   * Columns are found by name, so SELECT * works whatever their order; a missing column makes
   * getColumnIndexOrThrow throw IllegalArgumentException. NULL dates are passed as null to
   * parseDateTime.
   */
  public static User __entityCursorConverter_User(Cursor cursor) {
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(cursor, "last_refreshed_at");
    final String _tmp = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    final String _tmp_1 = cursor.isNull(_cursorIndexOfLastRefresh) ? null : cursor.getString(_cursorIndexOfLastRefresh);
    return new User(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "photo")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "bio")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "link")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "location")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "likes")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "views")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "posts")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "followers")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "followings")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "notification_count")),
        BooleanConverter.toBoolean(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isFollowing"))),
        BooleanConverter.toBoolean(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked"))),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")),
        DateTimeUtils.parseDateTime(_tmp),
        DateTimeUtils.parseDateTime(_tmp_1));
  }

  /**
   * Shared read path: the finally block closes the cursor and returns the pooled statement to Room
   * even when a row fails to convert, so the statement cannot be reused after this call.
   */
  public List<User> __query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_User(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertUsers(final List<User> users) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User findUserById(final String id) {
    // LIMIT 1 and the isEmpty check make an unknown id give null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_users WHERE id = ? LIMIT 1", 1);
    _statement.bindString(1, id);
    final List<User> _result = __query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public User findUser(final String id, final OffsetDateTime refreshedAfter) {
    // Both sides of > are formatted date text, so SQLite compares them as strings; rows with a
    // NULL last_refreshed_at never match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_users WHERE id = ? AND last_refreshed_at > ? LIMIT 1", 2);
    _statement.bindString(1, id);
    _statement.bindString(2, DateTimeUtils.formatDateTime(refreshedAfter));
    final List<User> _result = __query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public User findFetchedAfter(final int status, final int offset, final OffsetDateTime refreshedAfter) {
    // Offset 0 returns the first matching row, offset 5 skips five; an offset past the matching
    // rows returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_users WHERE status = ? AND last_refreshed_at > ? LIMIT 1 OFFSET ?", 3);
    _statement.bindLong(1, status);
    _statement.bindString(2, DateTimeUtils.formatDateTime(refreshedAfter));
    _statement.bindLong(3, offset);
    final List<User> _result = __query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<User> getUsers(final int status, final int limit, final int offset) {
    // One page: limit 20 with offset 40 skips 40 matching rows and returns at most the next 20; in
    // SQLite a negative limit means no upper bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_users WHERE status = ? LIMIT ? OFFSET ?", 3);
    _statement.bindLong(1, status);
    _statement.bindLong(2, limit);
    _statement.bindLong(3, offset);
    return __query(_statement);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after endTransaction in the finally block,
    // so the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * No converter classes are listed because BooleanConverter and DateTimeUtils are called directly
   * in the code above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
