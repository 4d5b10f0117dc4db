package lib.log.core.util

import android.util.Log

/**
 * The view models' debug log line.
 */
object LogUtil {
    fun log(message: String) {
        Log.d("LogUtil", message)
    }
}
