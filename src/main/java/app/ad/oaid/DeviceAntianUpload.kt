/*
 * Posts device parameters through ApiClient(5)'s getDeviceAntian call on the IO dispatcher. Only
 * when the reply has code 200 and data does it store that data's state as an Int under
 * antian_device_state.
 */
package app.ad.oaid

import android.util.Log
import com.dorvonix.base.utils.XMmkvUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.client.ApiClient

object DeviceAntianUpload {

    suspend operator fun CoroutineScope.invoke(params: Map<String, Any>) {
        try {
            val response = withContext(Dispatchers.IO) { ApiClient(5).apiService.getDeviceAntian(params) }
            val decryptString = response?.data
            if (response?.code == 200 && decryptString != null) {
                Log.v("Risk:", "deviceAntian state:" + decryptString.state)
                // A null state skips the write, so any value stored earlier stays in place.
                decryptString.state?.also {
                    XMmkvUtils.set("antian_device_state", it.toInt())
                }
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }
}
