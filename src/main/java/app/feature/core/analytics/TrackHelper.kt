package app.feature.core.analytics

/**
 * 埋点的用户信息：登录后记下用户 id，之后的埋点事件都带上它
 */
object TrackHelper {
    @Volatile
    @JvmStatic
    var userId: String = ""
        private set

    @JvmStatic
    fun updateUserId(userId: String?) {
        this.userId = userId ?: ""
    }
}
