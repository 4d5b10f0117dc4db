/*
 * Request callback whose error, success and finish handlers all do nothing.
 */
package com.norretia.video.laikan.ui

import com.dorvonix.base.xok.XOkCallBack

class MainActivityReqFirstSerConfigCallback : XOkCallBack {
    override fun error() {
    }

    override fun success() {
    }

    override fun finish() {
    }
}
