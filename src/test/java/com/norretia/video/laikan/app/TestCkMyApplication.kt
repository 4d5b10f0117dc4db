package com.norretia.video.laikan.app

import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * Robolectric takes this in place of CkMyApplication (the Test prefix) and makes the application
 * anew for each test; Koin is process-wide, so it is stopped after each test as a process end would.
 */
class TestCkMyApplication : CkMyApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        stopKoin()
    }
}
