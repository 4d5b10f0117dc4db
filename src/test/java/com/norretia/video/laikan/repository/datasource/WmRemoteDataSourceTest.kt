package com.norretia.video.laikan.repository.datasource

import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.util.MmkvUtil
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WmRemoteDataSourceTest {
    @Test
    fun weChatLoginThenTokenCheckAndAccountThroughTheLocalServer() = runBlocking {
        System.setProperty("laikan.server", LocalServer.start(0))
        val source = WmRemoteDataSource()

        assertEquals(WmResultData.IsSuccess(false), source.checkWxToken())

        val login = source.loginByWechat(mapOf("code" to "wx-code-1", "fingerprint" to "f", "deviceId" to "d"))
        val token = (login as WmResultData.Success).data.token
        MmkvUtil.set("token", token)

        assertEquals(WmResultData.IsSuccess(true), source.checkWxToken())
        val account = source.getUserAccount()
        assertEquals(0, (account as WmResultData.Success).data.coin)
    }
}
