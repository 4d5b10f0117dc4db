package com.norretia.video.laikan.util

import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 防重复点击：一秒内只响应第一次点击
 */
object RxUtils {

    interface OnEvent {
        fun onEventClick()
    }

    @JvmStatic
    fun doubleClick(view: View, onEvent: OnEvent) {
        Observable.create<View> { emitter ->
            view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(it) }
            emitter.setCancellable { view.setOnClickListener(null) }
        }
            .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { onEvent.onEventClick() }
    }
}
