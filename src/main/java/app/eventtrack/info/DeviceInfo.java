package app.eventtrack.info;

/**
 * Log tag of the device lookups in app.eventtrack.AppInfo.
 */
public final class DeviceInfo {
    public final String logTag = "TrkLog_DeviceInfo";
}
