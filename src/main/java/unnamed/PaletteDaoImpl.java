/*
 * Room data access for the palette table. The constructor prepares one insertion adapter per
 * SQLite conflict mode, plus a delete adapter and an update adapter. Each adapter pairs a SQL
 * string with a bind method that fills its placeholders from a Palette. insertPalette uses the
 * REPLACE adapter inside a transaction off the main thread and returns the row id.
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

import androidx.room.RoomDatabase;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.Palette;

import java.util.Collections;
import java.util.List;

public final class PaletteDaoImpl
    implements PaletteDao {
  /**
   * Database handle whose thread check and transaction calls insertPalette uses.
   */
  public final RoomDatabase db;

  /**
   * INSERT OR REPLACE: a row conflicting on a unique key is deleted and the new one written in its
   * place.
   */
  public final EntityInsertionAdapter<Palette> replaceAdapter;

  /**
   * INSERT OR ROLLBACK: a conflict rolls back the whole enclosing transaction.
   */
  public final EntityInsertionAdapter<Palette> rollbackAdapter;

  /**
   * INSERT OR ABORT: a conflict undoes only the current statement and keeps earlier changes in the
   * transaction.
   */
  public final EntityInsertionAdapter<Palette> abortAdapter;

  /**
   * INSERT OR FAIL: a conflict stops the statement but keeps changes it already made.
   */
  public final EntityInsertionAdapter<Palette> failAdapter;

  /**
   * INSERT OR IGNORE: a conflicting row is skipped without raising an error.
   */
  public final EntityInsertionAdapter<Palette> ignoreAdapter;

  /**
   * Deletes the row whose id matches the entity; no other field is bound.
   */
  public final EntityDeletionOrUpdateAdapter<Palette> deleteAdapter;

  /**
   * Rewrites every column of the row whose id matches, aborting on conflict.
   */
  public final EntityDeletionOrUpdateAdapter<Palette> updateAdapter;

  public PaletteDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.replaceAdapter = new EntityInsertionAdapter<Palette>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Palette entity) {
        // Bind positions follow the column list of the query. An id of 0 passes through nullif and
        // is inserted as NULL, so the key can be generated.
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.groupId);
        // Null strings go through bindNull instead of bindString.
        if (entity.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getType());
        }
        if (entity.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLabel());
        }
        // The color is stored as the string returned by ColorConverter.toJson; a null result is
        // bound as NULL.
        final String _tmp = ColorConverter.toJson(entity.getColor());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // premium is stored as an integer, 1 for true and 0 for false.
        final int _tmp_1 = entity.getPremium() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }

      @Override
      public String createQuery() {
        // Six placeholders in column order; only the first is wrapped in nullif, so an id of 0
        // becomes NULL.
        return "INSERT OR REPLACE INTO `palette` (`id`,`group_id`,`type`,`label`,`color`,`premium`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    // This adapter and the next three bind exactly like the REPLACE adapter; only the conflict
    // keyword in createQuery differs.
    this.rollbackAdapter = new EntityInsertionAdapter<Palette>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Palette entity) {
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.groupId);
        if (entity.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getType());
        }
        if (entity.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLabel());
        }
        final String _tmp = ColorConverter.toJson(entity.getColor());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1 = entity.getPremium() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }

      @Override
      public String createQuery() {
        return "INSERT OR ROLLBACK INTO `palette` (`id`,`group_id`,`type`,`label`,`color`,`premium`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    this.abortAdapter = new EntityInsertionAdapter<Palette>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Palette entity) {
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.groupId);
        if (entity.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getType());
        }
        if (entity.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLabel());
        }
        final String _tmp = ColorConverter.toJson(entity.getColor());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1 = entity.getPremium() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }

      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `palette` (`id`,`group_id`,`type`,`label`,`color`,`premium`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    this.failAdapter = new EntityInsertionAdapter<Palette>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Palette entity) {
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.groupId);
        if (entity.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getType());
        }
        if (entity.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLabel());
        }
        final String _tmp = ColorConverter.toJson(entity.getColor());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1 = entity.getPremium() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }

      @Override
      public String createQuery() {
        return "INSERT OR FAIL INTO `palette` (`id`,`group_id`,`type`,`label`,`color`,`premium`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    this.ignoreAdapter = new EntityInsertionAdapter<Palette>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Palette entity) {
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.groupId);
        if (entity.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getType());
        }
        if (entity.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLabel());
        }
        final String _tmp = ColorConverter.toJson(entity.getColor());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1 = entity.getPremium() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }

      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `palette` (`id`,`group_id`,`type`,`label`,`color`,`premium`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Palette>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Palette entity) {
        // Fills the single placeholder in the WHERE clause.
        stmt.bindLong(1, entity.id);
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `palette` WHERE `id` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Palette>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Palette entity) {
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.groupId);
        if (entity.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getType());
        }
        if (entity.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLabel());
        }
        final String _tmp = ColorConverter.toJson(entity.getColor());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1 = entity.getPremium() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // Parameter 7 is the WHERE id, bound again from the same entity, so SET id = ? writes the
        // id back unchanged.
        stmt.bindLong(7, entity.id);
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `palette` SET `id` = ?,`group_id` = ?,`type` = ?,`label` = ?,`color` = ?,`premium` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * No type converters are listed, so the result is an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertPalette(Palette palette) {
    long _result;
    // Room throws here when called on the main thread unless the database allows main-thread
    // queries.
    db.assertNotMainThread();
    db.beginTransaction();
    try {
      // Returns the row id of the inserted row; a conflict replaces the old row instead of
      // failing.
      _result = replaceAdapter.insertAndReturnId(palette);
      // Marks the transaction to commit. If the insert throws, this is skipped and endTransaction
      // rolls back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _result;
  }
}
