package com.dorvonix.base.xbase

import android.app.Application

/**
 * Base Application of the SDK layer: keeps the running application so helpers without a Context
 * (SpUtils, ToastUtils2, the cookie jar, DeviceParams) can reach it.
 */
open class XBaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        xApp = this
    }

    companion object {
        lateinit var xApp: Application

        val appProperty: Application
            get() = xApp

        val appHolder: Companion
            get() = this

        @JvmStatic
        fun getApp(): Application = xApp
    }
}
