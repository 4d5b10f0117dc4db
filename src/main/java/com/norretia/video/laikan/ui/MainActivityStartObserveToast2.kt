/*
 * Shows the received string as a short toast, the same as MainActivityStartObserveToast1.
 */
package com.norretia.video.laikan.ui

import app.util.device.ToastUtils2

object MainActivityStartObserveToast2 : (String) -> Unit {
    override fun invoke(msg: String) {
        ToastUtils2.showShort(msg)
    }
}
