package app.prefs.core.common

import android.content.Context
import android.content.SharedPreferences
import com.dorvonix.base.xbase.XBaseApp

/**
 * App-wide SharedPreferences store of single flags and values: the token check result
 * ("is_valid") and the red-envelope award progress ("red_award_progress").
 */
class TypedConstant private constructor(private val prefs: SharedPreferences) {

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

    fun setAgreementStatus(key: String, status: Boolean?) {
        prefs.edit().putBoolean(key, status == true).apply()
    }

    /** Float, Int, Long, Boolean and String values; any other type is not stored. */
    fun edit(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Float -> editor.putFloat(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
        }
        editor.apply()
    }

    companion object {
        @Volatile
        private var instance: TypedConstant? = null

        fun getInstance(): TypedConstant = instance ?: synchronized(this) {
            instance ?: TypedConstant(
                XBaseApp.getApp().getSharedPreferences("typed_constant", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
