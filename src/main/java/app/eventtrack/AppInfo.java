/*
 * Reads app and device identifiers from the shared SystemInfo singleton, logs each one and returns
 * it unchanged. Package name, name, version and MD5 log under the AppInfoSource tag, while IMEI
 * and UUID log under the DeviceInfo tag. Each getter treats an exact empty string as failure and
 * logs a "can't get" message in place of the value. Only the UUID is cached, in shared
 * preferences, so later calls read the stored value before asking SystemInfo.
 */
package app.eventtrack;

import app.eventtrack.info.AppInfoSource;
import app.eventtrack.info.DeviceInfo;
import app.sdk.core.info.SharedPrefs;
import app.sdk.core.info.SystemInfo;
import app.sdk.core.log.Logger;

public final class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();
    /**
     * deviceInfo and appInfo are read here only for their logTag fields, which choose the tag each
     * getter logs under.
     */
    public static final DeviceInfo deviceInfo = new DeviceInfo();
    public static final AppInfoSource appInfo = new AppInfoSource();

    public final String getAppPackageName() {
        String appPackageName = SystemInfo.INSTANCE.getPackageName();
        // Only an exact empty string counts as missing; a null passes this check, is logged as
        // "appPackageName is null" and is returned.
        if ("".equals(appPackageName)) {
            Logger logger = Logger.INSTANCE;
            Logger.info(appInfo.logTag, "Can't get app package name");
        } else {
            Logger logger2 = Logger.INSTANCE;
            String logTag = appInfo.logTag;
            String concat = "appPackageName is " + appPackageName;
            Logger.info(logTag, concat);
        }
        return appPackageName;
    }

    public final String getAppName() {
        String appName = SystemInfo.INSTANCE.getAppName();
        if ("".equals(appName)) {
            Logger logger = Logger.INSTANCE;
            Logger.info(appInfo.logTag, "Can't get app name");
        } else {
            Logger logger2 = Logger.INSTANCE;
            String logTag = appInfo.logTag;
            String concat = "appName is " + appName;
            Logger.info(logTag, concat);
        }
        return appName;
    }

    public final String getAppVersion() {
        String appVersion = SystemInfo.INSTANCE.getAppVersion();
        if ("".equals(appVersion)) {
            Logger logger = Logger.INSTANCE;
            Logger.info(appInfo.logTag, "Can't get app version");
        } else {
            Logger logger2 = Logger.INSTANCE;
            String logTag = appInfo.logTag;
            String concat = "appVersion is " + appVersion;
            Logger.info(logTag, concat);
        }
        return appVersion;
    }

    public final String getAppMd5() {
        String appMd5 = SystemInfo.INSTANCE.getAppMd5();
        if ("".equals(appMd5)) {
            Logger logger = Logger.INSTANCE;
            Logger.info(appInfo.logTag, "Can't get  App Md5");
        } else {
            Logger logger2 = Logger.INSTANCE;
            String logTag = appInfo.logTag;
            String concat = "AppMd5 is " + appMd5;
            Logger.info(logTag, concat);
        }
        return appMd5;
    }

    public final String getImei() {
        SystemInfo systemInfo = SystemInfo.INSTANCE;
        // try the first slot, then the second
        String imei = systemInfo.getImei(0);
        // A null from slot 0 is not treated as empty, so slot 1 is tried only when slot 0 returns
        // an empty string; an empty slot 1 leaves the result empty.
        if ("".equals(imei)) {
            imei = systemInfo.getImei(1);
            if ("".equals(imei)) {
                imei = "";
            }
        }
        if ("".equals(imei)) {
            Logger logger = Logger.INSTANCE;
            Logger.info(deviceInfo.logTag, "Can not get IMEI!");
        } else {
            Logger logger2 = Logger.INSTANCE;
            String logTag = deviceInfo.logTag;
            String concat = "IMEI is " + imei;
            Logger.info(logTag, concat);
        }
        return imei;
    }

    public final String getUuid() {
        // The UUID is cached in the "event_track_data" preferences under the "UUID_info" key, and
        // the empty default marks that nothing is cached.
        SharedPrefs prefs = new SharedPrefs("event_track_data");
        String uuid = prefs.getString("UUID_info", "");
        if ("".equals(uuid)) {
            // not cached yet: fetch and store it
            uuid = SystemInfo.INSTANCE.getUuid();
            // Null is mapped to empty so that a string is stored and the checks below see the
            // usual failure value.
            if (uuid == null) {
                uuid = "";
            }
            // An empty result is stored too, but an empty cached value reads as not cached, so the
            // next call asks SystemInfo again.
            prefs.putString("UUID_info", uuid);
        }
        if ("".equals(uuid)) {
            Logger logger = Logger.INSTANCE;
            Logger.info(deviceInfo.logTag, "Can not get UUID!");
        } else {
            Logger logger2 = Logger.INSTANCE;
            String logTag = deviceInfo.logTag;
            String concat = "UUID is " + uuid;
            Logger.info(logTag, concat);
        }
        return uuid;
    }
}
