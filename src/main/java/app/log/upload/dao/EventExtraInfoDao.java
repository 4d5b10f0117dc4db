/*
 * Declares Room operations on event_extra_info key/value rows, which belong to one event through
 * event_primary_key_id and are read and deleted per app_id and sdk_version.
 */
package app.log.upload.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.cache.event.EventExtraInfo;

@Dao
public interface EventExtraInfoDao {
    /**
     * Conflicting rows are replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<EventExtraInfo> eventExtraInfo);

    @Query("SELECT * FROM event_extra_info WHERE event_primary_key_id=:id and app_id = :appId and sdk_version = :sdkVersion")
    List<EventExtraInfo> getByEventId(long id, String appId, String sdkVersion);

    @Query("DELETE FROM event_extra_info WHERE event_primary_key_id = :id and app_id = :appId and sdk_version = :sdkVersion")
    void deleteByEventId(long id, String appId, String sdkVersion);
}
