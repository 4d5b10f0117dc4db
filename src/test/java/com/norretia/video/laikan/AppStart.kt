package com.norretia.video.laikan

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: launches the app in its host (Robolectric) as Android does, from the manifest's
 * launcher activity with the real Application, against the local server stand-in, and writes what
 * each screen it reaches shows to target/start/ (a PNG and its visible texts). Not a test; run it
 * with the README's start command. -Dlaikan.seconds sets how long the app runs (default 20).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        println("AppStart: server ${AppHost.server}")
        AppHost.launchApp()
        var shown = ""
        var screens = 0
        repeat(Integer.getInteger("laikan.seconds", 20)) {
            AppHost.settle(1_000)
            val screen = AppHost.top()?.javaClass?.simpleName ?: return@repeat
            val texts = AppHost.texts()
            if ("$screen $texts" != shown) {
                shown = "$screen $texts"
                val name = "%02d-%s".format(++screens, screen)
                AppHost.screenshot(File(out, "$name.png"))
                File(out, "$name.txt").writeText(texts.joinToString("\n"))
                println("AppStart: $name shows $texts")
            }
        }
    }
}
