/*
 * Maps a CurrentUser to and from rows of the app_current_user table through Room. The constructor
 * builds one insertion adapter and three shared write statements, all tied to __db and reused
 * across calls through acquire and release. insert, get and getRefreshedAfter block on the
 * caller's thread. deleteAll and the two followings updates are suspending calls run through
 * CoroutinesRoom. observeUser returns a Flow that reruns its query when the table changes. Every
 * read keeps only the first row, or null when none match, and undoes the BooleanConverter and
 * DateTimeUtils conversions used when binding.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

/**
 * Holds no row data of its own; an instance keeps only the prepared statements and the database
 * they run on, and each call acquires what it needs and hands it back.
 */
public final class CurrentUserDaoImpl implements CurrentUserDao {
    /**
     * Binds a CurrentUser into the 17 placeholders of its INSERT in column order, so bind index n
     * must match the nth name in the column list; adding or moving a column means changing the SQL
     * string and bind together.
     */
    public final EntityInsertionAdapter<CurrentUser> __insertionAdapterOfCurrentUser;

    /**
     * Built once and shared by every deleteAll call; each use must be an acquire followed by a
     * release, as in the finally block of deleteAll.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Shared statement for the unconditional +1 on followings, used only by incrementFollowings
     * with the same acquire and release pairing.
     */
    public final SharedSQLiteStatement __preparedStmtOfIncrementFollowings;

    /**
     * Shared statement for the unconditional -1 on followings, used only by decrementFollowings.
     */
    public final SharedSQLiteStatement __preparedStmtOfDecrementFollowings;

    /**
     * Every statement, query and transaction in this class runs on this one database, and the
     * adapters built in the constructor receive the same instance.
     */
    public final RoomDatabase __db;

