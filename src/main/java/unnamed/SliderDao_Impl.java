/*
 * Stores, pages and clears notification rows in app_notifications through Room. The constructor
 * prepares an insert adapter and a shared delete statement. insertAll and clear run these inside a
 * transaction. getPage reads rows newest first and maps each cursor row back into a Notification,
 * parsing the date text with DateTimeUtils. All three block the caller and assert that no
 * suspending transaction is open.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for app_notifications (the SliderDao2 getter of AppDB). Dates are stored as
 * DateTimeUtils text.
 */
public final class SliderDao_Impl implements SliderDao2 {
  /**
   * The database that every statement and query here runs against.
   */
  public final RoomDatabase __db;

  /**
   * Binds a Notification into nine placeholders in column order; INSERT OR REPLACE makes a
   * conflicting row get replaced instead of failing.
   */
  public final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * Prepared once and reused by every clear call; each acquire must be paired with a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public SliderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_notifications` (`id`,`title`,`image`,`type`,`postId`,`userId`,`created_at`,`read_at`,`lastRefresh`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // id and title have no null branch, unlike the optional columns below.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        // The type column is stored as an integer.
        stmt.bindLong(4, value.getType());
        if (value.getPostId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        // A null from formatDateTime is stored as SQL NULL; the same holds for read_at and
        // lastRefresh.
        final String _tmp = DateTimeUtils.formatDateTime(value.getCreated_at());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = DateTimeUtils.formatDateTime(value.getRead_at());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = DateTimeUtils.formatDateTime(value.getLastRefresh());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM app_notifications";
      }
    };
  }

  @Override
  public List<Notification> getPage(final int limit, final int offset) {
    // Two placeholders, limit then offset: limit 20 and offset 40 return the third page of 20
    // rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_notifications ORDER BY created_at DESC LIMIT ? OFFSET ?", 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_at");
      final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Optional columns go through isNull so SQL NULL becomes a Java null; the date columns are
        // then parsed back by DateTimeUtils.
        _result.add(new Notification(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle),
            _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage),
            _cursor.getInt(_cursorIndexOfType),
            _cursor.isNull(_cursorIndexOfPostId) ? null : _cursor.getString(_cursorIndexOfPostId),
            _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId),
            DateTimeUtils.parseDateTime(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt)),
            DateTimeUtils.parseDateTime(_cursor.isNull(_cursorIndexOfReadAt) ? null : _cursor.getString(_cursorIndexOfReadAt)),
            DateTimeUtils.parseDateTime(_cursor.isNull(_cursorIndexOfLastRefresh) ? null : _cursor.getString(_cursorIndexOfLastRefresh))));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws, so _statement
      // must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<Notification> notifications) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list, so either every row is written or none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and given back in finally, whatever
    // the outcome.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * No type converters are needed for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
