/*
 * Implements the palette database on Room. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops, validates and opens the three tables at schema version 1. It wraps that delegate
 * in whatever SupportSQLiteOpenHelper the configuration's factory makes. Each DAO accessor builds
 * its DAO on first use and caches it, so callers share one instance per database. clearAllTables
 * empties all three tables in one transaction, then checkpoints and compacts the file; the
 * invalidation tracker watches the same three tables.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import unnamed.GroupPaletteDao;
import unnamed.GroupPaletteDaoImpl;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import unnamed.PaletteDao;
import unnamed.PaletteDaoImpl;
import unnamed.PaletteItemDao;
import unnamed.PaletteItemDaoImpl;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaletteDatabase_Impl extends PaletteDatabase {
  // Null until the matching accessor first runs; volatile so that accessor's unlocked check sees a
  // fully built DAO.
  public volatile PaletteDao paletteDao;

  public volatile GroupPaletteDao groupPaletteDao;

  public volatile PaletteItemDao paletteItemDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version that this class creates and validates.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and nullability here must match the TableInfo expectations in
        // onValidateSchema, or a freshly created file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_palette` (`id` INTEGER NOT NULL, `label` TEXT, `color` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `palette` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `type` TEXT, `label` TEXT, `color` TEXT, `premium` INTEGER NOT NULL)");
        // onValidateSchema expects this non-unique index by this exact name, so renaming it here
        // alone breaks validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_palette_group_id` ON `palette` (`group_id`)");
        // radiusCoefficient is the only REAL column and is NOT NULL; stops, colors and used_at may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `palette_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `palette_id` INTEGER NOT NULL, `type` TEXT, `radiusCoefficient` REAL NOT NULL, `stops` TEXT, `colors` TEXT, `used_at` INTEGER)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_palette_item_palette_id` ON `palette_item` (`palette_id`)");
        // room_master_table keeps one row, id 42, whose identity_hash Room compares on later opens
        // with the first hash passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b34ede749506fecdb67bababb5e66a0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three data tables are dropped; room_master_table stays, and createAllTables
        // overwrites its row through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `group_palette`");
        _db.execSQL("DROP TABLE IF EXISTS `palette`");
        _db.execSQL("DROP TABLE IF EXISTS `palette_item`");
        // Callbacks hear of the destructive migration only after all three tables are gone; a null
        // list means none are registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up on this connection before any
        // onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrating; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table's expected shape is built from its entity definition and compared with what
        // TableInfo.read finds in the file. A mismatch returns a failure that names the table, the
        // entity class and both shapes.
        final HashMap<String, TableInfo.Column> _columnsGroupPalette = new HashMap<String, TableInfo.Column>(3);
        // The boolean is notNull; the 1 marks id as the first and only primary-key column, and 0
        // on the other columns means they are not part of the key.
        _columnsGroupPalette.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPalette.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPalette.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupPalette = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupPalette = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupPalette = new TableInfo("group_palette", _columnsGroupPalette, _foreignKeysGroupPalette, _indicesGroupPalette);
        final TableInfo _existingGroupPalette = TableInfo.read(_db, "group_palette");
        // Validation stops at the first table that differs, so the tables after it go unchecked in
        // that case.
        if (!_infoGroupPalette.equals(_existingGroupPalette)) {
          return new RoomOpenHelper.ValidationResult(false, "group_palette(com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.GroupPalette).\n"
                  + " Expected:\n" + _infoGroupPalette + "\n"
                  + " Found:\n" + _existingGroupPalette);
        }
        final HashMap<String, TableInfo.Column> _columnsPalette = new HashMap<String, TableInfo.Column>(6);
        _columnsPalette.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPalette = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPalette = new HashSet<TableInfo.Index>(1);
        // Matches on name, non-uniqueness, the single group_id column and ASC order.
        _indicesPalette.add(new TableInfo.Index("index_palette_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        final TableInfo _infoPalette = new TableInfo("palette", _columnsPalette, _foreignKeysPalette, _indicesPalette);
        final TableInfo _existingPalette = TableInfo.read(_db, "palette");
        if (!_infoPalette.equals(_existingPalette)) {
          return new RoomOpenHelper.ValidationResult(false, "palette(com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.Palette).\n"
                  + " Expected:\n" + _infoPalette + "\n"
                  + " Found:\n" + _existingPalette);
        }
        final HashMap<String, TableInfo.Column> _columnsPaletteItem = new HashMap<String, TableInfo.Column>(7);
        _columnsPaletteItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaletteItem.put("palette_id", new TableInfo.Column("palette_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaletteItem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaletteItem.put("radiusCoefficient", new TableInfo.Column("radiusCoefficient", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaletteItem.put("stops", new TableInfo.Column("stops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaletteItem.put("colors", new TableInfo.Column("colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaletteItem.put("used_at", new TableInfo.Column("used_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaletteItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaletteItem = new HashSet<TableInfo.Index>(1);
        _indicesPaletteItem.add(new TableInfo.Index("index_palette_item_palette_id", false, Arrays.asList("palette_id"), Arrays.asList("ASC")));
        final TableInfo _infoPaletteItem = new TableInfo("palette_item", _columnsPaletteItem, _foreignKeysPaletteItem, _indicesPaletteItem);
        final TableInfo _existingPaletteItem = TableInfo.read(_db, "palette_item");
        if (!_infoPaletteItem.equals(_existingPaletteItem)) {
          return new RoomOpenHelper.ValidationResult(false, "palette_item(com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem).\n"
                  + " Expected:\n" + _infoPaletteItem + "\n"
                  + " Found:\n" + _existingPaletteItem);
        }
        // Reached only when all three tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1b34ede749506fecdb67bababb5e66a0", "3769a1d09c425449e7fe3ce689788135");
    // The SQLite config carries the database name and the callback above; the configuration's
    // factory chooses the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless main-thread queries are allowed, since the deletes,
    // checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any delete throws, setTransactionSuccessful is skipped and none of the three deletes is
      // committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `group_palette`");
      _db.execSQL("DELETE FROM `palette`");
      _db.execSQL("DELETE FROM `palette_item`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even after a failed delete; it copies
      // write-ahead-log content back into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an enclosing transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Without shadow tables or views, both maps are empty and only the three named tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "group_palette","palette","palette_item");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists, per DAO interface, the converter classes its implementation requires, so missing
    // converters can be detected when the database is built.
    _typeConvertersMap.put(PaletteDao.class, PaletteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupPaletteDao.class, GroupPaletteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaletteItemDao.class, PaletteItemDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the migration list below are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public GroupPaletteDao groupPaletteDao() {
    // Once the DAO exists, it is returned without locking. Otherwise the null check is repeated
    // under this database's monitor, so two racing threads still build only one instance.
    if (groupPaletteDao != null) {
      return groupPaletteDao;
    } else {
      synchronized(this) {
        if(groupPaletteDao == null) {
          groupPaletteDao = new GroupPaletteDaoImpl(this);
        }
        return groupPaletteDao;
      }
    }
  }

  @Override
  public PaletteDao paletteDao() {
    // Same lazy creation under the database monitor as groupPaletteDao().
    if (paletteDao != null) {
      return paletteDao;
    } else {
      synchronized(this) {
        if(paletteDao == null) {
          paletteDao = new PaletteDaoImpl(this);
        }
        return paletteDao;
      }
    }
  }

  @Override
  public PaletteItemDao paletteItemDao() {
    // Same lazy creation under the database monitor as the other two accessors.
    if (paletteItemDao != null) {
      return paletteItemDao;
    } else {
      synchronized(this) {
        if(paletteItemDao == null) {
          paletteItemDao = new PaletteItemDaoImpl(this);
        }
        return paletteItemDao;
      }
    }
  }
}
