package com.norretia.video.laikan.vm

import android.os.Looper
import android.util.Base64
import app.data.repository.WeChatLoginRepository
import com.google.gson.JsonParser
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashViewModelLoginTest {
    @Test
    fun weChatLoginSendsTheCollectedDeviceFingerprint() {
        val bodies = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val reply = """{"code":200,"success":true,"message":"ok","data":{"token":"t1","useDays":1,"userId":"u1"}}""".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            System.setProperty("laikan.server", "http://127.0.0.1:${server.address.port}/")
            val viewModel = SplashViewModel(WeChatLoginRepository(WmRemoteDataSource()))
            viewModel.requestLogin("wx-code")
            var body: String? = null
            val deadline = System.currentTimeMillis() + 10_000
            while (body == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                body = bodies.poll(50, TimeUnit.MILLISECONDS)
            }
            val sent = JsonParser.parseString(body!!).asJsonObject
            assertEquals("wx-code", sent.get("code").asString)
            val fingerprint = String(Base64.decode(sent.get("fingerprint").asString, Base64.DEFAULT))
            assertTrue(fingerprint, fingerprint.contains("com.norretia.video.laikan"))
        } finally {
            server.stop(0)
        }
    }
}
