/*
 * Models one key/value string pair as a Room row in event_extra_info, linked through a long stored
 * in event_primary_key_id. Unlike EventBasicInfo, the constructor assigns no id, so id stays 0
 * until setId is called. appId and sdkVersion start empty and, with id, form the composite primary
 * key.
 */
package app.cache.event;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import validation.Preconditions.internal.ArgChecks;

@Entity(tableName = "event_extra_info", primaryKeys = {"id", "app_id", "sdk_version"})
public final class EventExtraInfo {

    @ColumnInfo(name = "event_primary_key_id")
    public final long eventPrimaryKeyId;

    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "key")
    public final String key;

    @ColumnInfo(name = "value")
    public final String value;

    @ColumnInfo(name = "app_id")
    public String appId;

    @ColumnInfo(name = "sdk_version")
    public String sdkVersion;

    public EventExtraInfo(long mEventPrimaryKeyId, String mKey, String mValue) {
        ArgChecks.checkNotNullParameter(mKey, "mKey");
        ArgChecks.checkNotNullParameter(mValue, "mValue");
        this.eventPrimaryKeyId = mEventPrimaryKeyId;
        this.key = mKey;
        this.value = mValue;
        // With id 0 and empty appId and sdkVersion, two new instances share every primary key
        // column until the setters change them.
        this.appId = "";
        this.sdkVersion = "";
    }

    public final long getEventPrimaryKeyId() {
        return this.eventPrimaryKeyId;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long j) {
        this.id = j;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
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
        if (!(obj instanceof EventExtraInfo)) {
            return false;
        }
        EventExtraInfo eventExtraInfo = (EventExtraInfo) obj;
        // Only eventPrimaryKeyId, key and value decide equality; the three key columns are left
        // out, matching hashCode below.
        if (this.eventPrimaryKeyId != eventExtraInfo.eventPrimaryKeyId) {
            return false;
        }
        if (!ArgChecks.areEqual(this.key, eventExtraInfo.key)) {
            return false;
        }
        return ArgChecks.areEqual(this.value, eventExtraInfo.value);
    }

    @Override
    public int hashCode() {
        // Example: for eventPrimaryKeyId 0 the first term is 0, so the hash is key.hashCode() * 31
        // + value.hashCode().
        return (((Long.hashCode(this.eventPrimaryKeyId) * 31) + this.key.hashCode()) * 31) + this.value.hashCode();
    }

    @Override
    public String toString() {
        long j = this.eventPrimaryKeyId;
        return "EventExtraInfo(mEventPrimaryKeyID=" + j + ", mKey=" + this.key + ", mValue=" + this.value + ")";
    }
}
