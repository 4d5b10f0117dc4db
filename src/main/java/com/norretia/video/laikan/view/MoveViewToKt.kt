package com.norretia.video.laikan.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.norretia.video.laikan.R
import kotlin.math.min
import kotlin.math.sqrt

class MoveViewToKt@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.item_move_to_ball, this)
    }

    private var parentWidth = 0
    private var parentHeight = 0

    // Top of parent in window
    private var parentTop = 0
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var dragged = true
    private val snapEnabled = true // Snap to left or right edge after drag
    private val touchEnabled = true // Can be dragged

    // Bounds that controls y position after snap
    val bounds = RectF(0f, 0f, 0f, 0f)
    /**
     * Always returning true keeps MOVE and UP coming to this view even when no child takes DOWN;
     * children still get every event through super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        super.dispatchTouchEvent(ev)
        return true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (touchEnabled) {
            val x = event?.rawX
            val y = event?.rawY
            event?.action.let { action -> when (action) {
                MotionEvent.ACTION_DOWN -> {
                    dragged = false
                    // A null event falls back to 0f, so later deltas start from the origin.
                    lastTouchX = x ?: 0f
                    lastTouchY = y ?: 0f
                    val parent: ViewGroup? = parent as ViewGroup?
                    if (null != parent) {
                        val arr = IntArray(2)
                        // Window coordinates give the parent's top, so raw screen Y can be tested
                        // against the parent's vertical span.
                        parent.getLocationInWindow(arr)
                        parentHeight = parent.measuredHeight
                        parentWidth = parent.measuredWidth
                        parentTop = arr[1]
                    }
                    return@let
                }
                MotionEvent.ACTION_MOVE -> {
                    // Ignore move beyond parent width or height
                    if ((x ?: 0f) < 0f || (x ?: 0f) > parentWidth || (y ?: 0f) < parentTop || (y ?: 0f) > parentHeight + parentTop) {
                        return@let
                    }
                    // Deltas use raw screen coordinates, so moving this view does not feed back
                    // into the next delta.
                    val dx = (x ?: 0f) - lastTouchX
                    val dy = (y ?: 0f) - lastTouchY
                    // Drag only when distance > some threshold
                    if (!dragged) {
                        // Once true, this stays true until the next DOWN. For example, dx = 1.5
                        // and dy = 1.5 give about 2.12, which counts as a drag.
                        dragged = sqrt(dx * dx + dy * dy) >= 2f
                    }
                    val currentX: Float = this.x // View's left
                    val currentY: Float = this.y // View's top
                    val newX = currentX + dx // New position of  view's left
                    val newY = currentY + dy // New position of  view's top
                    val xMax = parentWidth - width.toFloat()
                    // Keep the whole view inside the parent
                    val yMax = parentHeight - height.toFloat()
                    // clamp value within desired range
                    this.x = if (newX < 0f) 0f else min(newX, xMax)
                    this.y = if (newY < 0f) 0f else min(newY, yMax)
                    // Only accepted moves update the last point, so the next accepted move carries
                    // the distance of any skipped ones.
                    lastTouchX = x ?: 0f
                    lastTouchY = y ?: 0f
                    return@let
                }
                MotionEvent.ACTION_UP -> {
                    // Snap view on edge of window, only when drag is occurred, not when just tap
                    if (snapEnabled && dragged) {
                        // shr 1 halves the width, so 1080 gives 540. lastTouchX now holds the
                        // target left edge, not a touch position.
                        if (lastTouchX <= parentWidth shr 1) {
                            lastTouchX = 0f
                        } else {
                            lastTouchX = (parentWidth - width).toFloat()
                        }
                        animate()
                            .setInterpolator(LinearInterpolator())
                            .setDuration(10)
                            .x(lastTouchX)
                            .start()
                        // On the right edge, move above the bounds when the view's center lies inside them
                        if (0f != lastTouchX) {
                            // This is the view's vertical center. A top of 300 and a height of 100
                            // give 350.
                            val y = this.y + measuredHeight / 2
                            if (y >= bounds.top && y < bounds.bottom) {
                                // Move to specified bounds
                                animate()
                                    .setInterpolator(LinearInterpolator())
                                    .setDuration(10)
                                    .y(bounds.top - height.toFloat())
                                    .start()
                            }
                        }
                    }
                    return@let
                }
                else -> {}
            } }
        }
        // After a drag, super is skipped, so the gesture never reaches click handling.
        return if (!dragged) super.onTouchEvent(event) else true
    }
}
