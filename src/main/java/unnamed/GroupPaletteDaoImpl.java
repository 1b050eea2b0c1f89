/*
 * Room data access for the group_palette table and its nested palette and palette_item rows.
 * Writes go through prepared adapters whose SQL differs only in the conflict clause, and insert
 * uses the INSERT OR REPLACE one inside its own transaction. findById reads a group row and fills
 * its palettes through a two-level batched fetch: the group-to-palette method gathers palette ids
 * and calls the palette-to-item method before building each PaletteWithItems, so each level needs
 * one IN query per 999 keys instead of one query per row. count reads the row total without a
 * transaction.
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

import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.GroupPalette;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.Palette;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class GroupPaletteDaoImpl implements GroupPaletteDao {
  public final RoomDatabase __db;
  /**
   * Used by insert; INSERT OR REPLACE removes an existing row with the same id and writes the new
   * one instead of failing on the conflict.
   */
  public final EntityInsertionAdapter<GroupPalette> __insertionAdapterOfGroupPalette;

  /**
   * Same binding with ROLLBACK: a constraint conflict rolls back the whole enclosing transaction,
   * not just this statement.
   */
  public final EntityInsertionAdapter<GroupPalette> __insertionAdapterOfGroupPalette_1;

  /**
   * ABORT: a conflict undoes only the current statement and raises an error, leaving earlier work
   * in the transaction intact.
   */
  public final EntityInsertionAdapter<GroupPalette> __insertionAdapterOfGroupPalette_2;

  /**
   * FAIL: a conflict stops the statement with an error but keeps changes it already made.
   */
  public final EntityInsertionAdapter<GroupPalette> __insertionAdapterOfGroupPalette_3;

  /**
   * IGNORE: a conflicting row is skipped without an error.
   */
  public final EntityInsertionAdapter<GroupPalette> __insertionAdapterOfGroupPalette_4;

  /**
   * Deletes by primary key only; label and color play no part in matching.
   */
  public final EntityDeletionOrUpdateAdapter<GroupPalette> __deletionAdapterOfGroupPalette;

  /**
   * Binds id twice, once as the new value and once in WHERE, so the matched row keeps its id while
   * label and color are overwritten.
   */
  public final EntityDeletionOrUpdateAdapter<GroupPalette> __updateAdapterOfGroupPalette;

  /**
   * Builds all seven statement adapters up front against the same database that the query methods
   * use.
   */
  public GroupPaletteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupPalette = new EntityInsertionAdapter<GroupPalette>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `group_palette` (`id`,`label`,`color`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPalette value) {
        stmt.bindLong(1, value.id);
        // A null label or color is bound as SQL NULL, since bindString does not accept null; the
        // other insert adapters and the update adapter repeat this binding.
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
      }
    };
    this.__insertionAdapterOfGroupPalette_1 = new EntityInsertionAdapter<GroupPalette>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ROLLBACK INTO `group_palette` (`id`,`label`,`color`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPalette value) {
        stmt.bindLong(1, value.id);
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
      }
    };
    this.__insertionAdapterOfGroupPalette_2 = new EntityInsertionAdapter<GroupPalette>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `group_palette` (`id`,`label`,`color`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPalette value) {
        stmt.bindLong(1, value.id);
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
      }
    };
    this.__insertionAdapterOfGroupPalette_3 = new EntityInsertionAdapter<GroupPalette>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR FAIL INTO `group_palette` (`id`,`label`,`color`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPalette value) {
        stmt.bindLong(1, value.id);
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
      }
    };
    this.__insertionAdapterOfGroupPalette_4 = new EntityInsertionAdapter<GroupPalette>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `group_palette` (`id`,`label`,`color`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPalette value) {
        stmt.bindLong(1, value.id);
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
      }
    };
    this.__deletionAdapterOfGroupPalette = new EntityDeletionOrUpdateAdapter<GroupPalette>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `group_palette` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPalette value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfGroupPalette = new EntityDeletionOrUpdateAdapter<GroupPalette>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `group_palette` SET `id` = ?,`label` = ?,`color` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPalette value) {
        stmt.bindLong(1, value.id);
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        stmt.bindLong(4, value.id);
      }
    };
  }

  /**
   * Returns the row id that insertAndReturnId reports; with REPLACE, inserting a palette whose id
   * already exists overwrites that row instead of throwing.
   */
  @Override
  public long insert(GroupPalette palette) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGroupPalette.insertAndReturnId(palette);
      // Only a call that reaches setTransactionSuccessful commits; if insertAndReturnId throws,
      // the endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns null when no row has the id. Otherwise it returns a GroupPaletteWithItems whose
   * palettes list is empty, not null, when the group has no palettes, and each palette carries its
   * items.
   */
  @Override
  public GroupPaletteWithItems findById(long id) {
    final String _sql = "SELECT * FROM group_palette WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The transaction makes the group row, the palette query and the item query read one
    // consistent state of the database.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        // First pass: one empty list per non-null group id, so the relation fetch knows which
        // group_ids to query and which list to append each palette to.
        final LongSparseArray<ArrayList<PaletteWithItems>> _collectionPalettes = new LongSparseArray<ArrayList<PaletteWithItems>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<PaletteWithItems> _tmpPalettesCollection = _collectionPalettes.get(_tmpKey);
            if (_tmpPalettesCollection == null) {
              _tmpPalettesCollection = new ArrayList<PaletteWithItems>();
              _collectionPalettes.put(_tmpKey, _tmpPalettesCollection);
            }
          }
        }
        // Rewinds after the key pass so the row can be mapped again once the relation lists are
        // filled.
        _cursor.moveToPosition(-1);
        __fetchRelationshipGroupPaletteAscom_coloringcoloringbook_sheets_pages_mandala_ui_entity_PaletteGroupAscomColoringcoloringbookSheetsPagesMandalaUiEntityPalette(_collectionPalettes);
        GroupPaletteWithItems _result;
        // Only the first row is mapped, even if more rows matched.
        if (_cursor.moveToFirst()) {
          final GroupPalette _tmpGroupPalette;
          // A row whose three columns are all NULL maps to a null groupPalette, but the wrapper is
          // still returned.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfColor)) {
            _tmpGroupPalette = null;
          } else {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            _tmpGroupPalette = new GroupPalette(_tmpId,_tmpLabel,_tmpColor);
          }
          final ArrayList<PaletteWithItems> _tmpPalettesCollection;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpPalettesCollection = _collectionPalettes.get(_tmpKey_1);
          } else {
            _tmpPalettesCollection = null;
          }
          // A missing list is replaced by an empty one, so palettes is never null on a returned
          // result.
          ArrayList<PaletteWithItems> _tmpPalettesCollection_1 = _tmpPalettesCollection;
          if (_tmpPalettesCollection_1 == null) {
            _tmpPalettesCollection_1 = new ArrayList<PaletteWithItems>();
          }
          _result = new GroupPaletteWithItems();
          _result.groupPalette = _tmpGroupPalette;
          _result.palettes = _tmpPalettesCollection_1;
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 0 if the cursor has no row. The pooled statement is released in finally, so it goes
   * back even when reading throws.
   */
  @Override
  public int count() {
    final String _sql = "SELECT count(*) FROM group_palette";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Appends a PaletteWithItems, a palette plus its items, to the list of each key whose `palette` rows
   * carry that key as group_id. An empty key set returns without a query.
   */
  public final void __fetchRelationshipGroupPaletteAscom_coloringcoloringbook_sheets_pages_mandala_ui_entity_PaletteGroupAscomColoringcoloringbookSheetsPagesMandalaUiEntityPalette(
      final LongSparseArray<ArrayList<PaletteWithItems>> _map) {
    // findById reaches this with an empty map when no group row matched or the matched id was
    // NULL.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters, so larger key sets are fetched in chunks of 999
    if (_map.size() > 999) {
      // Example: 2,100 keys are sent as batches of 999, 999 and 102, the last one by the trailing
      // call after the loop. The inner maps hold the same ArrayList objects as _map, so palettes
      // still land in the caller's lists.
      LongSparseArray<ArrayList<PaletteWithItems>> _tmpInnerMap = new LongSparseArray<ArrayList<PaletteWithItems>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipGroupPaletteAscom_coloringcoloringbook_sheets_pages_mandala_ui_entity_PaletteGroupAscomColoringcoloringbookSheetsPagesMandalaUiEntityPalette(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PaletteWithItems>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipGroupPaletteAscom_coloringcoloringbook_sheets_pages_mandala_ui_entity_PaletteGroupAscomColoringcoloringbookSheetsPagesMandalaUiEntityPalette(_tmpInnerMap);
      }
      return;
    }
    // Builds WHERE group_id IN (?,?,...) with one placeholder per key; three keys give IN (?,?,?)
    // and bind as arguments 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`group_id`,`type`,`label`,`color`,`premium` FROM `palette` WHERE `group_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, the same order in which the placeholders were
    // appended.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Without a group_id column no row can be linked to a group, so the lists are left untouched
      // and the cursor is still closed by finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "group_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Columns are read by fixed position matching the SELECT list above, so that list and these
      // indexes must change together.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfGroupId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfLabel = 3;
      final int _cursorIndexOfColor = 4;
      final int _cursorIndexOfPremium = 5;
      final LongSparseArray<ArrayList<PaletteItem>> _collectionItems = new LongSparseArray<ArrayList<PaletteItem>>();
      // The first pass collects palette ids so all their items come from one batched fetch before
      // any PaletteWithItems is built.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PaletteItem> _tmpItemsCollection = _collectionItems.get(_tmpKey);
          if (_tmpItemsCollection == null) {
            _tmpItemsCollection = new ArrayList<PaletteItem>();
            _collectionItems.put(_tmpKey, _tmpItemsCollection);
          }
        }
      }
      _cursor.moveToPosition(-1);
      // Fills each palette id's list with its palette_item rows before the second pass wraps them.
      __fetchRelationshipPaletteAscom_coloringcoloringbook_sheets_pages_mandala_ui_entity_PaletteItemAscomColoringcoloringbookSheetsPagesMandalaUiEntityPaletteItem(_collectionItems);
      while (_cursor.moveToNext()) {
        // Rows are routed back by group_id; a row whose group_id is NULL or not in this batch's
        // map is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
          final ArrayList<PaletteWithItems> _tmpRelation = _map.get(_tmpKey_1);
          if (_tmpRelation != null) {
            final Palette _tmpPalette;
            // A row with all six columns NULL gives a PaletteWithItems with a null palette.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfPremium)) {
              _tmpPalette = null;
            } else {
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final String[] _tmpColor;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfColor);
              }
              // The color column holds one string that StringArrayConverter turns into the
              // String[] the Palette constructor takes; a NULL column reaches the converter as
              // null.
              _tmpColor = StringArrayConverter.toStringArray(_tmp);
              final boolean _tmpPremium;
              final int _tmp_1;
              // premium is stored as an integer: 0 means false and any other value, such as 1,
              // means true.
              _tmp_1 = _cursor.getInt(_cursorIndexOfPremium);
              _tmpPremium = _tmp_1 != 0;
              _tmpPalette = new Palette(_tmpGroupId,_tmpType,_tmpLabel,_tmpColor,_tmpPremium);
              // The id is set after construction because the Palette constructor takes none.
              _tmpPalette.id = _cursor.getLong(_cursorIndexOfId);
            }
            final ArrayList<PaletteItem> _tmpItemsCollection_1;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpItemsCollection_1 = _collectionItems.get(_tmpKey_2);
            } else {
              _tmpItemsCollection_1 = null;
            }
            ArrayList<PaletteItem> _tmpItemsCollection_2 = _tmpItemsCollection_1;
            // A palette with no palette_item rows gets an empty items list rather than null.
            if (_tmpItemsCollection_2 == null) {
              _tmpItemsCollection_2 = new ArrayList<PaletteItem>();
            }
            final PaletteWithItems _item_1 = new PaletteWithItems();
            _item_1.palette = _tmpPalette;
            _item_1.items = _tmpItemsCollection_2;
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends every palette_item row to the list stored under its palette_id; rows for ids that are
   * not in the map are dropped. It uses the same empty-map return and 999-key chunking as the
   * palette fetch, and only one query level follows.
   */
  public final void __fetchRelationshipPaletteAscom_coloringcoloringbook_sheets_pages_mandala_ui_entity_PaletteItemAscomColoringcoloringbookSheetsPagesMandalaUiEntityPaletteItem(
      final LongSparseArray<ArrayList<PaletteItem>> _map) {
    // This is reached with an empty map when none of the fetched palettes had a non-null id, and
    // no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters, so larger key sets are fetched in chunks of 999
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<PaletteItem>> _tmpInnerMap = new LongSparseArray<ArrayList<PaletteItem>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPaletteAscom_coloringcoloringbook_sheets_pages_mandala_ui_entity_PaletteItemAscomColoringcoloringbookSheetsPagesMandalaUiEntityPaletteItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PaletteItem>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPaletteAscom_coloringcoloringbook_sheets_pages_mandala_ui_entity_PaletteItemAscomColoringcoloringbookSheetsPagesMandalaUiEntityPaletteItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The seven selected columns are read below by positions 0 to 6, so this list and the index
    // constants must stay in the same order.
    _stringBuilder.append("SELECT `id`,`palette_id`,`type`,`radiusCoefficient`,`stops`,`colors`,`used_at` FROM `palette_item` WHERE `palette_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "palette_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPaletteId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfRadiusCoefficient = 3;
      final int _cursorIndexOfStops = 4;
      final int _cursorIndexOfColors = 5;
      final int _cursorIndexOfUsedAt = 6;
      // Single pass: with no deeper relation, each row becomes a PaletteItem and is appended
      // straight to its palette's list.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<PaletteItem> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final long _tmpPaletteId;
            _tmpPaletteId = _cursor.getLong(_cursorIndexOfPaletteId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final float _tmpRadiusCoefficient;
            _tmpRadiusCoefficient = _cursor.getFloat(_cursorIndexOfRadiusCoefficient);
            final float[] _tmpStops;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStops)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStops);
            }
            // stops and colors are stored as strings and decoded by FloatArrayConverter and
            // StringArrayConverter; NULL columns are passed to the converters as null.
            _tmpStops = FloatArrayConverter.toFloatArray(_tmp);
            final String[] _tmpColors;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfColors)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfColors);
            }
            _tmpColors = StringArrayConverter.toStringArray(_tmp_1);
            final Date _tmpUsedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUsedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUsedAt);
            }
            // A NULL used_at reaches DateConverter as a null Long rather than 0.
            _tmpUsedAt = DateConverter.toDate(_tmp_2);
            final PaletteItem _item_1 = new PaletteItem(_tmpPaletteId,_tmpType,_tmpRadiusCoefficient,_tmpStops,_tmpColors,_tmpUsedAt);
            // The id is assigned after construction because the PaletteItem constructor takes
            // none.
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list, so no type converter classes are declared as required for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
