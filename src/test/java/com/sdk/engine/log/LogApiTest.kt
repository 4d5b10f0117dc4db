package com.sdk.engine.log

import android.app.Application
import com.sdk.engine.log.components.LogConfiguration
import com.sdk.engine.log.components.LogStorage
import com.sdk.engine.log.data.LogConfParams
import com.sdk.engine.log.data.TrackLog
import com.sdk.engine.log.exception.ResponseError
import com.sdk.engine.log.option.IHttpClientCallback
import com.sdk.engine.log.utils.LogEncryptor
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress

/** The log part: encrypted rotating files, and their upload to the configured logUrl. */
@RunWith(RobolectricTestRunner::class)
class LogApiTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun configuration(name: String, logUrl: String = "") = LogConfiguration.Builder.createDefaultBuilder(
        app, LogConfParams().apply { logFileName = name; this.logUrl = logUrl }
    ).build()

    private fun File.records() = readLines().also { assertEquals(LogEncryptor.VERSION_LINE.trim(), it[0]) }
        .drop(1).map { LogEncryptor.decrypt(it).trimEnd('\n') }

    @Test
    fun linesRotateAcrossFilesAndDecryptBack() {
        val config = configuration("rotate")
        LogStorage.addModuleDir(config.logFileDir)
        val lines = (0 until 300).map { "line $it " + "x".repeat(100) }
        val storage = LogStorage(config)
        lines.forEach(storage::writeToStorage)
        val files = File(config.logFileDir).listFiles()!!.sortedBy { it.name.substringAfterLast('_').removeSuffix(".log").toInt() }
        assertTrue(files.size > 1)
        files.forEach { assertTrue(it.length() < 20480) }
        assertEquals(lines, files.flatMap { it.records() })

        // A stale-format file next to a full one is dropped; the full one stays.
        files.drop(1).forEach { it.delete() }
        val stale = File(files[0].parent, files[0].name.replace("_0.log", "_1.log"))
        stale.writeText("OLD_FORMAT\n")
        LogStorage(config).writeToStorage(lines[0])
        assertEquals(lines.take(files[0].records().size), files[0].records())
        assertFalse(stale.exists())
        assertEquals(listOf(lines[0]), File(files[0].parent, files[0].name.replace("_0.log", "_2.log")).records())
    }

    @Test
    fun filesAreDeletedOnlyAfterTheServerAccepts() {
        var status = 500
        val bodies = ArrayList<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies.add(exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1))
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        try {
            val results = ArrayList<String>()
            val config = configuration("upload", "http://127.0.0.1:${server.address.port}/log")
            LogApi.init(config, object : IHttpClientCallback {
                override fun onFailed(responseError: ResponseError?) { results.add("failed " + responseError?.errorCode) }
                override fun onSuccess() { results.add("success") }
            })
            LogApi.onEvent(TrackLog("ad_click", "{\"ad_id\":\"c1\"}"))
            val file = File(config.logFileDir).listFiles()!!.single()

            LogApi.sendLog()
            assertEquals(listOf("failed 30300"), results)
            assertTrue(file.exists())

            status = 200
            LogApi.sendLog()
            assertEquals(listOf("failed 30300", "success"), results)
            assertFalse(file.exists())
            assertTrue(bodies[1].contains("name=\"avlLogFile\"") && bodies[1].contains("#ID;") && bodies[1].contains(LogEncryptor.VERSION_LINE))

            // no server to answer: the callback is told of the failure, and the file stays
            LogApi.onEvent(TrackLog("ad_click", "{\"ad_id\":\"c2\"}"))
            server.stop(0)
            LogApi.sendLog()
            assertEquals("failed null", results.last())
            assertEquals(1, File(config.logFileDir).listFiles()!!.size)
        } finally {
            server.stop(0)
        }
    }
}
