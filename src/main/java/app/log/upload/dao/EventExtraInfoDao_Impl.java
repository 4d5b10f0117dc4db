/*
 * Implements the event_extra_info DAO on a RoomDatabase: a batch insert, a lookup of all key/value
 * rows for one event, and a delete of those rows. The constructor compiles the insert adapter and
 * a shared delete statement once. Methods bind arguments by position, run writes inside a
 * transaction, and close cursors and release statements in finally. Lookups and deletes match
 * event_primary_key_id together with app_id and sdk_version, so an event id alone does not select
 * rows from another app or version.
 */
package app.log.upload.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.cache.event.EventExtraInfo;

public final class EventExtraInfoDao_Impl implements EventExtraInfoDao {
  /**
   * Database used for every query and transaction in this class.
   */
  public final RoomDatabase __db;

  /**
   * Compiled INSERT OR REPLACE statement reused by every insertAll call.
   */
  public final EntityInsertionAdapter<EventExtraInfo> __insertionAdapterOfEventExtraInfo;

  /**
   * Shared DELETE keyed on event id; it is acquired and released around each deleteByEventId call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByEventId;

  public EventExtraInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventExtraInfo = new EntityInsertionAdapter<EventExtraInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order sets bind positions 1 to 6; backticks keep the column named key from
        // being read as an SQL keyword.
        return "INSERT OR REPLACE INTO `event_extra_info` (`event_primary_key_id`,`key`,`value`,`id`,`app_id`,`sdk_version`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventExtraInfo value) {
        // The link to the parent event is bound with bindLong and no null check.
        stmt.bindLong(1, value.getEventPrimaryKeyId());
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        stmt.bindLong(4, value.getId());
        if (value.getAppId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppId());
        }
        if (value.getSdkVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSdkVersion());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<EventExtraInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `event_extra_info` WHERE `id` = ? AND `app_id` = ? AND `sdk_version` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventExtraInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getSdkVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSdkVersion());
        }
      }
    };
    // Placeholders are event_primary_key_id, app_id and sdk_version in that order, matching the
    // binds in deleteByEventId.
    this.__preparedStmtOfDeleteByEventId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_extra_info WHERE event_primary_key_id = ? and app_id = ? and sdk_version = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<EventExtraInfo> eventExtraInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row throws, endTransaction rolls back every
      // row of the batch. An empty list commits nothing.
      __insertionAdapterOfEventExtraInfo.insert(eventExtraInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EventExtraInfo> getByEventId(final long id, final String appId,
      final String sdkVersion) {
    // id, appId and sdkVersion fill the three placeholders in that order.
    final String _sql = "SELECT * FROM event_extra_info WHERE event_primary_key_id=? and app_id = ? and sdk_version = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindString(_argIndex, appId);
    _argIndex = 3;
    _statement.bindString(_argIndex, sdkVersion);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name once; getColumnIndexOrThrow throws if the result lacks a
      // column.
      final int _cursorIndexOfEventPrimaryKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_primary_key_id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
      // An event with no extra rows gives an empty list.
      final List<EventExtraInfo> _result = new ArrayList<EventExtraInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventExtraInfo _item;
        final long _tmpEventPrimaryKeyId;
        _tmpEventPrimaryKeyId = _cursor.getLong(_cursorIndexOfEventPrimaryKeyId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        // Only the event id, key and value go through the constructor; id, app_id and sdk_version
        // are set afterwards.
        _item = new EventExtraInfo(_tmpEventPrimaryKeyId,_tmpKey,_tmpValue);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        _item.setSdkVersion(_tmpSdkVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByEventId(final long id, final String appId, final String sdkVersion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEventId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindString(_argIndex, appId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, sdkVersion);
    __db.beginTransaction();
    try {
      // Removes every extra row of that event for the given app and version in one statement; zero
      // matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The statement is released after the transaction ends so it is not reused while the delete
      // is still open.
      __db.endTransaction();
      __preparedStmtOfDeleteByEventId.release(_stmt);
    }
  }
}
