package com.norretia.video.laikan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import localserver.LocalServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The host's part, as Android does it for the app: starts the activities the app asks for, runs the
 * main looper (with time for the server's answers to come back), and shows what is on the screen.
 * The backend is the local server stand-in, started once per JVM and named through laikan.server.
 */
object AppHost {
    private val started: String by lazy { LocalServer.start(0) }
    /** The local server's base URL, named again in laikan.server (a test may have pointed it elsewhere). */
    val server: String get() = started.also { System.setProperty("laikan.server", it) }
    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** Starts the activity as the launcher (or another app) would: created, started, resumed, shown. */
    fun launch(intent: Intent): Activity {
        controllers.removeAll { it.get().application !== RuntimeEnvironment.getApplication() }
        val name = intent.component!!.className
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    fun launchApp(): Activity {
        server
        val app = RuntimeEnvironment.getApplication()
        return launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Runs the main looper for [millis] of app time, letting the server's answers arrive in between. */
    fun settle(millis: Long = 2_000) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = millis
        do {
            Thread.sleep(50)
            looper.idleFor(Duration.ofMillis(minOf(left, 250)))
            left -= 250
            startRequested()
        } while (left > 0)
        looper.idle()
    }

    /** Starts each activity the app asked for; finished ones are destroyed as the system does. */
    fun startRequested() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: break
            if (next.component?.packageName == RuntimeEnvironment.getApplication().packageName) launch(next)
        }
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    /** The activity on top: the last started that is not finishing. */
    fun top(): Activity? = controllers.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.get()

    /** The windows on screen (activities, then dialogs and pop-ups above them). */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().getWindowViews()
        .filter { it.isShown && it.windowVisibility == View.VISIBLE && it.width > 0 }
        .sortedBy { (it.layoutParams as WindowManager.LayoutParams).type }

    /** The visible texts of every window, top window last. */
    fun texts(): List<String> = windows().flatMap { texts(it) }

    /** The visible texts of one view tree, in order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws every window onto one bitmap, as the screen shows them, and writes it as a PNG. */
    fun screenshot(file: File) {
        val shown = windows()
        if (shown.isEmpty()) return
        val screen = RuntimeEnvironment.getApplication().resources.displayMetrics
        val bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (window in shown) {
            val at = Rect()
            Gravity.apply((window.layoutParams as WindowManager.LayoutParams).gravity, window.width, window.height,
                Rect(0, 0, bitmap.width, bitmap.height), at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Runs the app in steps until [done] holds, for 10 s of real time at most. */
    fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) settle(250)
    }

    /** Finds a shown view by its id name in the windows on screen, top window first. */
    fun <T : View> view(idName: String): T {
        val app = RuntimeEnvironment.getApplication()
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        @Suppress("UNCHECKED_CAST")
        return windows().reversed().firstNotNullOfOrNull { shown(it, id) } as T?
            ?: throw AssertionError("no view $idName on screen: ${texts()}")
    }

    /** The first shown view with [id] in the tree of [view]: hidden tabs hold the same ids. */
    private fun shown(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }

    /** The text of a TextView on screen, by its id name. */
    fun text(idName: String): String = view<TextView>(idName).text.toString()

    /**
     * The latest toast's text: the app's own toasts carry their text, utilcode's ToastUtils puts it in
     * the toast's view.
     */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast() ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /**
     * The user's side at the local server ([base], this JVM's unless named), by HTTP as the app sends
     * it: the JSON body, the token when there is one, and the signature headers (the server reads no
     * signature values).
     */
    fun post(path: String, token: String?, body: String = "{}", base: String = server): JsonObject {
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("token", it) }
        for (name in listOf("encryptedKey", "sign", "requestId", "timestamp")) connection.setRequestProperty(name, "1")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    /** Taps a view on screen by its id name, then lets the app answer. */
    fun tap(idName: String, millis: Long = 2_000) {
        view<View>(idName).performClick()
        settle(millis)
    }
}
