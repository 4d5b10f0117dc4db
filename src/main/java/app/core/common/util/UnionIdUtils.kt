package app.core.common.util

import android.content.Context
import com.blankj.utilcode.util.Utils
import java.util.UUID

/**
 * 本机的唯一标识：首次取用时生成并保存，之后不变
 */
object UnionIdUtils {
    private const val KEY = "union_id"

    @JvmStatic
    fun unionId(): String {
        val prefs = Utils.getApp().getSharedPreferences("union_id_store", Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY, it).apply()
        }
    }
}
