/*
 * Declares Room operations on the event_basic_info table; every read and delete filters by app_id
 * and sdk_version, so rows stored for another app or SDK version stay out of the results.
 */
package app.log.upload.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.cache.event.EventBasicInfo;

@Dao
public interface EventBasicInfoDao {
    /**
     * A conflicting row is replaced rather than rejected, and the new row id comes back.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertEvent(EventBasicInfo eventBasicInfo);

    @Query("SELECT * FROM event_basic_info where app_id = :appId and sdk_version = :sdkVersion")
    List<EventBasicInfo> getEvents(String appId, String sdkVersion);

    @Query("SELECT COUNT(*) FROM event_basic_info where app_id = :appId and sdk_version = :sdkVersion")
    int countEvents(String appId, String sdkVersion);

    @Query("DELETE FROM event_basic_info WHERE id = :id and app_id = :appId and sdk_version = :sdkVersion")
    void deleteEventById(long id, String appId, String sdkVersion);

    /**
     * Earliest means lowest id, not smallest time_stamp.
     */
    @Query("SELECT time_stamp FROM event_basic_info where app_id = :appId and sdk_version = :sdkVersion order by id asc LIMIT 1")
    long getEarliestTimeStamp(String appId, String sdkVersion);
}
