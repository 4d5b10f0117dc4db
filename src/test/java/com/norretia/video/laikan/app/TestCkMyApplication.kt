package com.norretia.video.laikan.app

import app.drama.util.AdUtils
import app.util.device.SpUtils
import com.norretia.video.laikan.util.ClickUtil
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * Robolectric takes this in place of CkMyApplication (the Test prefix) and makes the application
 * anew for each test; Koin and the app's static stores are process-wide, so they are dropped after
 * each test as a process end would.
 */
class TestCkMyApplication : CkMyApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        stopKoin()
        SpUtils.instances.clear()
        AdUtils::class.java.getDeclaredField("wxApi").apply { isAccessible = true }.set(AdUtils, null)
        ClickUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(ClickUtil, 0L)
    }
}
