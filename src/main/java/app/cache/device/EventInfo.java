/*
 * Bundles an AppInfo, a DeviceInfo, a list of EventStore records, an isApp flag and a request id
 * into one immutable envelope, which Gson writes under snake_case keys such as events_info. The
 * constructor checks the four object arguments with ArgChecks.checkNotNull. hashCode then
 * dereferences them without null guards, and equals compares the same five fields.
 */
package app.cache.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import validation.Preconditions.internal.ArgChecks;

public final class EventInfo {
    @SerializedName("app_info")
    public final AppInfo appInfo;
    @SerializedName("device_info")
    public final DeviceInfo deviceInfo;
    @SerializedName("events_info")
    public final List<EventStore> eventsInfo;
    @SerializedName("is_app")
    public final boolean isApp;
    @SerializedName("request_id")
    public final String requestId;

    /**
     * The list is stored as the caller's own reference, so later changes the caller makes to it
     * show up in equals, hashCode and toString.
     */
    public EventInfo(AppInfo mAppInfo, DeviceInfo mDeviceInfo, List<EventStore> mEventsInfo, boolean mIsApp, String mRequestID) {
        ArgChecks.checkNotNull(mAppInfo, "mAppInfo");
        ArgChecks.checkNotNull(mDeviceInfo, "mDeviceInfo");
        ArgChecks.checkNotNull(mEventsInfo, "mEventsInfo");
        ArgChecks.checkNotNull(mRequestID, "mRequestID");
        this.appInfo = mAppInfo;
        this.deviceInfo = mDeviceInfo;
        this.eventsInfo = mEventsInfo;
        this.isApp = mIsApp;
        this.requestId = mRequestID;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof EventInfo) && ArgChecks.areEqual(this.appInfo, ((EventInfo) obj).appInfo) && ArgChecks.areEqual(this.deviceInfo, ((EventInfo) obj).deviceInfo) && ArgChecks.areEqual(this.eventsInfo, ((EventInfo) obj).eventsInfo) && this.isApp == ((EventInfo) obj).isApp && ArgChecks.areEqual(this.requestId, ((EventInfo) obj).requestId);
        }
        return true;
    }

    public int hashCode() {
        int hashCode = ((((this.appInfo.hashCode() * 31) + this.deviceInfo.hashCode()) * 31) + this.eventsInfo.hashCode()) * 31;
        // isApp adds 1 when true and 0 when false: when true, appHash keeps its initial 1, and
        // when false, the branch sets it to 0.
        boolean app = this.isApp;
        int appHash = 1;
        if (!app) {
            appHash = app ? 1 : 0;
        }
        return ((hashCode + appHash) * 31) + this.requestId.hashCode();
    }

    public String toString() {
        return "Events(mAppInfo=" + this.appInfo + ", mDeviceInfo=" + this.deviceInfo + ", mEventsInfo=" + this.eventsInfo + ", mISApp=" + this.isApp + ", mRequestID=" + this.requestId + ')';
    }
}
