package app.feature.core.listener

import app.listener.StringCallback
import app.listener.StringConsumer
import app.util.device.DeviceIdHelper
import com.blankj.utilcode.util.Utils
import com.norretia.video.laikan.util.XMiitHelper

/** 设备 id(读取不到时为空串) */
fun getDeviceId(consumer: StringConsumer) {
    consumer.accept(DeviceIdHelper.getDeviceId())
}

/** OAID，由移动安全联盟 SDK 异步给出 */
fun getOaid(callback: StringCallback) {
    XMiitHelper { oaid, _ -> callback.onResult(oaid ?: "") }.getDeviceIds(Utils.getApp())
}
