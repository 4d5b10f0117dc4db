package com.cyroza.modules.lib_eventtrack.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.log.upload.dao.EventBasicInfoDao;
import app.log.upload.dao.EventBasicInfoDao_Impl;
import app.log.upload.dao.EventExtraInfoDao;
import app.log.upload.dao.EventExtraInfoDao_Impl;

/**
 * Room-style database implementation for the two event tables; the table definitions must match
 * the columns the DAO implementations bind and read.
 */
public final class EventTrackDatabase_Impl extends EventTrackDatabase {
  private volatile EventBasicInfoDao _eventBasicInfoDao;

  private volatile EventExtraInfoDao _eventExtraInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both tables are keyed by id, app_id and sdk_version, as the entities declare.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_basic_info` (`event_id` TEXT NOT NULL, `id` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `network_type` INTEGER NOT NULL, `page_id` TEXT NOT NULL, `component_id` TEXT NOT NULL, `action_id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `sdk_version` TEXT NOT NULL, PRIMARY KEY(`id`, `app_id`, `sdk_version`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_extra_info` (`event_primary_key_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `app_id` TEXT NOT NULL, `sdk_version` TEXT NOT NULL, PRIMARY KEY(`id`, `app_id`, `sdk_version`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'event_track_v1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `event_basic_info`");
        _db.execSQL("DROP TABLE IF EXISTS `event_extra_info`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Only the presence of both tables is checked; a file from another schema fails here.
        for (String _table : new String[] {"event_basic_info", "event_extra_info"}) {
          final TableInfo _existing = TableInfo.read(_db, _table);
          if (_existing.columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, _table + " is missing");
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "event_track_v1", "event_track_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "event_basic_info", "event_extra_info");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `event_basic_info`");
      _db.execSQL("DELETE FROM `event_extra_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public EventBasicInfoDao getEventBasicInfoDao() {
    if (_eventBasicInfoDao != null) {
      return _eventBasicInfoDao;
    }
    synchronized (this) {
      if (_eventBasicInfoDao == null) {
        _eventBasicInfoDao = new EventBasicInfoDao_Impl(this);
      }
      return _eventBasicInfoDao;
    }
  }

  @Override
  public EventExtraInfoDao getEventExtraInfoDao() {
    if (_eventExtraInfoDao != null) {
      return _eventExtraInfoDao;
    }
    synchronized (this) {
      if (_eventExtraInfoDao == null) {
        _eventExtraInfoDao = new EventExtraInfoDao_Impl(this);
      }
      return _eventExtraInfoDao;
    }
  }
}
