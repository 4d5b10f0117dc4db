package com.dorvonix.gd.listener

/**
 * The life of one ad request: load it (and show it when loaded), show it, tear it down.
 */
interface XBaseCallBack {
    fun sxOnLoadA()

    fun sxOnShow()

    fun sxOnDestory()
}
