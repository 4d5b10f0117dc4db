package com.norretia.video.laikan.util.bus

import android.os.Handler
import android.os.Looper

/**
 * 进程内事件总线：sendEvent 把事件在主线程依次交给已登记的监听者
 */
class Bus private constructor() {
    private val listeners = ArrayList<(BusEvent) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())

    @Synchronized
    fun addListener(listener: (BusEvent) -> Unit) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: (BusEvent) -> Unit) {
        listeners.remove(listener)
    }

    fun sendEvent(event: BusEvent) {
        handler.post {
            val current = synchronized(this) { ArrayList(listeners) }
            current.forEach { it(event) }
        }
    }

    companion object {
        private val INSTANCE = Bus()

        @JvmStatic
        fun getInstance(): Bus = INSTANCE
    }
}
