/*
 * Holds an immutable record of seven string fields describing an app and its SDK, which Gson
 * writes under the snake_case keys given by each SerializedName annotation. The constructor passes
 * every argument through ArgChecks.checkNotNull before storing it. equals, hashCode and toString
 * all read the same seven fields, and hashCode dereferences each one directly.
 */
package app.cache.device;

import com.google.gson.annotations.SerializedName;

import validation.Preconditions.internal.ArgChecks;

/**
 * Declared final, so the instanceof test in equals cannot admit a subclass that carries extra
 * state.
 */
public final class AppInfo {
    @SerializedName("sdk_version")
    public final String sdkVersion;

    @SerializedName("sdk_type")
    public final String sdkType;

    @SerializedName("app_id")
    public final String appId;

    @SerializedName("app_package_name")
    public final String appPackageName;

    @SerializedName("app_version")
    public final String appVersion;

    @SerializedName("app_name")
    public final String appName;

    @SerializedName("app_md5")
    public final String appMd5;

    /**
     * Parameter order differs from field declaration order, with appMd5 first and sdkType last, so
     * positional callers must match this order; each label given to checkNotNull is also the name
     * toString prints for that field.
     */
    public AppInfo(String appMd5, String appName, String appPackageName, String appVersion, String appId, String sdkVersion, String sdkType) {
        ArgChecks.checkNotNull(appMd5, "mAppMD5");
        ArgChecks.checkNotNull(appName, "mAppName");
        ArgChecks.checkNotNull(appPackageName, "mAppPackageName");
        ArgChecks.checkNotNull(appVersion, "mAppVersion");
        ArgChecks.checkNotNull(appId, "mAppId");
        ArgChecks.checkNotNull(sdkVersion, "mSDKVersion");
        ArgChecks.checkNotNull(sdkType, "mSDKType");
        this.appMd5 = appMd5;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appId = appId;
        this.sdkVersion = sdkVersion;
        this.sdkType = sdkType;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // The identity test returns true at once; otherwise the other object must be an AppInfo
        // and all seven fields must match through ArgChecks.areEqual.
        if (this != obj) {
            return (obj instanceof AppInfo) && ArgChecks.areEqual(this.appMd5, ((AppInfo) obj).appMd5) && ArgChecks.areEqual(this.appName, ((AppInfo) obj).appName) && ArgChecks.areEqual(this.appPackageName, ((AppInfo) obj).appPackageName) && ArgChecks.areEqual(this.appVersion, ((AppInfo) obj).appVersion) && ArgChecks.areEqual(this.appId, ((AppInfo) obj).appId) && ArgChecks.areEqual(this.sdkVersion, ((AppInfo) obj).sdkVersion) && ArgChecks.areEqual(this.sdkType, ((AppInfo) obj).sdkType);
        }
        return true;
    }

    /**
     * Folds the fields with multiplier 31 in constructor order, appMd5 first; with only two fields
     * it would read md5.hashCode() * 31 + name.hashCode(). int overflow simply wraps, and because
     * equals reads the same fields, equal objects give equal hashes.
     */
    public int hashCode() {
        return (((((((((((this.appMd5.hashCode() * 31) + this.appName.hashCode()) * 31) + this.appPackageName.hashCode()) * 31) + this.appVersion.hashCode()) * 31) + this.appId.hashCode()) * 31) + this.sdkVersion.hashCode()) * 31) + this.sdkType.hashCode();
    }

    public String toString() {
        return "AppInfo(mAppMD5=" + this.appMd5 + ", mAppName=" + this.appName + ", mAppPackageName=" + this.appPackageName + ", mAppVersion=" + this.appVersion + ", mAppId=" + this.appId + ", mSDKVersion=" + this.sdkVersion + ", mSDKType=" + this.sdkType + ')';
    }
}
