/*
 * Implements FavoritesDao on Room for the FavoriteStation table, whose single stationId column
 * holds UUIDs converted to strings by UUIDConverter. Writes run synchronously on the calling
 * thread inside a transaction. Inserts go through a reusable insertion adapter using INSERT OR
 * REPLACE. Deletes go through a shared prepared statement that is acquired, bound, executed and
 * released. Reads return RxJava Flowables from RxRoom that rerun their query whenever the
 * FavoriteStation table is invalidated, mapping each row back to a FavoriteStation.
 */
package com.ixtatia.bertha.android.app.data.favorites;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtatia.bertha.android.app.data.db.UUIDConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class FavoritesDao_Impl implements FavoritesDao {
  private final RoomDatabase __db;

  // Built once in the constructor. INSERT OR REPLACE means a row that collides on a unique or
  // primary key is replaced instead of raising a constraint error.
  private final EntityInsertionAdapter __insertionAdapterOfFavoriteStation;

  // Reused across calls, so each acquire must be paired with a release before the statement can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfRemoveFavorite;

  public FavoritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteStation = new EntityInsertionAdapter<FavoriteStation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FavoriteStation`(`stationId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteStation value) {
        final String _tmp;
        _tmp = UUIDConverter.fromUUID(value.getStationId());
        // A null converted id is bound as SQL NULL, so bindString never receives null.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__preparedStmtOfRemoveFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from FavoriteStation where stationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertFavoriteStation(final FavoriteStation station) {
    // Room checks that the caller is not inside a suspending transaction, because this method runs
    // the blocking write directly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteStation.insert(station);
      // Without this mark, endTransaction rolls the insert back. An exception from insert skips
      // this line, so the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeFavorite(final UUID stationId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens, and it is released in the finally block
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFavorite.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = UUIDConverter.fromUUID(stationId);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // A stationId with no matching row deletes nothing and is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFavorite.release(_stmt);
    }
  }

  @Override
  public Flowable<List<FavoriteStation>> getFavoriteStations() {
    final String _sql = "select * from FavoriteStation";
    // The query has no bind arguments, so it is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The table array tells Room which
    // table invalidations re-run the callable and emit a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"FavoriteStation"}, new Callable<List<FavoriteStation>>() {
      @Override
      public List<FavoriteStation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<FavoriteStation> _result = new ArrayList<FavoriteStation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteStation _item;
            final UUID _tmpStationId;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStationId);
            _tmpStationId = UUIDConverter.toUUID(_tmp);
            _item = new FavoriteStation(_tmpStationId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this callable is finalized, since every re-run
      // of the flowable reuses the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<FavoriteStation>> getFavoriteStation(final UUID stationId) {
    // limit 1 means each emitted list holds zero or one FavoriteStation, and it is empty when no
    // row matches.
    final String _sql = "select * from FavoriteStation where stationId = ? limit 1";
    // One slot for the stationId, bound once here and reused by every re-run of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = UUIDConverter.fromUUID(stationId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"FavoriteStation"}, new Callable<List<FavoriteStation>>() {
      @Override
      public List<FavoriteStation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final List<FavoriteStation> _result = new ArrayList<FavoriteStation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteStation _item;
            final UUID _tmpStationId;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStationId);
            _tmpStationId = UUIDConverter.toUUID(_tmp);
            _item = new FavoriteStation(_tmpStationId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
