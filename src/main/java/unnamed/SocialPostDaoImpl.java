/*
 * Reads and writes post rows of social_posts through Room. One insert adapter that replaces
 * conflicting rows serves every insert; four shared statements cover the updates and deletes. The
 * suspending writes pass their arguments to __execute, which binds them by position and runs the
 * statement on Room's coroutine path in a transaction; insertAll and updateStatus block the
 * caller. Reads build a RoomSQLiteQuery, run it through __query and map each row with
 * __entityCursorConverter_Post. countPosts instead returns a Flow that reruns on table changes,
 * and pagingSource pages the rows with LIMIT/OFFSET.
 */
package unnamed;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.OffsetDateTime;

/**
 * Room DAO for social_posts (the PostDao getter of AppDB). status holds 9 for a post saved on the
 * device, 10 once published, and the feed mode for rows cached from a feed.
 */
public final class SocialPostDaoImpl implements PostDao {
  /**
   * The database that all queries, statements and transactions here use.
   */
  public final RoomDatabase __db;

  /**
   * Binds 21 placeholders in column order with replace on conflict; used by insertAll and
   * updatePost.
   */
  public final EntityInsertionAdapter<Post> __insertionAdapterOfPost;

  /**
   * Placeholder order is category, thumb, path, URL, then id; the argument array in
   * updateLocalPost must follow it.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateLocalPost;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Like the other shared statements, prepared once per DAO and reused; every acquire needs a
   * matching release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;

  public SocialPostDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `social_posts` (`id`,`artwork_id`,`category_id`,`likes`,`views`,`isLiked`,`comments`,`title`,`thumb`,`created_at`,`user_id`,`user_name`,`user_photo`,`following`,`artwork_url`,`artwork_path`,`post_effect`,`post_filter`,`post_outline`,`status`,`lastRefresh`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // Required text columns are bound directly, optional ones through __bindNullable, and the
        // two booleans go through BooleanConverter as integers.
        stmt.bindString(1, value.getId());
        __bindNullable(stmt, 2, value.getArtwork_id());
        __bindNullable(stmt, 3, value.getCategoryId());
        stmt.bindLong(4, value.getLikes());
        stmt.bindLong(5, value.getViews());
        stmt.bindLong(6, BooleanConverter.fromBoolean(value.isLiked()));
        stmt.bindLong(7, value.getComments());
        stmt.bindString(8, value.getTitle());
        stmt.bindString(9, value.getThumb());
        __bindNullable(stmt, 10, DateTimeUtils.formatDateTime(value.getCreated_date()));
        stmt.bindString(11, value.getUser_id());
        stmt.bindString(12, value.getUser_name());
        stmt.bindString(13, value.getUser_photo());
        stmt.bindLong(14, BooleanConverter.fromBoolean(value.isFollowing()));
        __bindNullable(stmt, 15, value.getArtworkUrl());
        __bindNullable(stmt, 16, value.getArtworkPath());
        __bindNullable(stmt, 17, value.getEffect());
        __bindNullable(stmt, 18, value.getFilter());
        __bindNullable(stmt, 19, value.getOutline());
        // status holds the value described above, so it decides which queries find this row.
        stmt.bindLong(20, value.getStatus());
        __bindNullable(stmt, 21, DateTimeUtils.formatDateTime(value.getLastRefresh()));
      }
    };
    this.__preparedStmtOfUpdateLocalPost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE social_posts SET category_id = ?, thumb = ?, artwork_path = ?, artwork_url = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE social_posts SET status = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM social_posts WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM social_posts WHERE status = ?";
      }
    };
  }

  /**
   * Turns a null string into SQL NULL so optional columns stay empty instead of failing to bind.
   */
  public static void __bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Finds each column by name, so any SELECT * row from social_posts maps; a missing column
   * throws. Arguments must match the order of Post's constructor.
   */
  public static Post __entityCursorConverter_Post(Cursor cursor) {
    final int _cursorIndexOfArtworkId = CursorUtil.getColumnIndexOrThrow(cursor, "artwork_id");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
    final int _cursorIndexOfArtworkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "artwork_url");
    final int _cursorIndexOfArtworkPath = CursorUtil.getColumnIndexOrThrow(cursor, "artwork_path");
    final int _cursorIndexOfPostEffect = CursorUtil.getColumnIndexOrThrow(cursor, "post_effect");
    final int _cursorIndexOfPostFilter = CursorUtil.getColumnIndexOrThrow(cursor, "post_filter");
    final int _cursorIndexOfPostOutline = CursorUtil.getColumnIndexOrThrow(cursor, "post_outline");
    final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(cursor, "lastRefresh");
    return new Post(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.isNull(_cursorIndexOfArtworkId) ? null : cursor.getString(_cursorIndexOfArtworkId),
        cursor.isNull(_cursorIndexOfCategoryId) ? null : cursor.getString(_cursorIndexOfCategoryId),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "likes")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "views")),
        BooleanConverter.toBoolean(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isLiked"))),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "comments")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "thumb")),
        DateTimeUtils.parseDateTime(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt)),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_name")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_photo")),
        BooleanConverter.toBoolean(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "following"))),
        cursor.isNull(_cursorIndexOfArtworkUrl) ? null : cursor.getString(_cursorIndexOfArtworkUrl),
        cursor.isNull(_cursorIndexOfArtworkPath) ? null : cursor.getString(_cursorIndexOfArtworkPath),
        cursor.isNull(_cursorIndexOfPostEffect) ? null : cursor.getString(_cursorIndexOfPostEffect),
        cursor.isNull(_cursorIndexOfPostFilter) ? null : cursor.getString(_cursorIndexOfPostFilter),
        cursor.isNull(_cursorIndexOfPostOutline) ? null : cursor.getString(_cursorIndexOfPostOutline),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")),
        DateTimeUtils.parseDateTime(cursor.isNull(_cursorIndexOfLastRefresh) ? null : cursor.getString(_cursorIndexOfLastRefresh)));
  }

  /**
   * Converts every row, then closes the cursor and releases the statement even on failure, so the
   * caller must not reuse the statement.
   */
  public List<Post> __query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Post(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * With the LIMIT 1 queries this gives the single match, or null when none.
   */
  public Post __queryFirst(RoomSQLiteQuery _statement) {
    final List<Post> _result = __query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Each argument binds at its index plus one: an Integer as a long, anything else cast to String,
   * with null bound as NULL. So args may hold only Integer, String or null; deleteByType(10) binds
   * 10 at index 1.
   */
  public Object __execute(final SharedSQLiteStatement statement, final Object[] args,
      Continuation<? super Unit> $completion) {
    // true asks Room to run the callable inside a transaction on its coroutine executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        for (int i = 0; i < args.length; i++) {
          if (args[i] instanceof Integer) {
            _stmt.bindLong(i + 1, (Integer) args[i]);
          } else {
            __bindNullable(_stmt, i + 1, (String) args[i]);
          }
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returns the shared statement in finally so the next call can acquire it.
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores the category, thumbnail, artwork path and URL of a post saved on the device.
   */
  @Override
  public Object updateLocalPost(final String id, final String categoryId, final String thumb, final String artworkPath,
      final String artworkUrl, Continuation<? super Unit> $completion) {
    // Argument order follows the SQL placeholders, with id last for the WHERE clause.
    return __execute(__preparedStmtOfUpdateLocalPost, new Object[] {categoryId, thumb, artworkPath, artworkUrl, id}, $completion);
  }

  @Override
  public void insertAll(final List<Post> posts) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPost.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Post> findPage(final int status, final int limit, final int offset) {
    // The query has no ORDER BY; limit 10 and offset 20 return the 21st to 30th matching rows in
    // SQLite's own order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_posts WHERE status = ? LIMIT ? OFFSET ?", 3);
    _statement.bindLong(1, status);
    _statement.bindLong(2, limit);
    _statement.bindLong(3, offset);
    return __query(_statement);
  }

  @Override
  public List<Post> findRange(final int status, final int limit, final int offset) {
    // Gives exactly what findPage gives for the same arguments.
    return findPage(status, limit, offset);
  }

  @Override
  public Post findByFields(final int status, final String artworkId, final String thumb, final String userId) {
    // All four fields must match; LIMIT 1 keeps only the first matching row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_posts WHERE status = ? AND artwork_id = ? AND thumb = ? AND user_id = ? LIMIT 1", 4);
    _statement.bindLong(1, status);
    _statement.bindString(2, artworkId);
    _statement.bindString(3, thumb);
    _statement.bindString(4, userId);
    return __queryFirst(_statement);
  }

  @Override
  public Post findByUid(final String uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_posts WHERE id = ? LIMIT 1", 1);
    _statement.bindString(1, uid);
    return __queryFirst(_statement);
  }

  @Override
  public Post findByUidRefreshedAfter(final String uid, final OffsetDateTime refreshedAfter) {
    // lastRefresh is compared as stored text with the formatted refreshedAfter value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_posts WHERE id = ? AND lastRefresh > ? LIMIT 1", 2);
    _statement.bindString(1, uid);
    _statement.bindString(2, DateTimeUtils.formatDateTime(refreshedAfter));
    return __queryFirst(_statement);
  }

  @Override
  public Post findPostAt(final int status, final int position, final OffsetDateTime refreshedAfter) {
    // Returns the row at a 0-based position among matching rows refreshed after the given time, or
    // null when fewer rows match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_posts WHERE status = ? AND lastRefresh > ? LIMIT 1 OFFSET ?", 3);
    _statement.bindLong(1, status);
    _statement.bindString(2, DateTimeUtils.formatDateTime(refreshedAfter));
    _statement.bindLong(3, position);
    return __queryFirst(_statement);
  }

  @Override
  public Post findNextAt(final int status, final int position, final OffsetDateTime refreshedAfter) {
    // Same result as findPostAt for the same arguments.
    return findPostAt(status, position, refreshedAfter);
  }

  @Override
  public Flow<Integer> countPosts(final int status, final int status2) {
    // Counts rows of either status; passing the same value twice counts one status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM social_posts WHERE status = ? OR status = ?", 2);
    _statement.bindLong(1, status);
    _statement.bindLong(2, status2);
    // The Flow reruns the count each time social_posts is invalidated; false means it runs outside
    // a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"social_posts"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // count(*) yields one row; 0 covers the case where the cursor has none.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is collected, because the Flow can rerun it
        // many times.
        _statement.release();
      }
    });
  }

  @Override
  public void updateStatus(final String uid, final int status) {
    __db.assertNotSuspendingTransaction();
    // Blocking update; status binds first and the id second, matching the SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    _stmt.bindLong(1, status);
    _stmt.bindString(2, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * The posts of either status, newest first.
   */
  @Override
  public PagingSource<Integer, Post> pagingSource(final int status, final int status2) {
    // LimitOffsetPagingSource wraps this query in its own LIMIT/OFFSET per page and invalidates
    // when social_posts changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_posts WHERE status = ? OR status = ? ORDER BY created_at DESC", 2);
    _statement.bindLong(1, status);
    _statement.bindLong(2, status2);
    return new LimitOffsetPagingSource<Post>(_statement, __db, "social_posts") {
      @Override
      public List<Post> convertRows(Cursor cursor) {
        // Maps one page's cursor rows with the shared row converter.
        final List<Post> _result = new ArrayList<Post>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Post(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public Object deleteByUid(final String uid, Continuation<? super Unit> $completion) {
    // The single id is a String, so __execute binds it as text.
    return __execute(__preparedStmtOfDeleteByUid, new Object[] {uid}, $completion);
  }

  /**
   * Deletes the posts of one status.
   */
  @Override
  public Object deleteByType(final int status, Continuation<? super Unit> $completion) {
    // The boxed Integer makes __execute bind status as a long.
    return __execute(__preparedStmtOfDeleteByStatus, new Object[] {status}, $completion);
  }

  /**
   * Saves the post whole: a new row, or the existing one replaced.
   */
  @Override
  public Object updatePost(final Post post, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Insert with replace inside a transaction, run while the caller suspends.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPost.insert(post);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
