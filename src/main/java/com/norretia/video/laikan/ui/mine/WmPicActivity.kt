/*
 * Shows one picture and shares it to WeChat as an image message. initView sets up the status bar,
 * registers the WeChat API object and loads the picture from the "url" extra. initData wires the
 * back button and two share buttons. Both share handlers decode the same file into a bitmap, build
 * a full image plus a scaled thumbnail, and send a request. They differ only in the target scene:
 * a chat session or the timeline. initView must run before initData, because the share handlers
 * use both api and url.
 */
package com.norretia.video.laikan.ui.mine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.base.BaseActivity
import com.norretia.video.laikan.util.RxUtils
import com.norretia.video.laikan.util.StatusBarUtil
import com.norretia.video.laikan.util.WeixinAvilibleUtils
import com.norretia.video.laikan.util.WxUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import com.bumptech.glide.Glide
import app.util.device.ToastUtils2

class WmPicActivity : BaseActivity() {
    /**
     * Stays null until initView assigns it; the share handlers dereference it with !! and so
     * depend on that order.
     */
    var api: IWXAPI? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_wm_pic
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this@WmPicActivity, findViewById<RelativeLayout>(R.id.rl))
        StatusBarUtil.darkMode(this@WmPicActivity)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        api!!.registerApp("YOUR_WX_APP_ID")
        // A missing extra becomes an empty string rather than null, so url is never null in the
        // later File(url) calls.
        url = intent.getStringExtra("url") ?: ""
        Glide.with(this).load(url).into(findViewById<ImageView>(R.id.iv_pic))
    }


    override fun initData() {

        findViewById<ImageView>(R.id.iv_back_pic_activity).setOnClickListener {
            finish()
        }

        RxUtils.doubleClick(findViewById<LinearLayout>(R.id.ll_wx), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (WeixinAvilibleUtils().isWeixinAvilible(this@WmPicActivity)) {
                    // decodeFile yields null when the path cannot be read or decoded as an image,
                    // and the elvis return then ends the click without sending anything.
                    val bmp = BitmapFactory.decodeFile(
                        File(url).absolutePath
                    ) ?: return
                    val imgObj = WXImageObject(bmp)
                    val msg = WXMediaMessage()
                    msg.mediaObject = imgObj

                    //设置缩略图
                    val thumbBmp = Bitmap.createScaledBitmap(bmp, 130, 160, true)
                    bmp.recycle()
                    msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true)
                    val req = SendMessageToWX.Req()
                    req.transaction = buildTransaction("img")
                    req.message = msg
                    // WXSceneSession sends to a single chat; this is the only difference from the
                    // handler below.
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    //调用api接口发送数据到微信
                    api!!.sendReq(req)
                } else {
                    ToastUtils2.showShort("请先安装微信")
                }
            }
        })

        RxUtils.doubleClick(findViewById<LinearLayout>(R.id.ll_wx_pyq), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (WeixinAvilibleUtils().isWeixinAvilible(this@WmPicActivity)) {
                    //初始化一个WXImageObject对象
                    val bmp = BitmapFactory.decodeFile(
                        File(url).absolutePath
                    ) ?: return
                    val imgObj = WXImageObject(bmp)
                    val msg = WXMediaMessage()
                    msg.mediaObject = imgObj

                    //设置缩略图
                    val thumbBmp = Bitmap.createScaledBitmap(bmp, 130, 160, true)
                    bmp.recycle()
                    msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true)
                    val req = SendMessageToWX.Req()
                    req.transaction = buildTransaction("img")
                    req.message = msg
                    // WXSceneTimeline posts to the timeline instead of a chat session.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                    //调用api接口发送数据到微信
                    api!!.sendReq(req)
                } else {
                    ToastUtils2.showShort("请先安装微信")
                }
            }
        })

    }

    /**
     * Assigned from the intent in initView and read by both share handlers as a local file path.
     */
    var url: String = ""
    /**
     * Appends the current epoch milliseconds to the type, so "img" gives something like
     * "img1700000000000". A null type gives just the digits. Two calls within the same millisecond
     * return the same string.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }
}
