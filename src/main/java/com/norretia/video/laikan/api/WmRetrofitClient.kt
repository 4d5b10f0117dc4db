/*
 * Concrete client for one host type; each subclass build attaches the shared CookieHolder cookie
 * jar.
 */
package com.norretia.video.laikan.api

import okhttp3.OkHttpClient

import app.drama.util.CookieHolder

class WmRetrofitClient(hostType:Int) : WmBaseRetrofitClient() {

    /**
     * Built on first access and then reused, so its headers are fixed at that point.
     */
    val service by lazy {
        getService(WmApiService::class.java, hostType)
    }

    val hgService by lazy {
        getHgService(WmApiService::class.java, hostType)
    }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(
            CookieHolder.cookieJar
        )
    }

}
