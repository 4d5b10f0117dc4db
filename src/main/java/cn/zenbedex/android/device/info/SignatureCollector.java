package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class SignatureCollector {

    private SignatureCollector() {
    }

    static Fetcher collect(Context context) {
        return () -> ((android.content.pm.PackageInfo) new PackageInfoInvoker(context, context.getPackageName()).invoke()).signatures[0].hashCode();
    }
}
