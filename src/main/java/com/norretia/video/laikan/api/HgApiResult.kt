/*
 * Wraps a response from the user/ endpoints. apiData returns data only on code 200. On 501 it
 * starts SplashActivity and then throws WmApiException, the same as it does for every other code.
 */
package com.norretia.video.laikan.api

import android.content.Intent
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.ui.splash.SplashActivity
import com.blankj.utilcode.util.ActivityUtils

data class HgApiResult<T>(
    val code: Int,
    val data: T,
    val message: String,
    val success: Boolean
) {
    fun apiData(): T {
        if (code == 200) {
            return data
        } else if (code == 501) {
            // Session no longer valid: go back to the splash screen before failing
            var intent = Intent(
                CkMyApplication.getContext(),
                SplashActivity::class.java
            )
            ActivityUtils.startActivity(intent)
        }
        throw WmApiException(code, this.message)
    }
}
