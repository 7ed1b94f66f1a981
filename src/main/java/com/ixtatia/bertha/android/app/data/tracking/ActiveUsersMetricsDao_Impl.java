/*
 * Stores active-user metric events in the ActiveUsersMetricsDTO table of a Room database and reads
 * them back. The constructor builds three reusable statements over the shared RoomDatabase: an
 * insert adapter, an update adapter keyed by countBy and a delete statement. Each write method
 * runs one of these inside a transaction that rolls back if the write throws. hasEvent and
 * unsyncedEvents bind their query at call time but run it only when the returned Single is
 * subscribed. Values are converted between DTO fields and columns with
 * ActiveUsersMetricsTypeConverter and 0/1 booleans.
 */
package com.ixtatia.bertha.android.app.data.tracking;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActiveUsersMetricsDao_Impl implements ActiveUsersMetricsDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused by every insertMetricsEvent call; its bind method maps the DTO
   * getters to the seven placeholders in column order.
   */
  private final EntityInsertionAdapter<ActiveUsersMetricsDTO> __insertionAdapterOfActiveUsersMetricsDTO;

  private final EntityDeletionOrUpdateAdapter<ActiveUsersMetricsDTO> __updateAdapterOfActiveUsersMetricsDTO;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ActiveUsersMetricsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveUsersMetricsDTO = new EntityInsertionAdapter<ActiveUsersMetricsDTO>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, abort the statement and
        // throw, so the surrounding transaction is never marked successful.
        return "INSERT OR ABORT INTO `ActiveUsersMetricsDTO`(`countBy`,`date`,`isSynchronized`,`actor`,`platform`,`appVersion`,`eventType`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveUsersMetricsDTO value) {
        // Nullable text columns get bindNull rather than a string, while date is a primitive long
        // and is always bound directly.
        if (value.getCountBy() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountBy());
        }
        stmt.bindLong(2, value.getDate());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; unsyncedEvents relies
        // on this when it filters on isSynchronized = 0.
        _tmp = value.isSynchronized() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getActor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActor());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlatform());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppVersion());
        }
        // The event type is stored as the integer from ActiveUsersMetricsTypeConverter.fromType,
        // and unsyncedEvents turns it back with toType.
        stmt.bindLong(7, ActiveUsersMetricsTypeConverter.fromType(value.getEventType()));
      }
    };
    this.__updateAdapterOfActiveUsersMetricsDTO = new EntityDeletionOrUpdateAdapter<ActiveUsersMetricsDTO>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by countBy, so updateEvent rewrites the stored row whose countBy equals
        // the DTO's; if no row matches, nothing is written and no error is raised.
        return "UPDATE OR ABORT `ActiveUsersMetricsDTO` SET `countBy` = ?,`date` = ?,`isSynchronized` = ?,`actor` = ?,`platform` = ?,`appVersion` = ?,`eventType` = ? WHERE `countBy` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveUsersMetricsDTO value) {
        if (value.getCountBy() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountBy());
        }
        stmt.bindLong(2, value.getDate());
        final int _tmp;
        _tmp = value.isSynchronized() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getActor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActor());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlatform());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppVersion());
        }
        stmt.bindLong(7, ActiveUsersMetricsTypeConverter.fromType(value.getEventType()));
        // Placeholder 8 is the WHERE key and repeats the value bound to placeholder 1, so the SET
        // part never changes a row's countBy.
        if (value.getCountBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountBy());
        }
      }
    };
    // acquire hands out the cached statement when it is free, so delete must release it afterwards
    // to let the next call reuse it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ActiveUsersMetricsDTO where countBy = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMetricsEvent(final ActiveUsersMetricsDTO activeUsersMetricsDTO) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction then rolls the
    // change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveUsersMetricsDTO.insert(activeUsersMetricsDTO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEvent(final ActiveUsersMetricsDTO activeUsersMetricsDTO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfActiveUsersMetricsDTO.handle(activeUsersMetricsDTO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String countBy) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins. A null countBy binds NULL, and because
    // countBy = NULL is never true in SQL, that call deletes no rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (countBy == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, countBy);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the cached statement is freed for the
      // next delete even when execution throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Single<Boolean> hasEvent(final String countBy) {
    // The CASE wrapper turns the existence test into exactly one row holding 1 or 0. For example,
    // with a stored countBy "a", a call with "a" yields 1, which is mapped to true below.
    final String _sql = "SELECT CASE WHEN EXISTS (SELECT 1 FROM ActiveUsersMetricsDTO WHERE countBy = ?) THEN 1 ELSE 0 END";
    // Acquired and bound now, when hasEvent is called, while the query itself runs on each
    // subscription, on whatever thread subscribes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countBy);
    }
    return Single.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Any non-zero int counts as true. A missing row or a NULL column leaves _result null,
            // which leads to EmptyResultSetException, and the Single delivers that as an error.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public Single<List<ActiveUsersMetricsDTO>> unsyncedEvents() {
    // Matches the 0 that the adapters write for false, so only events not yet marked synchronized
    // are returned.
    final String _sql = "SELECT * FROM ActiveUsersMetricsDTO WHERE isSynchronized = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ActiveUsersMetricsDTO>>() {
      @Override
      public List<ActiveUsersMetricsDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of yielding an invalid index.
          final int _cursorIndexOfCountBy = CursorUtil.getColumnIndexOrThrow(_cursor, "countBy");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIsSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronized");
          final int _cursorIndexOfActor = CursorUtil.getColumnIndexOrThrow(_cursor, "actor");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          // Presized to the row count. No unsynced rows gives an empty list rather than the error
          // hasEvent raises for an empty result.
          final List<ActiveUsersMetricsDTO> _result = new ArrayList<ActiveUsersMetricsDTO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActiveUsersMetricsDTO _item;
            final String _tmpCountBy;
            _tmpCountBy = _cursor.getString(_cursorIndexOfCountBy);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final boolean _tmpIsSynchronized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynchronized);
            _tmpIsSynchronized = _tmp != 0;
            final String _tmpActor;
            _tmpActor = _cursor.getString(_cursorIndexOfActor);
            final String _tmpPlatform;
            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            final String _tmpAppVersion;
            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            final ActiveUsersMetricsType _tmpEventType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEventType);
            _tmpEventType = ActiveUsersMetricsTypeConverter.toType(_tmp_1);
            // getString returns null for NULL text columns, so values the adapters bound with
            // bindNull come back as null fields.
            _item = new ActiveUsersMetricsDTO(_tmpCountBy,_tmpDate,_tmpIsSynchronized,_tmpActor,_tmpPlatform,_tmpAppVersion,_tmpEventType);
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
