package app.sdk.core.util

object TimeUtils {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
