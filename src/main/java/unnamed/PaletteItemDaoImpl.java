/*
 * Reads and writes palette_item rows for PaletteItemDao. The constructor builds an insert adapter
 * and an update adapter that share __bindPaletteItem, which fills parameters 1 to 7 in column
 * order. insert and update each run in their own transaction, and getRecentItems maps cursor rows
 * back into PaletteItem objects.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for palette_item. Stops and colours are stored as JSON text, used_at as epoch millis.
 */
public final class PaletteItemDaoImpl implements PaletteItemDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PaletteItem> __insertionAdapterOfPaletteItem;

  public final EntityDeletionOrUpdateAdapter<PaletteItem> __updateAdapterOfPaletteItem;

  public PaletteItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaletteItem = new EntityInsertionAdapter<PaletteItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, leaving the key to the database. OR REPLACE
        // removes any row the new one conflicts with before inserting it.
        return "INSERT OR REPLACE INTO `palette_item` (`id`,`palette_id`,`type`,`radiusCoefficient`,`stops`,`colors`,`used_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaletteItem value) {
        __bindPaletteItem(stmt, value);
      }
    };
    this.__updateAdapterOfPaletteItem = new EntityDeletionOrUpdateAdapter<PaletteItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and raise an error. Setting id
        // to the same value it is matched on leaves the key unchanged.
        return "UPDATE OR ABORT `palette_item` SET `id` = ?,`palette_id` = ?,`type` = ?,`radiusCoefficient` = ?,`stops` = ?,`colors` = ?,`used_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaletteItem value) {
        __bindPaletteItem(stmt, value);
        // Parameter 8 is the WHERE id, the same value already bound to parameter 1.
        stmt.bindLong(8, value.id);
      }
    };
  }

  public static void __bindPaletteItem(SupportSQLiteStatement stmt, PaletteItem value) {
    stmt.bindLong(1, value.id);
    stmt.bindLong(2, value.paletteId);
    if (value.getType() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getType());
    }
    stmt.bindDouble(4, value.getRadiusCoefficient());
    // Stops and colours are stored as JSON text from their converters; a null from a converter
    // becomes a NULL column.
    final String _tmp = FloatArrayConverter.toJson(value.getStops());
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp);
    }
    final String _tmp_1 = ColorConverter.toJson(value.getColors());
    if (_tmp_1 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_1);
    }
    // usedAt is stored as a Long through DateConverter; a NULL here keeps the row out of
    // getRecentItems.
    final Long _tmp_2 = DateConverter.fromDate(value.usedAt);
    if (_tmp_2 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp_2);
    }
  }

  @Override
  public long insert(final PaletteItem item) {
    // Room refuses this blocking call inside a suspending transaction. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPaletteItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PaletteItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here; an item whose id matches
      // no row changes nothing.
      __updateAdapterOfPaletteItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PaletteItem> getRecentItems(final String excludedType) {
    // IS NOT treats NULL as a value, so rows whose type is NULL are kept while rows equal to
    // excludedType are dropped. The newest used_at comes first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM palette_item WHERE used_at IS NOT NULL AND type IS NOT ? ORDER BY used_at DESC", 1);
    _statement.bindString(1, excludedType);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and has no cancellation signal; the finally block closes it and
    // releases the pooled statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaletteId = CursorUtil.getColumnIndexOrThrow(_cursor, "palette_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRadiusCoefficient = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusCoefficient");
      final int _cursorIndexOfStops = CursorUtil.getColumnIndexOrThrow(_cursor, "stops");
      final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
      final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "used_at");
      final List<PaletteItem> _result = new ArrayList<PaletteItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Colours are read back through StringArrayConverter, while writes go through
        // ColorConverter; NULL columns reach each converter as null.
        _result.add(new PaletteItem(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfPaletteId),
            _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType),
            _cursor.getFloat(_cursorIndexOfRadiusCoefficient),
            FloatArrayConverter.toFloatArray(_cursor.isNull(_cursorIndexOfStops) ? null : _cursor.getString(_cursorIndexOfStops)),
            StringArrayConverter.toStringArray(_cursor.isNull(_cursorIndexOfColors) ? null : _cursor.getString(_cursorIndexOfColors)),
            DateConverter.toDate(_cursor.isNull(_cursorIndexOfUsedAt) ? null : _cursor.getLong(_cursorIndexOfUsedAt))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converter has to be supplied to the database when it is built.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
