package shared.bar.core

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat

/**
 * 沉浸式状态栏：设置状态栏颜色与图标深浅，init() 时生效
 */
class ImmersiveBar private constructor(private val activity: Activity) {
    private var statusBarColorRes = 0
    private var lightMode = false

    /** 状态栏颜色(颜色资源 id) */
    fun setStatusBarColor(colorRes: Int): ImmersiveBar {
        statusBarColorRes = colorRes
        return this
    }

    /** true 为浅色背景深色图标 */
    fun setLightMode(lightMode: Boolean): ImmersiveBar {
        this.lightMode = lightMode
        return this
    }

    fun init() {
        val window = activity.window
        if (statusBarColorRes != 0) {
            window.statusBarColor = ContextCompat.getColor(activity, statusBarColorRes)
        }
        val decorView = window.decorView
        var flags = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = if (lightMode) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = flags
    }

    companion object {
        @JvmStatic
        fun of(activity: Activity): ImmersiveBar = ImmersiveBar(activity)
    }
}
