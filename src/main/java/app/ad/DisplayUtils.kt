/*
 * Converts between pixels and dp using the display density, detaches a view from its parent, and
 * measures the screen width in dp.
 */
package app.ad

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object DisplayUtils {
    /**
     * 将像素值转换为dp
     * @param pxValue 像素值
     * @return 对应的dp值
     */
    fun pxToDp(pxValue: Float): Int {
        // Uses the system density rather than a context's. Adding 0.5 before truncating rounds to
        // the nearest value: at density 2.0, 31 px gives 16.0, so 16, and 29 px gives 15.0, so 15.
        return (pxValue / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 将dp转换为像素值
     * @param dpValue dp值
     * @return 对应的像素值
     */
    fun dpToPx(dpValue: Float): Int {
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 移除视图的父容器
     * @param view 需要处理的视图
     */
    fun removeFromParent(view: View?) {
        if (view != null) {
            val parent = view.parent
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
        }
    }

    fun getScreenWidthDp(context: Context): Float {
        val densisy = context.resources.displayMetrics.density
        val screenWidthPx = context.resources.displayMetrics.widthPixels
        // A zero or negative density is treated as 1. The added 0.5 stays as a fraction here, so
        // 1080 px at density 2.75 gives about 393.2.
        return screenWidthPx / (if (densisy <= 0f) 1f else densisy) + 0.5f
    }
}
