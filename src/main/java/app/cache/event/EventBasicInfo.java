/*
 * Models one recorded event as a Room row in event_basic_info, holding an event id, a timestamp, a
 * network type and page, component and action strings. Each constructor call draws a fresh row id
 * from a process-wide counter. appId and sdkVersion start empty and are filled through setters,
 * and together with id they form the composite primary key.
 */
package app.cache.event;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.Date;

import validation.Preconditions.internal.ArgChecks;

@Entity(tableName = "event_basic_info", primaryKeys = {"id", "app_id", "sdk_version"})
public final class EventBasicInfo {

    @ColumnInfo(name = "event_id")
    public final String eventId;

    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "time_stamp")
    public final long timeStamp;

    @ColumnInfo(name = "network_type")
    public final int networkType;

    @ColumnInfo(name = "page_id")
    public final String pageId;

    @ColumnInfo(name = "component_id")
    public final String componentId;

    @ColumnInfo(name = "action_id")
    public final String actionId;

    @ColumnInfo(name = "app_id")
    public String appId;

    @ColumnInfo(name = "sdk_version")
    public String sdkVersion;

    // Last id handed out by nextId; it is shared by all instances and starts at 0 each time the
    // class is loaded.
    private static long lastId;

    // Returns the current time in milliseconds, or lastId + 1 when the clock has not moved past
    // the last id; synchronized, so concurrent callers get distinct, strictly increasing values.
    // Example: three calls within clock tick 1000 yield 1000, 1001 and 1002, and a later call at
    // 1001 yields 1003.
    private static synchronized long nextId() {
        lastId = Math.max(new Date().getTime(), lastId + 1);
        return lastId;
    }

    public EventBasicInfo(String mEventID, long mTimeStamp, int mNetworkType, String mPageID, String mComponentID, String mActionID) {
        ArgChecks.checkNotNullParameter(mEventID, "mEventID");
        ArgChecks.checkNotNullParameter(mPageID, "mPageID");
        ArgChecks.checkNotNullParameter(mComponentID, "mComponentID");
        ArgChecks.checkNotNullParameter(mActionID, "mActionID");
        this.eventId = mEventID;
        this.timeStamp = mTimeStamp;
        this.networkType = mNetworkType;
        this.pageId = mPageID;
        this.componentId = mComponentID;
        this.actionId = mActionID;
        // The creation time in milliseconds, moved past the last id given out, serves as the row id
        this.id = nextId();
        // Empty strings rather than null, so these key columns hold a value before setAppId and
        // setSdkVersion are called.
        this.appId = "";
        this.sdkVersion = "";
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final long getId() {
        return this.id;
    }

    // Replaces the generated id without updating lastId, so later nextId calls may produce this
    // same value.
    public final void setId(long j) {
        this.id = j;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final int getNetworkType() {
        return this.networkType;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final String getComponentId() {
        return this.componentId;
    }

    public final String getActionId() {
        return this.actionId;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final void setAppId(String str) {
        ArgChecks.checkNotNullParameter(str, "<set-?>");
        this.appId = str;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public final void setSdkVersion(String str) {
        ArgChecks.checkNotNullParameter(str, "<set-?>");
        this.sdkVersion = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventBasicInfo)) {
            return false;
        }
        EventBasicInfo eventBasicInfo = (EventBasicInfo) obj;
        // Compares event id, timestamp, network type, then page, component and action; id, appId
        // and sdkVersion are ignored, so objects for distinct rows can be equal.
        if (!ArgChecks.areEqual(this.eventId, eventBasicInfo.eventId)) {
            return false;
        }
        if (this.timeStamp != eventBasicInfo.timeStamp) {
            return false;
        }
        if (this.networkType != eventBasicInfo.networkType) {
            return false;
        }
        if (!ArgChecks.areEqual(this.pageId, eventBasicInfo.pageId)) {
            return false;
        }
        if (!ArgChecks.areEqual(this.componentId, eventBasicInfo.componentId)) {
            return false;
        }
        return ArgChecks.areEqual(this.actionId, eventBasicInfo.actionId);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based fold over the six fields that equals checks, which keeps the two
        // consistent.
        return (((((((((this.eventId.hashCode() * 31) + Long.hashCode(this.timeStamp)) * 31) + this.networkType) * 31) + this.pageId.hashCode()) * 31) + this.componentId.hashCode()) * 31) + this.actionId.hashCode();
    }

    @Override
    public String toString() {
        String str = this.eventId;
        return "EventBasicInfo(mEventID=" + str + ", mTimestamp=" + this.timeStamp + ", mNetworkType=" + this.networkType + ", mPageID=" + this.pageId + ", mComponentID=" + this.componentId + ", mActionID=" + this.actionId + ")";
    }
}
