/*
 * Shows the received string, possibly null, as a short toast.
 */
package com.norretia.video.laikan.ui.makemoney

import app.util.device.ToastUtils2

object StartObserveShortToast1 : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        ToastUtils2.showShort(it)
    }
}
