/*
 * Reports whether the active network carries cellular or Wi-Fi transport, using
 * ConnectivityManager capabilities.
 */
package app.ad

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    /**
     * 检查设备当前是否通过蜂窝网络或WiFi连接
     * 
     * @param context 上下文对象
     * @return 如果当前网络使用蜂窝或WiFi传输返回true，否则返回false
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the result is false. Other
        // transports, such as Ethernet, also give false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
