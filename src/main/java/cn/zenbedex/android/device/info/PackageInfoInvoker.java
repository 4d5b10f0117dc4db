/*
 * Looks up an installed package's PackageInfo, including signatures, for the InvokeHandler
 * interface: invoke calls packageInfo, which queries the held Context's PackageManager by the held
 * package name.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class PackageInfoInvoker implements InvokeHandler {

    public final Context context;

    public final String packageName;

    public PackageInfoInvoker(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Object invoke() {
        return this.packageInfo();
    }

    // 64 = PackageManager.GET_SIGNATURES; returns null when the lookup fails
    public PackageInfo packageInfo() {
        try {
            // A package that is not installed raises an exception that the catch below turns into
            // null, so invoke never throws for a failed lookup.
            return context.getPackageManager().getPackageInfo(this.packageName, 64);
        } catch (Exception e) {
            return null;
        }
    }

}
