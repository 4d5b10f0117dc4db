package cn.zenbedex.android.device.binding.vendor;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class PackageInfoHandler implements InvokeHandler {
    public final Context context;

    public PackageInfoHandler(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        return getPackageInfo();
    }

    // Flag 64 requests the package signatures
    public PackageInfo getPackageInfo() {
        try {
            // The package name comes from PackageNameProvider, not this context, so it may
            // describe another app.
            return this.context.getPackageManager().getPackageInfo(PackageNameProvider.getPackageName(), 64);
        } catch (Exception unused) {
            return null;
        }
    }
}
