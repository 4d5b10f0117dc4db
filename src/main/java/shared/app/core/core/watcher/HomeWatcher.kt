package shared.app.core.core.watcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * 监听 Home 键：短按(homekey)与长按/多任务(recentapps)
 */
class HomeWatcher(private val context: Context) {
    private var listener: OnHomePressedListener? = null
    private var receiver: BroadcastReceiver? = null

    interface OnHomePressedListener {
        fun onHomePressed()
        fun onHomeLongPressed()
    }

    fun setOnHomePressedListener(listener: OnHomePressedListener) {
        this.listener = listener
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.getStringExtra("reason")) {
                    "homekey" -> this@HomeWatcher.listener?.onHomePressed()
                    "recentapps" -> this@HomeWatcher.listener?.onHomeLongPressed()
                }
            }
        }
    }

    fun startWatch() {
        receiver?.let { context.registerReceiver(it, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) }
    }

    fun stopWatch() {
        receiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
