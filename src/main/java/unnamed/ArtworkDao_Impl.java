/*
 * Implements ArtworkDao on a Room database. Writes go through two statement adapters that the
 * constructor builds once. Reads acquire a pooled RoomSQLiteQuery, bind arguments by position,
 * walk a Cursor and map each row into an Artwork2 or a Post, looking up columns by name. Every
 * write runs between beginTransaction and endTransaction and commits only if
 * setTransactionSuccessful is reached, so an exception rolls the whole call back. Date columns are
 * written and read as text through DateTimeUtils. observeArtworks gives a callable to
 * CoroutinesRoom, so that query runs again whenever the artworks table changes.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

@SuppressWarnings("unchecked")
public final class ArtworkDao_Impl implements ArtworkDao {
  /**
   * The one database that both adapters and every query use. Most blocking methods check that they
   * are not inside a suspending transaction before they touch it.
   */
  public final RoomDatabase __db;

  /**
   * Built once per DAO. Its bind fills the seven placeholders from one Artwork2. With OR IGNORE, a
   * row that breaks a uniqueness or other constraint is skipped instead of failing the
   * transaction.
   */
  public final EntityInsertionAdapter<Artwork2> __insertionAdapterOfArtwork2;

  /**
   * Runs the UPDATE for each entity passed to handle or handleMultiple. It uses the same
   * field-to-placeholder mapping as the insert adapter, plus a WHERE key.
   */
  public final EntityDeletionOrUpdateAdapter<Artwork2> __updateAdapterOfArtwork2;

  /**
   * Only builds the adapters here; no statement touches the database until a DAO method runs.
   */
  public ArtworkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtwork2 = new EntityInsertionAdapter<Artwork2>(__db) {
      @Override
      public String createQuery() {
        // The column order in this statement must match the bind indices 1 to 7 below, or values
        // land in the wrong columns.
        return "INSERT OR IGNORE INTO `artworks` (`id`,`svg`,`thumb`,`isPro`,`category_id`,`createdAt`,`lastRefresh`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Artwork2 value) {
        // Each nullable string field becomes SQL NULL through bindNull instead of being passed to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSvg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSvg());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumb());
        }
        // isPro is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(4, value.getIsPro());
        if (value.getCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryId());
        }
        // Dates are stored as the text that formatDateTime produces, and a null result is stored
        // as NULL. Reads and filters elsewhere in this class rely on this same text form.
        final String _tmp = DateTimeUtils.INSTANCE.formatDateTime(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = DateTimeUtils.INSTANCE.formatDateTime(value.getLastRefresh());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfArtwork2 = new EntityDeletionOrUpdateAdapter<Artwork2>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: placeholder 1 rewrites the id column and placeholder 8 in WHERE
        // selects the row. Both receive the same value, so the key itself does not change. OR
        // ABORT makes a constraint violation throw and undoes this statement.
        return "UPDATE OR ABORT `artworks` SET `id` = ?,`svg` = ?,`thumb` = ?,`isPro` = ?,`category_id` = ?,`createdAt` = ?,`lastRefresh` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Artwork2 value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSvg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSvg());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumb());
        }
        stmt.bindLong(4, value.getIsPro());
        if (value.getCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryId());
        }
        final String _tmp = DateTimeUtils.INSTANCE.formatDateTime(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = DateTimeUtils.INSTANCE.formatDateTime(value.getLastRefresh());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Placeholder 8 is the WHERE key. An entity whose id matches no row, or whose id is null
        // (id = NULL is never true), updates nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
  }

  @Override
  public List<Long> insertArtworks(final List<Artwork2> artworks) {
    // Fails fast when called from inside a suspending transaction, because this method opens its
    // own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in list order. Every insert shares this one transaction, so
      // an exception on any element rolls back the whole list.
      List<Long> _result = __insertionAdapterOfArtwork2.insertAndReturnIdsList(artworks);
      // If an insert throws before this line, the commit is never marked and endTransaction in
      // finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateArtworks(final List<Artwork2> artworks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per element. The affected-row count that handleMultiple returns is
      // discarded.
      __updateAdapterOfArtwork2.handleMultiple(artworks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertArtworks(final List<Artwork2> artworks) {
    // There is no not-suspending assertion here. The interface's default upsert body runs inside
    // this transaction, so all of its inserts and updates commit or roll back together.
    __db.beginTransaction();
    try {
      ArtworkDao.DefaultImpls.upsertArtworks(ArtworkDao_Impl.this, artworks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertArtwork(final Artwork2 artwork) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same path as insertArtworks, for one entity. The OR IGNORE clause still applies.
      long _result = __insertionAdapterOfArtwork2.insertAndReturnId(artwork);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Artwork2 findArtwork(final String id) {
    // LIMIT 1 stops at the first match. A null id binds NULL and matches nothing, so that call
    // returns null.
    final String _sql = "SELECT * FROM artworks WHERE id=? LIMIT 1";
    // Takes a pooled statement sized for one argument. The finally block must release it so it
    // goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name and throws if the result lacks that column. A renamed
      // column therefore fails at query time, not at compile time.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSvg = CursorUtil.getColumnIndexOrThrow(_cursor, "svg");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
      final Artwork2 _result;
      // Only the first row is read. An empty cursor gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSvg;
        if (_cursor.isNull(_cursorIndexOfSvg)) {
          _tmpSvg = null;
        } else {
          _tmpSvg = _cursor.getString(_cursorIndexOfSvg);
        }
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        final int _tmpIsPro;
        // Read as a plain int with no NULL check, unlike the text columns around it.
        _tmpIsPro = _cursor.getInt(_cursorIndexOfIsPro);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final OffsetDateTime _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // parseDateTime receives the stored text, or null when the column is NULL.
        _tmpCreatedAt = DateTimeUtils.INSTANCE.parseDateTime(_tmp);
        final OffsetDateTime _tmpLastRefresh;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastRefresh)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLastRefresh);
        }
        _tmpLastRefresh = DateTimeUtils.INSTANCE.parseDateTime(_tmp_1);
        _result = new Artwork2(_tmpId,_tmpSvg,_tmpThumb,_tmpIsPro,_tmpCategoryId,_tmpCreatedAt,_tmpLastRefresh);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both, even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * type and type1 are the two status values accepted for the same artwork.
   */
  @Override
  public Post findPost(final String artworkId, final int type, final int type1) {
    // AND binds tighter than OR, so this means (artwork_id = ? AND status = type) OR (artwork_id =
    // ? AND status = type1). For example, artworkId "a" with type 1 and type1 2 matches rows of
    // "a" whose status is 1 or 2, and the row that sorts first by created_at descending is
    // returned.
    final String _sql = "SELECT * FROM social_posts  WHERE artwork_id  =?  and status =? or artwork_id =? AND status =? ORDER BY created_at desc LIMIT 1";
    // Four placeholders; the artwork id is bound at both 1 and 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (artworkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artworkId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    if (artworkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artworkId);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, type1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArtworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_photo");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
      final int _cursorIndexOfArtworkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork_url");
      final int _cursorIndexOfArtworkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork_path");
      final int _cursorIndexOfPostEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "post_effect");
      final int _cursorIndexOfPostFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "post_filter");
      final int _cursorIndexOfPostOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "post_outline");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
      final Post _result;
      // As with artworks, only the first row is mapped, and no match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpArtworkId;
        if (_cursor.isNull(_cursorIndexOfArtworkId)) {
          _tmpArtworkId = null;
        } else {
          _tmpArtworkId = _cursor.getString(_cursorIndexOfArtworkId);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final int _tmpLikes;
        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
        final int _tmpViews;
        _tmpViews = _cursor.getInt(_cursorIndexOfViews);
        final boolean _tmpIsLiked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
        // isLiked is stored as an integer and becomes a boolean through BooleanConverter;
        // following is read the same way below.
        _tmpIsLiked = BooleanConverter.INSTANCE.toBoolean(_tmp);
        final int _tmpComments;
        _tmpComments = _cursor.getInt(_cursorIndexOfComments);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        final OffsetDateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeUtils.INSTANCE.parseDateTime(_tmp_1);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUser_name;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUser_name = null;
        } else {
          _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpUser_photo;
        if (_cursor.isNull(_cursorIndexOfUserPhoto)) {
          _tmpUser_photo = null;
        } else {
          _tmpUser_photo = _cursor.getString(_cursorIndexOfUserPhoto);
        }
        final boolean _tmpFollowing;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFollowing);
        _tmpFollowing = BooleanConverter.INSTANCE.toBoolean(_tmp_2);
        final String _tmpArtwork_url;
        if (_cursor.isNull(_cursorIndexOfArtworkUrl)) {
          _tmpArtwork_url = null;
        } else {
          _tmpArtwork_url = _cursor.getString(_cursorIndexOfArtworkUrl);
        }
        final String _tmpArtwork_path;
        if (_cursor.isNull(_cursorIndexOfArtworkPath)) {
          _tmpArtwork_path = null;
        } else {
          _tmpArtwork_path = _cursor.getString(_cursorIndexOfArtworkPath);
        }
        final String _tmpPost_effect;
        if (_cursor.isNull(_cursorIndexOfPostEffect)) {
          _tmpPost_effect = null;
        } else {
          _tmpPost_effect = _cursor.getString(_cursorIndexOfPostEffect);
        }
        final String _tmpPost_filter;
        if (_cursor.isNull(_cursorIndexOfPostFilter)) {
          _tmpPost_filter = null;
        } else {
          _tmpPost_filter = _cursor.getString(_cursorIndexOfPostFilter);
        }
        final String _tmpPost_outline;
        if (_cursor.isNull(_cursorIndexOfPostOutline)) {
          _tmpPost_outline = null;
        } else {
          _tmpPost_outline = _cursor.getString(_cursorIndexOfPostOutline);
        }
        final int _tmpStatus;
        // status is read as a raw int, the same value the WHERE clause compared with type and
        // type1.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final OffsetDateTime _tmpLastRefresh;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastRefresh)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLastRefresh);
        }
        _tmpLastRefresh = DateTimeUtils.INSTANCE.parseDateTime(_tmp_3);
        // The arguments must follow Post's constructor order exactly. Many are Strings or ints, so
        // a swap would still compile but would put data in the wrong field.
        _result = new Post(_tmpId,_tmpArtworkId,_tmpCategoryId,_tmpLikes,_tmpViews,_tmpIsLiked,_tmpComments,_tmpTitle,_tmpThumb,_tmpCreatedAt,_tmpUser_id,_tmpUser_name,_tmpUser_photo,_tmpFollowing,_tmpArtwork_url,_tmpArtwork_path,_tmpPost_effect,_tmpPost_filter,_tmpPost_outline,_tmpStatus,_tmpLastRefresh);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Artwork2 findArtworkByDate(final String categoryId, final OffsetDateTime date,
      final int offset) {
    // Returns the match at position offset among this category's rows whose lastRefresh text sorts
    // after the formatted date. Offset 0 gives the first match and offset 2 the third. There is no
    // ORDER BY, so which row sits at a given offset is left to SQLite.
    final String _sql = "SELECT * FROM artworks WHERE category_id =? AND lastRefresh > ? LIMIT 1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    // The date is formatted by the same DateTimeUtils used on insert, so the text comparison
    // matches the stored values. A null result binds NULL, and a comparison with NULL matches no
    // row.
    final String _tmp = DateTimeUtils.INSTANCE.formatDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSvg = CursorUtil.getColumnIndexOrThrow(_cursor, "svg");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
      final Artwork2 _result;
      // The mapping matches findArtwork; the temporaries are only renumbered because _tmp already
      // holds the formatted date argument.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSvg;
        if (_cursor.isNull(_cursorIndexOfSvg)) {
          _tmpSvg = null;
        } else {
          _tmpSvg = _cursor.getString(_cursorIndexOfSvg);
        }
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        final int _tmpIsPro;
        _tmpIsPro = _cursor.getInt(_cursorIndexOfIsPro);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final OffsetDateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeUtils.INSTANCE.parseDateTime(_tmp_1);
        final OffsetDateTime _tmpLastRefresh;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastRefresh)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLastRefresh);
        }
        _tmpLastRefresh = DateTimeUtils.INSTANCE.parseDateTime(_tmp_2);
        _result = new Artwork2(_tmpId,_tmpSvg,_tmpThumb,_tmpIsPro,_tmpCategoryId,_tmpCreatedAt,_tmpLastRefresh);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * limit and offset page through the category. For example, limit 20 with offset 40 returns rows
   * 41 to 60 of the ordered result.
   */
  @Override
  public List<Artwork2> findArtworks(final String categoryId, final int limit, final int offset) {
    // Keeps this category's rows whose lastRefresh text sorts after SQLite's datetime('now','-5
    // minutes'). That value is UTC text in YYYY-MM-DD HH:MM:SS form, so the filter depends on how
    // DateTimeUtils formats stored dates. Rows are newest createdAt first.
    final String _sql = "SELECT * FROM artworks WHERE category_id =? AND lastRefresh > datetime('now','-5 minutes') ORDER BY createdAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSvg = CursorUtil.getColumnIndexOrThrow(_cursor, "svg");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
      // The list capacity is preset to the row count. moveToNext from the initial position visits
      // every row, so an empty cursor gives an empty list, never null.
      final List<Artwork2> _result = new ArrayList<Artwork2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Artwork2 _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSvg;
        if (_cursor.isNull(_cursorIndexOfSvg)) {
          _tmpSvg = null;
        } else {
          _tmpSvg = _cursor.getString(_cursorIndexOfSvg);
        }
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        final int _tmpIsPro;
        _tmpIsPro = _cursor.getInt(_cursorIndexOfIsPro);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final OffsetDateTime _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeUtils.INSTANCE.parseDateTime(_tmp);
        final OffsetDateTime _tmpLastRefresh;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastRefresh)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLastRefresh);
        }
        _tmpLastRefresh = DateTimeUtils.INSTANCE.parseDateTime(_tmp_1);
        _item = new Artwork2(_tmpId,_tmpSvg,_tmpThumb,_tmpIsPro,_tmpCategoryId,_tmpCreatedAt,_tmpLastRefresh);
        // Rows are added in cursor order, which keeps the ORDER BY createdAt DESC sequence.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateArtwork(final Artwork2 artwork) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the single row matched by the entity's id. A missing row leaves the table
      // unchanged and does not throw.
      __updateAdapterOfArtwork2.handle(artwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArtwork(final Artwork2 artwork) {
    __db.beginTransaction();
    try {
      ArtworkDao.DefaultImpls.insertIfMissing(ArtworkDao_Impl.this, artwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<Artwork2> observeArtworks(final String id) {
    // There is no LIMIT, but the callable maps only the first row.
    final String _sql = "SELECT * FROM artworks WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means each run is not wrapped in a transaction. The callable runs when the flow is
    // collected and again each time Room reports a change to the artworks table, emitting null
    // when no row matches.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"artworks"}, new Callable<Artwork2>() {
      @Override
      public Artwork2 call() throws Exception {
        // Every rerun reuses the statement bound above, which is why it is not released in this
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSvg = CursorUtil.getColumnIndexOrThrow(_cursor, "svg");
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
          final Artwork2 _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSvg;
            if (_cursor.isNull(_cursorIndexOfSvg)) {
              _tmpSvg = null;
            } else {
              _tmpSvg = _cursor.getString(_cursorIndexOfSvg);
            }
            final String _tmpThumb;
            if (_cursor.isNull(_cursorIndexOfThumb)) {
              _tmpThumb = null;
            } else {
              _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            }
            final int _tmpIsPro;
            _tmpIsPro = _cursor.getInt(_cursorIndexOfIsPro);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeUtils.INSTANCE.parseDateTime(_tmp);
            final OffsetDateTime _tmpLastRefresh;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastRefresh)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLastRefresh);
            }
            _tmpLastRefresh = DateTimeUtils.INSTANCE.parseDateTime(_tmp_1);
            _result = new Artwork2(_tmpId,_tmpSvg,_tmpThumb,_tmpIsPro,_tmpCategoryId,_tmpCreatedAt,_tmpLastRefresh);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the per-run cursor is closed here.
          _cursor.close();
        }
      }

      // The query stays bound for every emission and is released only when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Declares no type converter classes; dates and booleans are converted by direct calls to
   * DateTimeUtils and BooleanConverter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
