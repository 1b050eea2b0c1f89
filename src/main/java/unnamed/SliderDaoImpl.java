/*
 * Room data access object for the sliders table: it turns Slider objects into rows and back,
 * storing lastRefresh as text through DateTimeUtils. Writes use two adapters built once in the
 * constructor, an insert that skips rows hitting a constraint conflict and an update keyed by id,
 * and each write runs inside a database transaction. upsert runs the SliderDao helper in one
 * transaction, so its steps commit or roll back together. Reads take a pooled query, walk the
 * cursor column by column with null checks, and close the cursor and release the query in a
 * finally block.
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

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

public final class SliderDaoImpl implements SliderDao {
    public final RoomDatabase database;

    /**
     * Built once and reused; Room compiles createQuery into a statement and calls bind for each
     * entity.
     */
    public final EntityInsertionAdapter<Slider> insertAdapter;

    /**
     * Runs the UPDATE from createQuery once for each entity passed to handleMultiple.
     */
    public final EntityDeletionOrUpdateAdapter<Slider> updateAdapter;

    public SliderDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Slider>(database) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that hits a constraint conflict is skipped without an
                // error, and its slot in the returned id list is -1.
                return "INSERT OR IGNORE INTO `sliders` (`id`,`banner`,`type`,`url`,`lastRefresh`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Slider entity) {
                // Nullable strings go through bindNull, because bindString does not accept null.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getBanner() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBanner());
                }
                // type is a primitive int, so it is bound without a null check.
                statement.bindLong(3, entity.getType());
                if (entity.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUrl());
                }
                // lastRefresh is stored as the text formatDateTime returns, and a null result
                // stores NULL.
                final String _tmp = DateTimeUtils.INSTANCE.formatDateTime(entity.getLastRefresh());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Slider>(database) {
            @Override
            public String createQuery() {
                // The id is bound twice: parameter 6 is the WHERE key, so the row changed is the
                // one whose current id equals the entity's id.
                return "UPDATE OR ABORT `sliders` SET `id` = ?,`banner` = ?,`type` = ?,`url` = ?,`lastRefresh` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Slider entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getBanner() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBanner());
                }
                statement.bindLong(3, entity.getType());
                if (entity.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUrl());
                }
                final String _tmp = DateTimeUtils.INSTANCE.formatDateTime(entity.getLastRefresh());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                // A null id binds NULL to the WHERE clause, and `id` = NULL matches no row in SQL,
                // so nothing is updated.
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getId());
                }
            }
        };
    }

    /**
     * No type converters are declared; dates are converted by hand through DateTimeUtils.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Long> insert(final List<Slider> sliders) {
        // The try/finally makes endTransaction() run even if the insert throws. setTransactionSuccessful() is reached only on success.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One row id for each input slider, in the same order as the input list.
            final List<Long> _result = this.insertAdapter.insertAndReturnIdsList(sliders);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final List<Slider> sliders) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds and runs the update once for each slider; a slider whose id matches no row
            // changes nothing, and the count of changed rows is dropped.
            this.updateAdapter.handleMultiple(sliders);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsert(final List<Slider> sliders) {
        // The helper's insert and update steps both run between the same beginTransaction() and endTransaction() calls.
        this.database.beginTransaction();
        try {
            // Because the helper is given this DAO, any transactions its calls open are nested
            // inside this one, and a throw from it skips setTransactionSuccessful, so nothing it
            // wrote is kept.
            SliderDao.SliderDaoHelper.upsert(this, sliders);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Slider> getAll() {
        final String _sql = "SELECT * FROM sliders";
        // Takes no bind arguments; the query object comes from Room's pool and goes back to it
        // through release() in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and a missing column
            // throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
            // Sized from the row count so the list does not grow while it fills; an empty table
            // gives an empty list, not null.
            final List<Slider> _result = new ArrayList<Slider>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Slider _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpBanner;
                if (_cursor.isNull(_cursorIndexOfBanner)) {
                    _tmpBanner = null;
                } else {
                    _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
                }
                final int _tmpType;
                // type has no null check and is read straight as an int.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLastRefresh)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLastRefresh);
                }
                // The stored text is parsed back into an OffsetDateTime, and a NULL column passes
                // null to parseDateTime.
                final OffsetDateTime _tmpLastRefresh = DateTimeUtils.INSTANCE.parseDateTime(_tmp);
                _item = new Slider(_tmpId,_tmpBanner,_tmpType,_tmpUrl,_tmpLastRefresh);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Slider findByDate(final OffsetDateTime date) {
        // The comparison is on the stored text, so it follows time order only as far as
        // formatDateTime's strings sort that way; LIMIT 1 keeps a single row.
        final String _sql = "SELECT * FROM sliders WHERE lastRefresh > ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final String _tmp = DateTimeUtils.INSTANCE.formatDateTime(date);
        // A null date binds NULL, and lastRefresh > NULL is never true in SQL, so no row matches
        // and the method returns null.
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfLastRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefresh");
            final Slider _result;
            // moveToFirst returns false when no row matched, which is the case that returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpBanner;
                if (_cursor.isNull(_cursorIndexOfBanner)) {
                    _tmpBanner = null;
                } else {
                    _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastRefresh)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfLastRefresh);
                }
                final OffsetDateTime _tmpLastRefresh = DateTimeUtils.INSTANCE.parseDateTime(_tmp_1);
                _result = new Slider(_tmpId,_tmpBanner,_tmpType,_tmpUrl,_tmpLastRefresh);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
