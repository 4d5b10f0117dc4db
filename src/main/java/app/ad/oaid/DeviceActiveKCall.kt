/*
 * Sends registration tracking parameters through ApiClient(7)'s trackRegister call on the IO
 * dispatcher and returns whatever response that call produces, untyped, to the caller.
 */
package app.ad.oaid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.client.ApiClient

object DeviceActiveKCall {

    suspend operator fun CoroutineScope.invoke(params: Map<String, Any>): Any? {
        return withContext(Dispatchers.IO) {
            ApiClient(7).apiService.trackRegister(params)
        }
    }
}
