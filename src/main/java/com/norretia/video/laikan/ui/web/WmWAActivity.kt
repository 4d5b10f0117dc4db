/*
 * Shows a web page in a WebView, taking the URL and an optional title from the launching intent's
 * extras. initData reads the extras, then initViewsAndEvents sets up the status bar, configures
 * the WebView, loads the URL and wires the back button. On the first finished page load, the
 * stored token is written into the page's localStorage and the page is reloaded once, guarded by
 * isLoad. Some payment URLs are intercepted: one prefix is reloaded with a Referer header and its
 * redirect_url is saved for onResume, while the other scheme is passed to an external app. The
 * page can call goMain through the "android" bridge to return RESULT_OK and close.
 */
package com.norretia.video.laikan.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.base.BaseActivity
import com.norretia.video.laikan.util.StatusBarUtil

import com.norretia.video.laikan.util.MmkvUtil
import app.util.device.ToastUtils2

import kotlinx.android.synthetic.main.activity_wawds_windows.*

import java.util.HashMap

class WmWAActivity : BaseActivity() {
    /**
     * Filled from the intercepted URL's query in shouldOverrideUrlLoading, then loaded and cleared
     * in onResume, so it is used once when the user comes back.
     */
    private var redirect_url: String? = null
    /**
     * Stays true after the first token injection, so the onPageFinished that follows the reload
     * does not inject again and reload in a loop.
     */
    var isLoad = false
    private var mUrl: String? = null
    private var mInitTitle: String? = null

    /**
     * Absent keys default to an empty string rather than null, so once extras exist mInitTitle is
     * non-null; with no "title" extra, the title bar shows "" instead of the page title.
     */
    public fun getBundleExtras(extras: Bundle) {
        mUrl = extras.getString("url", "")
        mInitTitle = extras.getString("title", "")
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_wawds_windows
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // With no extras at all, mUrl stays null and nothing is loaded, and mInitTitle stays null,
        // so the page's own title is shown.
        val intent1 = intent
        val extras1 = intent1.extras
        if (extras1 != null) {
            getBundleExtras(extras1)
        }

        initViewsAndEvents()
    }

    fun initLisenter() {
        iv_back.setOnClickListener {
            finish()
        }
    }

    fun initViewsAndEvents() {
        StatusBarUtil.setPaddingSmart(this, rl_top)
        StatusBarUtil.darkMode(this, true)
        // Configured before loadUrl so the clients, JavaScript and the bridge are all in place for
        // the first load.
        initWebView();
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl)
        }
        initLisenter()
    }

    @SuppressLint("JavascriptInterface")
    private fun initWebView() {
        val webSettings = webView.settings;
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webView.webViewClient = webClien
        webView.webChromeClient = webChomrClient
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.setAppCacheEnabled(false)
        // Uses cached resources even when they are expired, and goes to the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)

        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setUseWideViewPort(true);      //调整到适合webview大小
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN//  支持内容适配
        webSettings.setDisplayZoomControls(true)
        webSettings.defaultFontSize = 12

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Allows remote WebView debugging only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Exposes this activity to page scripts as window.android; on API 17 and later only
        // methods marked @JavascriptInterface, here goMain, can be called.
        webView.addJavascriptInterface(this, "android")
    }

    /**
     * 供 h5调用
     */
    @JavascriptInterface
    fun goMain() {
        // An empty intent carries no data; the caller receives only RESULT_OK.
        setResult(Activity.RESULT_OK, Intent())
        finish()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the whole screen instead of stepping back through WebView history; super is
        // still called afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Checks every installed package name; returns false when the list is null or nothing matches
     * the literal.
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager: PackageManager = context.packageManager
        val pinfo: List<PackageInfo>? = packageManager.getInstalledPackages(0)
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn: String = pinfo.get(i).packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * WebViewClient 对象。
     * WebView 视图实现回调函数接口，例如网页内的链接点击跳转事件
     */
    val webClien: WebViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The token is written first and the page reloaded, so scripts that read
                // localStorage on startup can see it; the token is placed inside a single-quoted
                // JS string.
                if (!isLoad) {
                    webView.evaluateJavascript(
                        "window.localStorage.setItem('token','" + MmkvUtil.getString(
                            "token"
                        ) + "');",
                        null
                    )
                    webView.reload()
                    isLoad = true

                }
            } else if (!isLoad) {
                // On pre-KitKat devices a javascript: URL performs the same localStorage write as
                // the branch above.
                webView.loadUrl("javascript:(function(){window.localStorage.setItem('token','" + MmkvUtil.getString(
                    "token"
                ) + "')})()")
                webView.reload()
                isLoad = true
            }

        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            // Any SSL error stops the load instead of proceeding.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            //重定向处理
            try {
                // Saves redirect_url, then reloads the same URL with a Referer header; returning
                // true keeps the WebView from loading it a second time.
                if (url.startsWith("https://wx.tenpay.com/cgi-bin")) {
                    val uri = Uri.parse(url)
                    val redirect_url = uri.getQueryParameter("redirect_url")
                    this@WmWAActivity.redirect_url = redirect_url
                    //加上Referer
                    val extraHeaders: MutableMap<String, String> =
                        HashMap()
                    extraHeaders["Referer"] = "https://referer.example/"
                    webView.loadUrl(url, extraHeaders)
                    return true
                }else if (url.startsWith("weixin://wap/pay?")){
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val content_url = Uri.parse(url)
                    intent.data = content_url
                    startActivity(intent)
                    return true;
                }
                // Every other URL is also loaded explicitly in this WebView, and true is returned
                // either way.
                webView.loadUrl(url)
            } catch (e: Exception) {
                ToastUtils2.showShort("检测到您还未安装微信")
                webView.goBack()
            }

            return true
        }

    }
    val webChomrClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            //如果传入了标题
            if (mInitTitle != null) {
                tv_title.text = mInitTitle
            } else {
                tv_title.text = title
            }

        }
    }


    override fun onResume() {
        super.onResume()
        // resumeTimers affects every WebView in the process, not only this one.
        webView.resumeTimers()
        webView.onResume()
        // On returning from the external app, the saved redirect page is loaded once.
        if (!TextUtils.isEmpty(redirect_url)){
            webView.loadUrl(redirect_url!!)
            redirect_url = null
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            webView.removeAllViews()
            // Child views are removed before destroy; any exception thrown here is ignored.
            webView.destroy()
        }catch (e: Exception){

        }

    }
    override fun finish() {
        super.finish();
        // Clears the static callback so it is not held after this screen closes.
        webLoadCallBack = null;

    }

    companion object{
        @JvmStatic
        fun setWebLoadCallBack(webLoadCallBackParams: WmWebHelper.WebLoadCallBack?){
            webLoadCallBack = webLoadCallBackParams;
        }

        private  var webLoadCallBack : WmWebHelper.WebLoadCallBack ?= null;


    }

}
