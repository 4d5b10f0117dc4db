package app.util.device

import android.app.WallpaperManager
import android.content.Context

object LiveWallpaperChecker {

    fun isLiveWallpaperActive(context: Context): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(context)
        val info = wallpaperManager.wallpaperInfo
        return if (info != null && info.packageName == context.packageName) {
            //true当前设置是这个动态壁纸
            true
        } else {
            //false当前没有设置动态壁纸或者设置的是其他的动态壁纸
            false
        }
    }
}
