package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * {@link InvokeHandler} that looks up the {@link PackageInfo} of a package; yields null on failure.
 */
public final class PackageInfoLookup implements InvokeHandler {

    public final Context context;
    public final String packageName;

    public PackageInfoLookup(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Object invoke() {
        return query();
    }

    /**
     * Flags 0 request only the basic package fields. A missing package, a null context or any
     * other failure returns null rather than throwing.
     */
    public PackageInfo query() {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
