package lib.resource.core.core

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

object ResourceUtil {
    /** 按资源 id 取应用里的图片 */
    @JvmStatic
    fun getDrawable(resId: Int): Drawable = ContextCompat.getDrawable(Utils.getApp(), resId)!!
}
