package com.cyroza.modules.lib_eventtrack.core.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cache.event.EventBasicInfo
import app.cache.event.EventExtraInfo
import app.log.upload.dao.EventBasicInfoDao
import app.log.upload.dao.EventExtraInfoDao

/**
 * Stored events and their parameters until an upload succeeds. Room builds the hand-written
 * EventTrackDatabase_Impl beside it.
 */
@Database(entities = [EventBasicInfo::class, EventExtraInfo::class], version = 1, exportSchema = false)
abstract class EventTrackDatabase : RoomDatabase() {

    abstract fun getEventBasicInfoDao(): EventBasicInfoDao

    abstract fun getEventExtraInfoDao(): EventExtraInfoDao

    companion object {
        @Volatile
        private var instance: EventTrackDatabase? = null

        /** One database per process, created on first use from the application context. */
        @JvmStatic
        fun getInstance(context: Context): EventTrackDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext, EventTrackDatabase::class.java, "event_track.db"
                ).build().also { instance = it }
            }
    }
}
