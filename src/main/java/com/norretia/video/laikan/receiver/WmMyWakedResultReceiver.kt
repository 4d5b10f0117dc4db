/*
 * When the push library reports the app was woken, this runs the base handling and then calls
 * XCM.reqReportActivity with "1".
 */
package com.norretia.video.laikan.receiver

import cn.jpush.android.service.WakedResultReceiver
import com.dorvonix.base.XCM

/**
 * Description:应用被拉活（即应用原来已经死亡，因为其他应用或服务通过Jpush拉活了这个应用）情况下，会回调此Receiver
 */
class WmMyWakedResultReceiver : WakedResultReceiver() {

    override fun onWake(wakeType: Int) {
        super.onWake(wakeType)
        XCM.reqReportActivity("1")
    }
}
