package app.config.sync

/** Hands out the shared [PrefsStore]. */
object CacheHolder {

    @JvmStatic
    fun getShared(): PrefsStore = PrefsStore.getInstanceLazy()
}