    public CurrentUserDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCurrentUser = new EntityInsertionAdapter<CurrentUser>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint replaces the stored
                // row, so such an insert overwrites instead of throwing a constraint error.
                return "INSERT OR REPLACE INTO `app_current_user` (`id`,`photo`,`name`,`bio`,`link`,`location`,`likes`,`views`,`posts`,`followers`,`followings`,`token`,`isFacebook`,`isGoogle`,`coins`,`created_date`,`last_refreshed_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final CurrentUser entity) {
                // Each nullable text field follows this shape: a null getter result binds SQL
                // NULL, otherwise the string is bound, so bindString is never handed null.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getPhoto() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPhoto());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getBio() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBio());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLink());
                }
                if (entity.getLocation() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLocation());
                }
                // The five counters are bound with bindLong and have no null branch, so these
                // columns always receive a number from the entity.
                statement.bindLong(7, entity.getLikes());
                statement.bindLong(8, entity.getViews());
                statement.bindLong(9, entity.getPosts());
                statement.bindLong(10, entity.getFollowers());
                statement.bindLong(11, entity.getFollowings());
                if (entity.getToken() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getToken());
                }
                final int _tmp;
                // The boolean is turned into an int by BooleanConverter.fromBoolean before
                // binding; the read paths turn it back with toBoolean, so the two must stay
                // inverse for a stored flag to read back unchanged.
                _tmp = BooleanConverter.INSTANCE.fromBoolean(entity.isFacebook());
                statement.bindLong(13, _tmp);
                final int _tmp_1;
                _tmp_1 = BooleanConverter.INSTANCE.fromBoolean(entity.isGoogle());
                statement.bindLong(14, _tmp_1);
                statement.bindLong(15, entity.getCoins());
                final String _tmp_2;
                // The date is stored as the text formatDateTime returns, or SQL NULL when that is
                // null. The read paths parse it back with parseDateTime, and getRefreshedAfter
                // compares this stored text directly, so changing the format affects all three.
                _tmp_2 = DateTimeUtils.INSTANCE.formatDateTime(entity.getCreatedDate());
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = DateTimeUtils.INSTANCE.formatDateTime(entity.getLastRefreshedAt());
                if (_tmp_3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_3);
                }
            }
        };
        // With no WHERE clause, executing this removes every row of the table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM app_current_user";
                return _query;
            }
        };
        this.__preparedStmtOfIncrementFollowings = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause every row is updated: a stored followings of 5 becomes 6,
                // and on an empty table nothing changes.
                final String _query = "UPDATE app_current_user  SET followings = followings + 1";
                return _query;
            }
        };
        this.__preparedStmtOfDecrementFollowings = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same shape as the increment, with no lower bound in the SQL, so a stored 0
                // becomes -1.
                final String _query = "UPDATE app_current_user  SET followings = followings -1";
                return _query;
            }
        };
    }

    @Override
    public void insert(final CurrentUser user) {
        // Runs synchronously on the caller's thread. endTransaction() sits in finally, so it runs whether
        // or not insert() throws. setTransactionSuccessful() is reached only after insert() has
        // returned normally.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter acquires its own statement, fills it through bind above and executes the
            // INSERT OR REPLACE inside the transaction opened here.
            this.__insertionAdapterOfCurrentUser.insert(user);
            // Without this mark, endTransaction in the finally block rolls the insert back instead
            // of committing it.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        // The Object return carries the Kotlin suspend result, either Unit or the suspension
        // marker. The true flag asks CoroutinesRoom to run the callable in a transaction context,
        // and the callable still opens its own transaction around the delete.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired on each call and released in finally, after
                // endTransaction(). It is therefore handed back even when executeUpdateDelete() throws, and the next call can use
                // it again.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // The affected-row count is dropped; on an empty table this affects zero rows
                    // and the call still completes with Unit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object incrementFollowings(final Continuation<? super Unit> $completion) {
        // Same acquire, transaction and release order as deleteAll, so the shared increment
        // statement goes back even when the update throws.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementFollowings.acquire();
                __db.beginTransaction();
                try {
                    // The affected-row count is dropped, so the call completes with Unit whether
                    // one row, many or none changed.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfIncrementFollowings.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object decrementFollowings(final Continuation<? super Unit> $completion) {
        // Mirrors incrementFollowings with the decrement statement, releasing it after
        // endTransaction in the same way.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementFollowings.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDecrementFollowings.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Nothing is queried until the Flow is collected; after that the callable runs once and again
     * after each change to app_current_user.
     */
    @Override
    public Flow<CurrentUser> observeUser() {
        final String _sql = "SELECT * FROM app_current_user LIMIT 1";
        // Acquired once for the whole Flow rather than per run, because every rerun of the
        // callable reuses this same query; it is released in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction. The table array lists what Room
        // watches, so any write to app_current_user, including insert, deleteAll and the
        // followings updates here, triggers a new query and emission.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"app_current_user"}, new Callable<CurrentUser>() {
            @Override
            public CurrentUser call() throws Exception {
                final String _tmpId;
                final String _tmpPhoto;
                final String _tmpName;
                final String _tmpBio;
                final String _tmpLink;
                final String _tmpLocation;
                final int _tmpLikes;
                final int _tmpViews;
                final int _tmpPosts;
                final int _tmpFollowers;
                final int _tmpFollowings;
                final String _tmpToken;
                final boolean _tmpIsFacebook;
                final boolean _tmpIsGoogle;
                final int _tmpCoins;
                final OffsetDateTime _tmpCreatedDate;
                final String _tmp;
                final OffsetDateTime _tmpLastRefreshedAt;
                final String _tmp_1;
                // false is the maybeCopy flag and null the cancellation signal passed to
                // DBUtil.query; the same query object is run again on each rerun.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name, so the column order of SELECT * does not
                    // matter; a column missing from the table throws here before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
                    final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
                    final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
                    final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
                    final int _cursorIndexOfFollowings = CursorUtil.getColumnIndexOrThrow(_cursor, "followings");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfIsFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "isFacebook");
                    final int _cursorIndexOfIsGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoogle");
                    final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
                    final int _cursorIndexOfLastRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refreshed_at");
                    final CurrentUser _result;
                    // On an empty table moveToFirst is false and the callable returns null, so
                    // after deleteAll the Flow emits null.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfPhoto)) {
                            _tmpPhoto = null;
                        } else {
                            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                        }
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        if (_cursor.isNull(_cursorIndexOfBio)) {
                            _tmpBio = null;
                        } else {
                            _tmpBio = _cursor.getString(_cursorIndexOfBio);
                        }
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                        _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                        _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
                        _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
                        _tmpFollowings = _cursor.getInt(_cursorIndexOfFollowings);
                        if (_cursor.isNull(_cursorIndexOfToken)) {
                            _tmpToken = null;
                        } else {
                            _tmpToken = _cursor.getString(_cursorIndexOfToken);
                        }
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFacebook);
                        // Reads back the int written through fromBoolean and converts it with
                        // toBoolean.
                        _tmpIsFacebook = BooleanConverter.INSTANCE.toBoolean(_tmp_2);
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsGoogle);
                        _tmpIsGoogle = BooleanConverter.INSTANCE.toBoolean(_tmp_3);
                        _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
                        }
                        // parseDateTime is handed null when the column is SQL NULL, so a missing
                        // created_date reaches the converter instead of being skipped.
                        _tmpCreatedDate = DateTimeUtils.INSTANCE.parseDateTime(_tmp);
                        if (_cursor.isNull(_cursorIndexOfLastRefreshedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfLastRefreshedAt);
                        }
                        _tmpLastRefreshedAt = DateTimeUtils.INSTANCE.parseDateTime(_tmp_1);
                        // The arguments are positional and must follow the CurrentUser
                        // constructor's order; swapping two int counters such as likes and views
                        // would still compile but put each value in the other field.
                        _result = new CurrentUser(_tmpId,_tmpPhoto,_tmpName,_tmpBio,_tmpLink,_tmpLocation,_tmpLikes,_tmpViews,_tmpPosts,_tmpFollowers,_tmpFollowings,_tmpToken,_tmpIsFacebook,_tmpIsGoogle,_tmpCoins,_tmpCreatedDate,_tmpLastRefreshedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor on every path, including a throw from
                    // getColumnIndexOrThrow, while the query stays alive for the next rerun.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the shared query to Room's pool only when the callable object is
                // finalized, since the Flow may run it many times before then.
                _statement.release();
            }
        });
    }

    /**
     * Blocking one-shot read: unlike observeUser, it acquires a fresh query on each call and
     * releases it in finally before returning.
     */
    @Override
    public CurrentUser get() {
        final String _sql = "SELECT * FROM app_current_user LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the same SQL as observeUser, so get returns the first row the Flow would emit at
        // that moment, or null on an empty table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
            final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
            final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
            final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
            final int _cursorIndexOfFollowings = CursorUtil.getColumnIndexOrThrow(_cursor, "followings");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfIsFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "isFacebook");
            final int _cursorIndexOfIsGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoogle");
            final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfLastRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refreshed_at");
            final CurrentUser _result;
            // Only the first row is read; LIMIT 1 keeps at most one row in the cursor, and an
            // empty result yields null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpPhoto;
                if (_cursor.isNull(_cursorIndexOfPhoto)) {
                    _tmpPhoto = null;
                } else {
                    _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpBio;
                if (_cursor.isNull(_cursorIndexOfBio)) {
                    _tmpBio = null;
                } else {
                    _tmpBio = _cursor.getString(_cursorIndexOfBio);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final int _tmpLikes;
                _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                final int _tmpViews;
                _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                final int _tmpPosts;
                _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
                final int _tmpFollowers;
                _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
                final int _tmpFollowings;
                _tmpFollowings = _cursor.getInt(_cursorIndexOfFollowings);
                final String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null;
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }
                final boolean _tmpIsFacebook;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFacebook);
                // Same toBoolean conversion as in observeUser, undoing fromBoolean from the insert
                // path.
                _tmpIsFacebook = BooleanConverter.INSTANCE.toBoolean(_tmp);
                final boolean _tmpIsGoogle;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGoogle);
                _tmpIsGoogle = BooleanConverter.INSTANCE.toBoolean(_tmp_1);
                final int _tmpCoins;
                _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
                final OffsetDateTime _tmpCreatedDate;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _tmpCreatedDate = DateTimeUtils.INSTANCE.parseDateTime(_tmp_2);
                final OffsetDateTime _tmpLastRefreshedAt;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfLastRefreshedAt)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfLastRefreshedAt);
                }
                _tmpLastRefreshedAt = DateTimeUtils.INSTANCE.parseDateTime(_tmp_3);
                // Positional arguments in the CurrentUser constructor's order, exactly as in
                // observeUser; both mappings must change together if a column is added.
                _result = new CurrentUser(_tmpId,_tmpPhoto,_tmpName,_tmpBio,_tmpLink,_tmpLocation,_tmpLikes,_tmpViews,_tmpPosts,_tmpFollowers,_tmpFollowings,_tmpToken,_tmpIsFacebook,_tmpIsGoogle,_tmpCoins,_tmpCreatedDate,_tmpLastRefreshedAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Release follows close, both in finally, so the pooled query goes back to Room even
            // if mapping the row throws.
            _statement.release();
        }
    }

    /**
     * Returns the first row whose stored last_refreshed_at text is greater than the formatted
     * refreshDate, or null. Both sides are strings from formatDateTime, so SQLite compares them as
     * text and the result follows text order of that output.
     */
    @Override
    public CurrentUser getRefreshedAfter(final OffsetDateTime refreshDate) {
        final String _sql = "SELECT * FROM app_current_user WHERE last_refreshed_at > ? LIMIT 1";
        // The 1 reserves one bind slot for the single ? in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bind indexes start at 1, matching the first ? placeholder.
        int _argIndex = 1;
        final String _tmp;
        _tmp = DateTimeUtils.INSTANCE.formatDateTime(refreshDate);
        // If formatDateTime yields null the placeholder gets SQL NULL; last_refreshed_at > NULL is
        // never true in SQL, so no row matches and the method returns null.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
            final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
            final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
            final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
            final int _cursorIndexOfFollowings = CursorUtil.getColumnIndexOrThrow(_cursor, "followings");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfIsFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "isFacebook");
            final int _cursorIndexOfIsGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoogle");
            final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfLastRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refreshed_at");
            final CurrentUser _result;
            // From here the row mapping is the same as in get; only the WHERE clause and its bound
            // argument differ.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpPhoto;
                if (_cursor.isNull(_cursorIndexOfPhoto)) {
                    _tmpPhoto = null;
                } else {
                    _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpBio;
                if (_cursor.isNull(_cursorIndexOfBio)) {
                    _tmpBio = null;
                } else {
                    _tmpBio = _cursor.getString(_cursorIndexOfBio);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final int _tmpLikes;
                _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                final int _tmpViews;
                _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                final int _tmpPosts;
                _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
                final int _tmpFollowers;
                _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
                final int _tmpFollowings;
                _tmpFollowings = _cursor.getInt(_cursorIndexOfFollowings);
                final String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null;
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }
                final boolean _tmpIsFacebook;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFacebook);
                _tmpIsFacebook = BooleanConverter.INSTANCE.toBoolean(_tmp_1);
                final boolean _tmpIsGoogle;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGoogle);
                _tmpIsGoogle = BooleanConverter.INSTANCE.toBoolean(_tmp_2);
                final int _tmpCoins;
                _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
                final OffsetDateTime _tmpCreatedDate;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _tmpCreatedDate = DateTimeUtils.INSTANCE.parseDateTime(_tmp_3);
                final OffsetDateTime _tmpLastRefreshedAt;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLastRefreshedAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfLastRefreshedAt);
                }
                _tmpLastRefreshedAt = DateTimeUtils.INSTANCE.parseDateTime(_tmp_4);
                _result = new CurrentUser(_tmpId,_tmpPhoto,_tmpName,_tmpBio,_tmpLink,_tmpLocation,_tmpLikes,_tmpViews,_tmpPosts,_tmpFollowers,_tmpFollowings,_tmpToken,_tmpIsFacebook,_tmpIsGoogle,_tmpCoins,_tmpCreatedDate,_tmpLastRefreshedAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Both resources are freed in finally, so a throw while mapping still returns the
            // query to the pool.
            _statement.release();
        }
    }

    /**
     * Returns an empty list; this class calls BooleanConverter and DateTimeUtils directly through
     * their INSTANCE fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
