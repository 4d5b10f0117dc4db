/*
 * Shows a full-width panel pinned to the bottom of the screen that plays a frame animation from
 * its image view while the activity is alive. The animation is started in onCreate and kept in a
 * field so that onDestroy can stop it.
 */
package com.norretia.video.laikan.ui.mine

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.norretia.video.laikan.R

class WmUsageDialogActivity : AppCompatActivity() {
    /**
     * Held so onDestroy can stop the same animation that onCreate started.
     */
    private var drawable: AnimationDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wm_dialog_usage_dialog_activity)
        // Turns the activity window into a bottom sheet: it is anchored to the bottom edge,
        // stretched to full width, and only as tall as its content.
        window.setGravity(Gravity.BOTTOM)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes

        // The image view's drawable must be an AnimationDrawable, and it is started straight away
        // rather than waiting for a later lifecycle step.
        val drawable = (findViewById(R.id.iv_usage_anim) as ImageView).drawable as AnimationDrawable
        this.drawable = drawable
        drawable?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animation only if it is still running when the activity is torn down.
        drawable?.let {
            if (it.isRunning) {
                it.stop()
            }
        }

    }
}
