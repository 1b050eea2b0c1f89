/*
 * Room data-access layer for the artwork_categories table, built on one RoomDatabase that every
 * method shares. Writes go through two adapters created in the constructor, one compiling an
 * insert that skips conflicting rows and one compiling an update keyed on id; the calling method
 * wraps each in a transaction. Reads acquire a pooled RoomSQLiteQuery, bind arguments and map
 * cursor rows to ArtworkCategory, parsing the timestamps from text with DateTimeUtils. They then
 * close the cursor and release the query. The blocking reads return one row or null, and the list
 * read runs as a suspending call through CoroutinesRoom.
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
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

public final class ArtworkCategoryDaoImpl implements ArtworkCategoryDao {
    /**
     * Database used by every query and both adapters; getDatabase also hands it out.
     */
    public final RoomDatabase __db;

    /**
     * Binds in column order id, title, photo, type, createdAt, lastRefresh; only
     * insertAndReturnIds uses it.
     */
    public final EntityInsertionAdapter<ArtworkCategory> __insertionAdapterOfArtworkCategory;

    /**
     * Binds the same six columns as the insert adapter, then the id again for the WHERE clause;
     * only update uses it.
     */
    public final EntityDeletionOrUpdateAdapter<ArtworkCategory> __updateAdapterOfArtworkCategory;

    /**
     * Returns an empty list, so this DAO declares no extra dependency classes.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    /**
     * Both adapters capture __db, so their statements run on the same database as the queries.
     */
    public ArtworkCategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfArtworkCategory = new EntityInsertionAdapter<ArtworkCategory>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would break a constraint instead of failing the whole
                // batch, and the id returned for that row is -1.
                return "INSERT OR IGNORE INTO `artwork_categories` (`id`,`title`,`photo`,`type`,`createdAt`,`lastRefresh`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ArtworkCategory entity) {
                // Nullable strings go through bindNull because bindString does not accept null.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }

                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }

                if (entity.getPhoto() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPhoto());
                }

                // type is a primitive int, so it is always bound and is never NULL.
                statement.bindLong(4, entity.getType());
                DateTimeUtils __offsetDateTimeConverter = DateTimeUtils.INSTANCE;
                // Timestamps are stored as the text formatDateTime produces; a null result is
                // stored as NULL.
                String _tmp = __offsetDateTimeConverter.formatDateTime(entity.getCreatedAt());

                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }

                _tmp = __offsetDateTimeConverter.formatDateTime(entity.getLastRefresh());

                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
            }
        };
        this.__updateAdapterOfArtworkCategory = new EntityDeletionOrUpdateAdapter<ArtworkCategory>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw, and the caller's transaction then
                // rolls back the whole batch.
                return "UPDATE OR ABORT `artwork_categories` SET `id` = ?,`title` = ?,`photo` = ?,`type` = ?,`createdAt` = ?,`lastRefresh` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ArtworkCategory entity) {

                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }

                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }

                if (entity.getPhoto() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPhoto());
                }

                statement.bindLong(4, entity.getType());
                DateTimeUtils __offsetDateTimeConverter = DateTimeUtils.INSTANCE;
                String _tmp = __offsetDateTimeConverter.formatDateTime(entity.getCreatedAt());

                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }

                _tmp = __offsetDateTimeConverter.formatDateTime(entity.getLastRefresh());

                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }

                // Parameter 7 is the id used to find the row, so SET id = ? writes back the same
                // value. A null id binds NULL, and id = NULL matches no row.
                if (entity.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getId());
                }
            }
        };
    }

    @Override
    public List<Long> insertAndReturnIds(List<ArtworkCategory> categories) {
        // Stops this blocking call from running inside a suspending Room transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        List<Long> _tmp;

        // setTransactionSuccessful() is reached only when the adapter call returns normally, while
        // endTransaction() in finally runs on
        // both success and failure. Keep that order when adding steps.
        try {
            // Ids come back in the same order as categories. Example: inserting [x, y] when x
            // already exists yields [-1, rowid of y].
            _tmp = this.__insertionAdapterOfArtworkCategory.insertAndReturnIdsList(categories);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _tmp;
    }

    @Override
    public void update(List<ArtworkCategory> categories) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // Runs the update once per entity. An entity whose id has no row changes nothing and
            // raises no error, and the affected-row count is discarded.
            this.__updateAdapterOfArtworkCategory.handleMultiple(categories);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void upsert(List<ArtworkCategory> categories) {
        // One outer transaction spans the default upsert, so all of its writes commit together or
        // roll back together.
        this.__db.beginTransaction();

        try {
            // The default upsert runs between beginTransaction() and endTransaction(), and
            // setTransactionSuccessful() follows only if it returns
            // normally.
            ArtworkCategoryDao.DefaultImpls.upsert(this, categories);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public ArtworkCategory findFreshById(String id, OffsetDateTime freshLimit) {
        // The second argument is the number of bind slots, and LIMIT 1 stops after the first
        // matching row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM artwork_categories WHERE id = ? AND lastRefresh > ? LIMIT 1", 2);

        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }

        DateTimeUtils __offsetDateTimeConverter = DateTimeUtils.INSTANCE;
        // Freshness compares the stored lastRefresh text with the formatted limit. If formatting
        // yields null, lastRefresh > NULL is never true, so no row matches and the method returns
        // null.
        String _tmp = __offsetDateTimeConverter.formatDateTime(freshLimit);

        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }

        this.__db.assertNotSuspendingTransaction();
        RoomDatabase database = this.__db;
        ArtworkCategory _result = null;
        // Runs on the calling thread. false means the cursor is not copied into memory first, and
        // no cancellation signal is passed.
        android.database.Cursor _cursorIndicesResult = DBUtil.query(database, _statement, false, null);

        try {
            // Columns are found by name, so the mapping does not depend on the column order of
            // SELECT *.
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursorIndicesResult, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursorIndicesResult, "title");
            int _cursorIndexOfPhoto = CursorUtil.getColumnIndex(_cursorIndicesResult, "photo");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursorIndicesResult, "type");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursorIndicesResult, "createdAt");
            int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndex(_cursorIndicesResult, "lastRefresh");
            // With no matching row moveToFirst fails, and _result stays null.
            if (_cursorIndicesResult.moveToFirst()) {
                String _tmpId;

                if (_cursorIndicesResult.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursorIndicesResult.getString(_cursorIndexOfId);
                }

                String _tmpTitle;

                if (_cursorIndicesResult.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursorIndicesResult.getString(_cursorIndexOfTitle);
                }

                String _tmpPhoto;

                if (_cursorIndicesResult.isNull(_cursorIndexOfPhoto)) {
                    _tmpPhoto = null;
                } else {
                    _tmpPhoto = _cursorIndicesResult.getString(_cursorIndexOfPhoto);
                }

                // type is read with getInt and no null check, which matches a column that is
                // always bound as an int.
                int _tmpType = _cursorIndicesResult.getInt(_cursorIndexOfType);
                String _tmp_1;

                if (_cursorIndicesResult.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursorIndicesResult.getString(_cursorIndexOfCreatedAt);
                }

                // parseDateTime receives null when the column is NULL.
                OffsetDateTime _tmpCreatedAt = __offsetDateTimeConverter.parseDateTime(_tmp_1);

                String _tmp_3;

                if (_cursorIndicesResult.isNull(_cursorIndexOfLastRefresh)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursorIndicesResult.getString(_cursorIndexOfLastRefresh);
                }

                OffsetDateTime _tmpLastRefresh = __offsetDateTimeConverter.parseDateTime(_tmp_3);
                // Argument order follows the table's column order: id, title, photo, type,
                // createdAt, lastRefresh.
                _result = new ArtworkCategory(_tmpId, _tmpTitle, _tmpPhoto, _tmpType, _tmpCreatedAt, _tmpLastRefresh);
            }
        } finally {
            // Runs on success and failure alike. After release the pooled query may be reused, so
            // _statement must not be touched afterwards.
            _cursorIndicesResult.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public ArtworkCategory findFreshByType(int type, OffsetDateTime freshLimit) {
        // Same lookup as findFreshById but keyed on type. There is no ORDER BY, so SQLite decides
        // which of several fresh rows of that type comes back.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM artwork_categories WHERE type = ? AND lastRefresh > ? LIMIT 1", 2);
        _statement.bindLong(1, type);
        DateTimeUtils __offsetDateTimeConverter = DateTimeUtils.INSTANCE;
        String _tmp = __offsetDateTimeConverter.formatDateTime(freshLimit);

        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }

        this.__db.assertNotSuspendingTransaction();
        RoomDatabase database = this.__db;
        ArtworkCategory _result = null;
        android.database.Cursor _cursorIndicesResult = DBUtil.query(database, _statement, false, null);

        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursorIndicesResult, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursorIndicesResult, "title");
            int _cursorIndexOfPhoto = CursorUtil.getColumnIndex(_cursorIndicesResult, "photo");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursorIndicesResult, "type");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursorIndicesResult, "createdAt");
            int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndex(_cursorIndicesResult, "lastRefresh");
            // Returns null when no row of this type is fresh.
            if (_cursorIndicesResult.moveToFirst()) {
                String _tmpId;

                if (_cursorIndicesResult.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursorIndicesResult.getString(_cursorIndexOfId);
                }

                String _tmpTitle;

                if (_cursorIndicesResult.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursorIndicesResult.getString(_cursorIndexOfTitle);
                }

                String _tmpPhoto;

                if (_cursorIndicesResult.isNull(_cursorIndexOfPhoto)) {
                    _tmpPhoto = null;
                } else {
                    _tmpPhoto = _cursorIndicesResult.getString(_cursorIndexOfPhoto);
                }

                int _tmpType = _cursorIndicesResult.getInt(_cursorIndexOfType);
                String _tmp_1;

                if (_cursorIndicesResult.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursorIndicesResult.getString(_cursorIndexOfCreatedAt);
                }

                OffsetDateTime _tmpCreatedAt = __offsetDateTimeConverter.parseDateTime(_tmp_1);

                String _tmp_3;

                if (_cursorIndicesResult.isNull(_cursorIndexOfLastRefresh)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursorIndicesResult.getString(_cursorIndexOfLastRefresh);
                }

                OffsetDateTime _tmpLastRefresh = __offsetDateTimeConverter.parseDateTime(_tmp_3);
                _result = new ArtworkCategory(_tmpId, _tmpTitle, _tmpPhoto, _tmpType, _tmpCreatedAt, _tmpLastRefresh);
            }
        } finally {
            _cursorIndicesResult.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public Object findAllByTypeOrderedByCreatedAt(int type, Continuation<? super List<ArtworkCategory>> continuation) {
        // Rows sort ascending by createdAt text, and SQLite sorts a NULL createdAt before every
        // non-NULL value.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM artwork_categories WHERE type = ? ORDER BY createdAt", 1);
        _statement.bindLong(1, type);
        // Lets CoroutinesRoom cancel the running query when the calling coroutine is cancelled.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened. The callable may run off the caller's thread, and
        // the return value is either the list or the suspension marker.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ArtworkCategory>>() {
            @Override
            public List<ArtworkCategory> call() throws Exception {
                // This uses the statement bound outside, so the callable owns its release and must
                // run only once.
                Cursor _cursor = DBUtil.query(ArtworkCategoryDaoImpl.this.__db, _statement, false, null);

                List<ArtworkCategory> _result;
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                    int _cursorIndexOfPhoto = CursorUtil.getColumnIndex(_cursor, "photo");
                    int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
                    int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndex(_cursor, "lastRefresh");
                    // Capacity is preset to the row count; an empty result gives an empty list,
                    // never null.
                    _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        String _tmpId;

                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }

                        String _tmpTitle;

                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        String _tmpPhoto;

                        if (_cursor.isNull(_cursorIndexOfPhoto)) {
                            _tmpPhoto = null;
                        } else {
                            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmp;

                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                        }

                        DateTimeUtils __offsetDateTimeConverter = DateTimeUtils.INSTANCE;
                        OffsetDateTime _tmpCreatedAt = __offsetDateTimeConverter.parseDateTime(_tmp);

                        String _tmp_2;

                        if (_cursor.isNull(_cursorIndexOfLastRefresh)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfLastRefresh);
                        }

                        OffsetDateTime _tmpLastRefresh = __offsetDateTimeConverter.parseDateTime(_tmp_2);
                        // One item is built per row in cursor order, so the list keeps the
                        // createdAt ordering.
                        ArtworkCategory _item = new ArtworkCategory(_tmpId, _tmpTitle, _tmpPhoto, _tmpType, _tmpCreatedAt, _tmpLastRefresh);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return _result;
            }
        }, continuation);
    }

    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Deletes every row with one direct SQL statement on the writable database, outside any
        // transaction this DAO opens.
        __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM artwork_categories");
    }

    /**
     * Static accessor that returns the given DAO's database.
     */
    public static RoomDatabase getDatabase(ArtworkCategoryDaoImpl dao) {
        return dao.__db;
    }
}
