/*
 * Looks up this application's own PackageInfo through the context's PackageManager when the
 * InvokeHandler contract calls invoke().
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class PackageInfoTask implements InvokeHandler {

    public final Context context;

    public PackageInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        return getPackageInfo();
    }

    public PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A flags value of 0 asks only for the base package details, with no optional sections
            // such as activities or permissions.
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
        } catch (Exception e) {
            // Any failure yields null.
        }
        return packageInfo;
    }
}
