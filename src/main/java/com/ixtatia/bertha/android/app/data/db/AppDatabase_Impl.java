/*
 * Room's concrete database for two tables, FavoriteStation and ActiveUsersMetricsDTO.
 * createOpenHelper() wires a RoomOpenHelper delegate that creates, drops and validates those
 * tables for schema version 2, then hands it to the configured open helper factory.
 * createInvalidationTracker() watches the same two tables, the DAO getters build each DAO at most
 * once against this database, and clearAllTables() empties both tables in one transaction.
 */
package com.ixtatia.bertha.android.app.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixtatia.bertha.android.app.data.favorites.FavoritesDao;
import com.ixtatia.bertha.android.app.data.favorites.FavoritesDao_Impl;
import com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsDao;
import com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances; volatile so the unlocked fast-path read in the getters sees an object
   * fully published inside the synchronized block.
   */
  private volatile FavoritesDao _favoritesDao;

  private volatile ActiveUsersMetricsDao _activeUsersMetricsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version the delegate reports; RoomOpenHelper compares the two hash
    // strings against the identity stored in room_master_table when an existing database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps the statement harmless if the table is already there; stationId
        // alone is the key, so one station is stored at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteStation` (`stationId` TEXT NOT NULL, PRIMARY KEY(`stationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActiveUsersMetricsDTO` (`countBy` TEXT NOT NULL, `date` INTEGER NOT NULL, `isSynchronized` INTEGER NOT NULL, `actor` TEXT NOT NULL, `platform` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `eventType` INTEGER NOT NULL, PRIMARY KEY(`countBy`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in the fixed row 42; INSERT OR REPLACE overwrites any
        // earlier value, so only one identity row exists.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3909e3d56bcdb6e61e03156954b1e5ff')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteStation`");
        _db.execSQL("DROP TABLE IF EXISTS `ActiveUsersMetricsDTO`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The null check skips the loop when no callback list was set; callbacks run in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts invalidation tracking before user callbacks run, so
        // a callback that queries or observes tables finds the tracker ready.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of FavoriteStation: one non-null TEXT column at primary key position 1,
        // no foreign keys, no indices.
        final HashMap<String, TableInfo.Column> _columnsFavoriteStation = new HashMap<String, TableInfo.Column>(1);
        _columnsFavoriteStation.put("stationId", new TableInfo.Column("stationId", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteStation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteStation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteStation = new TableInfo("FavoriteStation", _columnsFavoriteStation, _foreignKeysFavoriteStation, _indicesFavoriteStation);
        // Any difference in columns, types, nullability, key positions, foreign keys or indices
        // fails the open with IllegalStateException listing both shapes.
        final TableInfo _existingFavoriteStation = TableInfo.read(_db, "FavoriteStation");
        if (! _infoFavoriteStation.equals(_existingFavoriteStation)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteStation(com.ixtatia.bertha.android.app.data.favorites.FavoriteStation).\n"
                  + " Expected:\n" + _infoFavoriteStation + "\n"
                  + " Found:\n" + _existingFavoriteStation);
        }
        // Seven non-null columns; only countBy has key position 1, and position 0 marks the others
        // as outside the primary key.
        final HashMap<String, TableInfo.Column> _columnsActiveUsersMetricsDTO = new HashMap<String, TableInfo.Column>(7);
        _columnsActiveUsersMetricsDTO.put("countBy", new TableInfo.Column("countBy", "TEXT", true, 1));
        _columnsActiveUsersMetricsDTO.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsActiveUsersMetricsDTO.put("isSynchronized", new TableInfo.Column("isSynchronized", "INTEGER", true, 0));
        _columnsActiveUsersMetricsDTO.put("actor", new TableInfo.Column("actor", "TEXT", true, 0));
        _columnsActiveUsersMetricsDTO.put("platform", new TableInfo.Column("platform", "TEXT", true, 0));
        _columnsActiveUsersMetricsDTO.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0));
        _columnsActiveUsersMetricsDTO.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveUsersMetricsDTO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveUsersMetricsDTO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveUsersMetricsDTO = new TableInfo("ActiveUsersMetricsDTO", _columnsActiveUsersMetricsDTO, _foreignKeysActiveUsersMetricsDTO, _indicesActiveUsersMetricsDTO);
        final TableInfo _existingActiveUsersMetricsDTO = TableInfo.read(_db, "ActiveUsersMetricsDTO");
        if (! _infoActiveUsersMetricsDTO.equals(_existingActiveUsersMetricsDTO)) {
          throw new IllegalStateException("Migration didn't properly handle ActiveUsersMetricsDTO(com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsDTO).\n"
                  + " Expected:\n" + _infoActiveUsersMetricsDTO + "\n"
                  + " Found:\n" + _existingActiveUsersMetricsDTO);
        }
      }
    }, "3909e3d56bcdb6e61e03156954b1e5ff", "fd0adbddb520400bc11c806d7f7e4319");
    // The database file name and the open callback go to whichever open helper factory the
    // configuration carries, so the storage implementation is chosen there.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteStation","ActiveUsersMetricsDTO");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database allows main-thread queries, since deleting and
    // vacuuming block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteStation`");
      _db.execSQL("DELETE FROM `ActiveUsersMetricsDTO`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged changes back to the main
      // file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, as when clearAllTables() is called within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoritesDao favoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so two threads racing past the first check still create only
        // one FavoritesDao_Impl.
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        return _favoritesDao;
      }
    }
  }

  @Override
  public ActiveUsersMetricsDao activeUsersMetricsDao() {
    // Same double-checked pattern as favoritesDao(), so at most one ActiveUsersMetricsDao_Impl is
    // built.
    if (_activeUsersMetricsDao != null) {
      return _activeUsersMetricsDao;
    } else {
      synchronized(this) {
        if(_activeUsersMetricsDao == null) {
          _activeUsersMetricsDao = new ActiveUsersMetricsDao_Impl(this);
        }
        return _activeUsersMetricsDao;
      }
    }
  }
}
