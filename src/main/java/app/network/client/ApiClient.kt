/*
 * Lazily builds an ApiService for one host type, on a client that shares the persistent cookie
 * jar.
 */
package app.network.client

import okhttp3.OkHttpClient

class ApiClient(hostType: Int) : BaseClient() {


    override fun configureClient(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieJarProvider.cookieJar)
    }

    val apiService: ApiService by lazy {
        createService(ApiService::class.java, hostType)
    }

}
