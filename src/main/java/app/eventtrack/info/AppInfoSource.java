package app.eventtrack.info;

/**
 * Log tag of the app lookups in app.eventtrack.AppInfo.
 */
public final class AppInfoSource {
    public final String logTag = "TrkLog_AppInfo";
}
