package cn.zenbedex.android.device.binding.vendor;

import cn.zenbedex.android.common.prefs.ContextHolder;

final class PackageNameProvider {

    private PackageNameProvider() {
    }

    /**
     * The package of the held application context.
     */
    static String getPackageName() {
        return ContextHolder.getAppContext().getPackageName();
    }
}
