/*
 * Counts down from a given duration in one-second ticks, writing the minutes and seconds into
 * MainActivity's tv_count_time view. When it finishes, it calls setBoxCanAward.
 */
package com.norretia.video.laikan.ui

import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView
import com.norretia.video.laikan.R

class MainActivityCountDownTimer(time: Long, private val activity: MainActivity) : CountDownTimer(time, 1000) {
    override fun onTick(ms: Long) {
        //分
        val start = ms / 1000
        // For example, ms=125000 gives start 125, min 2 and second 5; the minutes wrap at 60, so
        // whole hours are dropped.
        val min = start / 60 % 60
        val second = start % 60
        activity.findViewById<TextView>(R.id.tv_count_time).text =
            java.lang.String.format(activity.resources?.getString(R.string.count_down_time)!!, min, second)
    }

    override fun onFinish() {
        Log.e("wey", "count time is finished")
            activity.setBoxCanAward()
    }
}
