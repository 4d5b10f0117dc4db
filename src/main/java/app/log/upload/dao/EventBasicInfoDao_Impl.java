/*
 * Implements the event_basic_info DAO by binding SQL against a RoomDatabase. The constructor
 * builds the insert adapter and a shared delete statement once. Each method then binds its
 * arguments by position, runs the SQL and frees its resources in finally. The insert and the
 * delete run inside a begin, setTransactionSuccessful, end transaction, so an exception rolls them
 * back. The reads run a pooled RoomSQLiteQuery and map cursor rows into EventBasicInfo objects,
 * filtered by app_id and sdk_version.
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

import app.cache.event.EventBasicInfo;

public final class EventBasicInfoDao_Impl implements EventBasicInfoDao {
  /**
   * Database that every statement and transaction in this class runs against.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor, so its compiled INSERT OR REPLACE statement is reused across
   * insertEvent calls.
   */
  public final EntityInsertionAdapter<EventBasicInfo> __insertionAdapterOfEventBasicInfo;

  /**
   * One compiled DELETE statement shared between calls. Each use must acquire it and release it in
   * finally so the next caller can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteEventById;

  public EventBasicInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventBasicInfo = new EntityInsertionAdapter<EventBasicInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 9 used in bind below; changing one means
        // changing the other.
        return "INSERT OR REPLACE INTO `event_basic_info` (`event_id`,`time_stamp`,`network_type`,`page_id`,`component_id`,`action_id`,`id`,`app_id`,`sdk_version`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventBasicInfo value) {
        // Nullable strings bind SQL NULL explicitly, while timeStamp, networkType and id are
        // passed to bindLong with no null check.
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        stmt.bindLong(2, value.getTimeStamp());
        stmt.bindLong(3, value.getNetworkType());
        if (value.getPageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageId());
        }
        if (value.getComponentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getComponentId());
        }
        if (value.getActionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActionId());
        }
        // The object's id is bound as given, so its value, not SQLite, decides the id column
        // stored.
        stmt.bindLong(7, value.getId());
        if (value.getAppId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppId());
        }
        if (value.getSdkVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSdkVersion());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<EventBasicInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `event_basic_info` WHERE `id` = ? AND `app_id` = ? AND `sdk_version` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventBasicInfo value) {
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
    // Placeholders are id, app_id and sdk_version in that order, matching the binds in
    // deleteEventById.
    this.__preparedStmtOfDeleteEventById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_basic_info WHERE id = ? and app_id = ? and sdk_version = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertEvent(final EventBasicInfo eventBasicInfo) {
    // Rejects calls made inside a Room suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row. With REPLACE, a row that conflicts is deleted
      // first and the new row takes its place.
      long _result = __insertionAdapterOfEventBasicInfo.insertAndReturnId(eventBasicInfo);
      // Without this mark endTransaction rolls back, so an exception from the insert discards it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EventBasicInfo> getEvents(final String appId, final String sdkVersion) {
    // appId binds to position 1 and sdkVersion to position 2, the order they appear in the SQL.
    final String _sql = "SELECT * FROM event_basic_info where app_id = ? and sdk_version = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, appId);
    _argIndex = 2;
    _statement.bindString(_argIndex, sdkVersion);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "network_type");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "component_id");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
      // Presized to the row count; with no matching rows the method returns an empty list, not
      // null.
      final List<EventBasicInfo> _result = new ArrayList<EventBasicInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventBasicInfo _item;
        final String _tmpEventId;
        // String columns map SQL NULL back to null rather than calling getString on it.
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final int _tmpNetworkType;
        _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
        final String _tmpPageId;
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        }
        final String _tmpComponentId;
        if (_cursor.isNull(_cursorIndexOfComponentId)) {
          _tmpComponentId = null;
        } else {
          _tmpComponentId = _cursor.getString(_cursorIndexOfComponentId);
        }
        final String _tmpActionId;
        if (_cursor.isNull(_cursorIndexOfActionId)) {
          _tmpActionId = null;
        } else {
          _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
        }
        // The constructor takes only six fields; id, app_id and sdk_version are filled in
        // afterwards through setters.
        _item = new EventBasicInfo(_tmpEventId,_tmpTimeStamp,_tmpNetworkType,_tmpPageId,_tmpComponentId,_tmpActionId);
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
      // The cursor is closed and the query returned to RoomSQLiteQuery's pool even if mapping
      // throws, so the pooled object is free for the next acquire.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countEvents(final String appId, final String sdkVersion) {
    final String _sql = "SELECT COUNT(*) FROM event_basic_info where app_id = ? and sdk_version = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, appId);
    _argIndex = 2;
    _statement.bindString(_argIndex, sdkVersion);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, so the else branch returning 0 only
      // guards against an empty cursor.
      if(_cursor.moveToFirst()) {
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

  @Override
  public void deleteEventById(final long id, final String appId, final String sdkVersion) {
    // Arguments are bound before the transaction opens. The shared statement is released only
    // after endTransaction, so no other call reuses it mid-delete.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindString(_argIndex, appId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, sdkVersion);
    __db.beginTransaction();
    try {
      // Deleting a row that does not exist changes nothing and raises no error; the affected-row
      // count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEventById.release(_stmt);
    }
  }

  @Override
  public long getEarliestTimeStamp(final String appId, final String sdkVersion) {
    // ORDER BY id LIMIT 1 picks the lowest-id row. With ids 5, 7 and 9 stored, the time_stamp of
    // id 5 is returned even if id 9 holds an older one.
    final String _sql = "SELECT time_stamp FROM event_basic_info where app_id = ? and sdk_version = ? order by id asc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, appId);
    _argIndex = 2;
    _statement.bindString(_argIndex, sdkVersion);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // With no matching row the method returns 0, the same value as a stored time stamp of 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
