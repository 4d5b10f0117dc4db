/*
 * Holds app identity and debug settings alongside a Context and a required appSource, with setters
 * that return this so calls chain, e.g. XConfigs(ctx, src).setAppChannel(ch).setOaid(id). Any
 * field never set keeps its initial value.
 */
package com.dorvonix.base.bean

import android.content.Context

class XConfigs {
    val context: Context
    val appSource: String //应用来源(必填)
    /**
     * It is nullable, so readers must handle null even though it starts as false.
     */
    var isDebug: Boolean? = false //是否调试模式

    /**
     * 是否输出全量log,不过滤
     */
    var isLogDebug: Boolean? = false

    /**
     * 应用类型
     */
    var appType: Int? = 0
    var appChannel: String = "" //渠道号
    var appPackage: String = ""  //包名
    var appVersion: String = "" //app版本
    var appUid: String = ""  //媒体侧Id
    var userId: String = "" //媒体侧用户Id
    var oaid: String = "" //oaid
    /**
     * context and appSource are fixed here, while every other field stays mutable through the
     * setters or direct assignment.
     */
    constructor(context: Context, appSource:String ) {
        this.context = context
        this.appSource = appSource
    }

    /**
     * Calling it with no argument resets appType to 0.
     */
    fun setAppType(appType: Int = 0): XConfigs {
        this.appType = appType
        return this
    }

    /**
     * Shares the property's name but returns this so it can be chained, which the property's own
     * setter cannot do.
     */
    fun isDebug(isDebug: Boolean): XConfigs {
        this.isDebug = isDebug
        return this
    }

    fun setAppChannel(appChannel: String): XConfigs {
        this.appChannel = appChannel
        return this
    }

    fun setAppPackage(appPackage: String): XConfigs {
        this.appPackage = appPackage
        return this
    }

    fun setAppUid(appUid: String): XConfigs {
        this.appUid = appUid
        return this
    }

    fun setAppVersion(appVersion: String): XConfigs {
        this.appVersion = appVersion
        return this
    }

    fun setOaid(oaid: String): XConfigs {
        this.oaid = oaid
        return this
    }

    fun setUserId(userId: String): XConfigs {
        this.userId = userId
        return this
    }

}
