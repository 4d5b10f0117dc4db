package app.core.util

import cn.zenbedex.android.device.info.DeviceInfoManager
import cn.zenbedex.android.shell.TDOption
import com.blankj.utilcode.util.Utils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 设备指纹(black box)：由 cn.zenbedex 的设备信息采集生成
 */
object PushManager {
    @JvmStatic
    fun getBlackBox(): String {
        val manager = DeviceInfoManager.getInstance(Utils.getApp())
        val latch = CountDownLatch(1)
        manager.collect(TDOption(), latch)
        latch.await(3, TimeUnit.SECONDS)
        return manager.readConfigForDemotion() ?: ""
    }
}
