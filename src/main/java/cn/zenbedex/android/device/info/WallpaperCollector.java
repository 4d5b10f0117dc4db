package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class WallpaperCollector {

    private WallpaperCollector() {
    }

    static Fetcher collect(Context context) {
        return () -> android.app.WallpaperManager.getInstance(context).getDesiredMinimumWidth();
    }
}
