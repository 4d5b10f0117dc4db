/*
 * Keeps a process-wide stack of activities, reached through the lazily built INSTANCE. addActivity
 * pushes an activity, and currentActivity reads the top. destoryActivity and finishActivity both
 * drop a tracked activity from the stack and then finish it. popAllActivityExceptOne takes
 * activities from the top one at a time, finishing or setting aside each, and then rebuilds the
 * stack from the kept ones.
 */
package com.dorvonix.base.utils

import android.app.Activity
import android.util.Log
import java.util.Stack

class XIActivityUtil private constructor() {
    var mActivityStack: Stack<Activity>? = Stack()

    fun addActivity(activity: Activity) {
        mActivityStack!!.add(activity)
    }

    fun currentActivity(): Activity? {
        return if (mActivityStack != null && !mActivityStack!!.empty()) {
            mActivityStack!!.lastElement()
        } else null
    }

    fun destoryActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        if (mActivityStack!!.contains(activity)) {
            mActivityStack!!.remove(activity)
            activity.finish()
        }
    }

    fun finishActivity(activity: Activity?) {
        if (activity == null) return
        if (mActivityStack!!.contains(activity)) {
            mActivityStack!!.remove(activity)
            activity.finish()
        }
    }

    fun getActivity(cls: Class<*>): Activity? {
        if (mActivityStack != null) {
            for (activity in mActivityStack!!) {
                // The runtime class must match exactly, so subclasses of cls do not count, and the
                // oldest match is returned first.
                if (activity.javaClass == cls) {
                    return activity
                }
            }
        }
        return null
    }
    fun popAllActivity() {
        popAllActivityExceptOne(null)
    }

    fun popAllActivityExceptOne(cls: Class<*>?) {
        val kept = ArrayList<Activity>()
        var activity = currentActivity()
        while (activity != null) {
            if (cls != null && activity.javaClass == cls) {
                mActivityStack!!.remove(activity)
                // The loop visits activities top-down, so inserting at index 0 restores their
                // bottom-to-top order: for a stack [A, X, B] with A and B kept, B gives [B], X is
                // finished, and A gives [A, B].
                kept.add(0, activity)
            } else {
                Log.i("FloatWindownService",activity.localClassName)
                destoryActivity(activity)
            }
            activity = currentActivity()
        }
        // The loop only ends once the stack is empty, so the clear makes sure it starts empty
        // before the kept activities go back.
        mActivityStack!!.clear()
        mActivityStack!!.addAll(kept)
    }

    companion object {
        @JvmStatic
        val INSTANCE: XIActivityUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { XIActivityUtil() }
    }
}
