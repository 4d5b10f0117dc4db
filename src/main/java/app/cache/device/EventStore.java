/*
 * Represents one recorded event with its connection type, event id, optional extra string map, geo
 * and scene details, and a timestamp, which Gson writes under snake_case keys. Only eventId is
 * passed to ArgChecks.checkNotNull, so extraInfo, geoInfo and sceneInfo may be null, and hashCode
 * maps each null one to 0. The second constructor lets a caller null out chosen optional fields
 * with a bit mask before it delegates to the first.
 */
package app.cache.device;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import validation.Preconditions.internal.ArgChecks;
import validation.Preconditions.internal.DefaultMarker;

public final class EventStore {
    @SerializedName("connection_type")
    public final int connectionType;
    @SerializedName("event_id")
    public final String eventId;
    @SerializedName("extra_info")
    public final Map<String, String> extraInfo;
    /**
     * The only non-final field; reassigning it changes what equals and hashCode return for this
     * instance.
     */
    @SerializedName("geo_info")
    public GeoInfo geoInfo;
    @SerializedName("scene_info")
    public final SceneInfo sceneInfo;
    @SerializedName("time_stamp")
    public final long timeStamp;

    public EventStore(int connectionType, String mEventID, Map<String, String> map, GeoInfo geoInfo, SceneInfo mSceneInfo, long mTimeStamp) {
        ArgChecks.checkNotNull(mEventID, "mEventID");
        this.connectionType = connectionType;
        this.eventId = mEventID;
        this.extraInfo = map;
        this.geoInfo = geoInfo;
        this.sceneInfo = mSceneInfo;
        this.timeStamp = mTimeStamp;
    }

    // defaultsMask bits 4, 8 and 16 replace extraInfo, geoInfo and sceneInfo with null
    public EventStore(int connectionType, String eventId, Map extraInfo, GeoInfo geoInfo, SceneInfo sceneInfo, long timeStamp, int defaultsMask, DefaultMarker marker) {
        // For example, a defaultsMask of 12 sets bits 8 and 4, so extraInfo and geoInfo arrive as
        // null while sceneInfo is kept; connectionType, eventId and timeStamp pass through
        // whatever the mask is.
        this(connectionType, eventId, (Map<String, String>) ((defaultsMask & 4) != 0 ? null : extraInfo), (defaultsMask & 8) != 0 ? null : geoInfo, (defaultsMask & 16) != 0 ? null : sceneInfo, timeStamp);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof EventStore) && this.connectionType == ((EventStore) obj).connectionType && ArgChecks.areEqual(this.eventId, ((EventStore) obj).eventId) && ArgChecks.areEqual(this.extraInfo, ((EventStore) obj).extraInfo) && ArgChecks.areEqual(this.geoInfo, ((EventStore) obj).geoInfo) && ArgChecks.areEqual(this.sceneInfo, ((EventStore) obj).sceneInfo) && this.timeStamp == ((EventStore) obj).timeStamp;
        }
        return true;
    }

    /**
     * Long.hashCode XORs the high and low 32 bits of timeStamp, so both halves of the 64-bit value
     * affect the int result.
     */
    public int hashCode() {
        return (((((((((this.connectionType * 31) + this.eventId.hashCode()) * 31) + (this.extraInfo == null ? 0 : this.extraInfo.hashCode())) * 31) + (this.geoInfo == null ? 0 : this.geoInfo.hashCode())) * 31) + (this.sceneInfo == null ? 0 : this.sceneInfo.hashCode())) * 31) + Long.hashCode(this.timeStamp);
    }

    public String toString() {
        return "EventInfo(mConnectionType=" + this.connectionType + ", mEventID=" + this.eventId + ", mExtraInfo=" + this.extraInfo + ", mGeoInfo=" + this.geoInfo + ", mSceneInfo=" + this.sceneInfo + ", mTimeStamp=" + this.timeStamp + ')';
    }
}
