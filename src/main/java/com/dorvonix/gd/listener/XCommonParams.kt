/*
 * Holds mutable settings for one ad request, shared by subclasses. Each fluent setter assigns one
 * field and returns the same instance, so calls can be chained. It implements XBaseCallBack:
 * sxOnDestory drops the held Activity and sxOnShow does nothing. Two helpers convert between
 * pixels and density-independent pixels using the context's display density.
 */
package com.dorvonix.gd.listener

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

abstract class XCommonParams:XBaseCallBack {
    var activity: Activity? = null
    var width: Int = 0  //宽度
    var style: Int = 0  //样式
    var viewGroup: ViewGroup? = null //父容器
    var isSkippedVideo: Boolean = false
    var isCacheFinish:Boolean =false   //广告是否缓存完成
    var isPreload:Boolean=false //是否是预加载广告
    var isRewardVerify:Boolean =false //激励视频是否需要回调播放完成补发激励


    var xPostListener: XPostListener? = null
    /**
     * Nullable, and defaults to -1 rather than null.
     */
    var sourceTypeId: Int? = -1 /** 广告集预留字段 */
    var form: Int = 0 //广告来源：1穿山甲5GMSDK

    var sourceId:String?=null

    fun px2dip(context: Context, pxValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest value, e.g. 300px at density 2.0
        // gives 150.5, which becomes 150.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        // For example, 10dp at density 1.5 gives 15.5, which truncates to 15px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun setFrom(form: Int): XCommonParams {
        this.form = form
        return this
    }




/**
 * These setters return the base type, so a chain loses any subclass type after the first call.
 */
fun setActivity_2(activity: Activity?): XCommonParams {
    this.activity = activity
    return this
}
fun setPreload_2(preload:Boolean):XCommonParams{
    this.isPreload=preload
    return this
}
fun setSourceId_2(sourceId:String?):XCommonParams{
    this.sourceId=sourceId
    return this
}
    fun setWidth_2(width: Int): XCommonParams {
        this.width = width
        return this
    }
    fun setSourceTypeId_2(sourceTypeId: Int?): XCommonParams {
        this.sourceTypeId = sourceTypeId
        return this
    }

    fun setStyle_2(style: Int): XCommonParams {
        this.style = style
        return this
    }

    fun setViewGroup_2(viewGroup: ViewGroup?): XCommonParams {
        this.viewGroup = viewGroup
        return this
    }

    fun setXPostListener_2(xPostListener: XPostListener?): XCommonParams {
        this.xPostListener = xPostListener
        return this
    }


    override fun sxOnDestory() {
        // Clearing the reference means this object no longer points at the Activity after
        // teardown.
        activity = null
    }

    override fun sxOnShow() {
    }
}
