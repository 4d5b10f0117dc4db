package app.sdk.core.log

import app.sdk.log.Logger2

/**
 * Log lines of the tracking steps; printed through Logger2, so only in debuggable builds.
 */
object TrackLogger {
    @JvmStatic
    fun log(tag: String, message: String) = Logger2.info(tag, message)
}
