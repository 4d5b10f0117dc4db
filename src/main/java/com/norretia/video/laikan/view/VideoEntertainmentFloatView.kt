/*
 * Plays a reward sequence: a Lottie coin burst plus a gold box that slides in from the right,
 * counts a gold number up, waits, and slides back out. Each cycle starts with setRepeatAnimation.
 * Control then passes through the posted slideInGoldBox and its end listener (award text, number
 * count, a 3-second CountDownTimer), then slideOutGoldBox, whose end listener calls the caller's
 * adAwardBlock. awardGold and the animFrom/animTo range are read only when the slide-in ends, so
 * setAwardGold and setAnimRange must be called before then.
 */
package com.norretia.video.laikan.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.drama.util.AdUtils
import com.airbnb.lottie.LottieAnimationView
import com.norretia.video.laikan.R

class VideoEntertainmentFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Maps view ids to views already found; findCachedView fills it lazily and nothing clears it.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Holds the latest slide-in animator created by slideInGoldBox.
     */
    private var exitAnimator: ObjectAnimator? = null
    /**
     * Holds the latest preset or slide-out animator; presetGoldBox and slideOutGoldBox both
     * overwrite it.
     */
    private var goldBoxAnimator: ObjectAnimator? = null
    /**
     * Counts calls to setRepeatAnimation and is used only in the log line.
     */
    private var repeatTimes = 0
    private var awardGold = 0
    /**
     * Start and end of the gold number count; both stay 0 until setAnimRange is called, so the
     * count then shows only 0.
     */
    private var animFrom = 0
    private var animTo = 0

    init {
        // Set up the view
        inflate(context, R.layout.common_video_entertainment, this)
        // The end listener is attached once here, so every later playSpreadGold run hides the
        // burst again when it finishes.
        initSpreadGoldAnimation()
        // presetGoldBox step: To set initialized position of goldbox out of canvas
        findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box)!!.post { presetGoldBox(this@VideoEntertainmentFloatView) }
    }

    public fun setAwardGold(awardGold: Int) {
        this.awardGold = awardGold
    }

    /**
     * Find the view by ID and if found then add to the cache or just return
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        // Only non-null results are stored, so an id that is not found is looked up again on every
        // call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked, so asking for the wrong type fails where the caller uses the
        // result, not here.
        return view as T?
    }

    fun setEnvelopGoldAmount(amount: Int) {
        findCachedView<TextView>(R.id.tv_envelope_gold_number)!!.text = amount.toString()
    }

    fun setRepeatAnimation(adAwardBlock: () -> Unit) {

        // Nothing guards against overlap: calling again before a cycle ends runs a second chain on
        // the same box and text.
        playSpreadGold()
        setGoldBoxEnter(adAwardBlock)
        repeatTimes++

        Log.e("wey", "times: $repeatTimes")
    }

    private fun updateGoldNumber(animation: ValueAnimator) {
        val tvGoldNumber = findCachedView<TextView>(R.id.tv_envelope_gold_number)
        tvGoldNumber!!.text = animation.animatedValue.toString()
    }

    private fun animateGoldNumber() {
        val endAnimatedValue = animTo
        // AccelerateInterpolator makes the count start slow and speed up; for example, 100 to 300
        // over 2000 ms is only at 150 at the halfway mark.
        val goldNumberAnimator = ValueAnimator.ofInt(animFrom, endAnimatedValue).apply {
            interpolator = AccelerateInterpolator()
            duration = 2000
            addUpdateListener { updateGoldNumber(it) }
        }
        goldNumberAnimator.start()
    }

    fun setAnimRange(animFrom: Int, animTo: Int) {
        this.animFrom = animFrom
        this.animTo = animTo
    }

    private fun showAwardText() {
        val tvGoldText = findCachedView<TextView>(R.id.tv_award_gold)!!
        // The text is filled before the fade starts, so it appears already complete.
        tvGoldText.text = AdUtils.formatText(context.resources.getString(R.string.doSign_award_no_unit), awardGold.toString())

        // Alpha goes from 0 to 1 over 500 ms; fadeOutAwardText runs the reverse after the
        // countdown.
        val animatorSet = AnimatorSet()
        val goldTextAlphaAnimator = ObjectAnimator.ofFloat(findCachedView<TextView>(R.id.tv_award_gold), "alpha", 0f, 1f)
        animatorSet.playTogether(goldTextAlphaAnimator)
        animatorSet.duration = 500
        animatorSet.start()
    }

    private fun fadeOutAwardText() {
        val goldTextAlphaAnimator = ObjectAnimator.ofFloat(findCachedView<TextView>(R.id.tv_award_gold), "alpha", 1f, 0f)
        goldTextAlphaAnimator.duration = 500
        goldTextAlphaAnimator.start()
    }

    private fun initSpreadGoldAnimation() {
        val lvSpreadGold = findCachedView<LottieAnimationView>(R.id.lv_spread_gold)
        lvSpreadGold!!.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                Log.e("wey", "lv_spread_gold is finish")
                findCachedView<LottieAnimationView>(R.id.lv_spread_gold)!!.visibility = View.GONE
            }
        })
    }

    private fun playSpreadGold() {
        val lvSpreadGold = findCachedView<LottieAnimationView>(R.id.lv_spread_gold)
        lvSpreadGold!!.visibility = View.VISIBLE
        lvSpreadGold.playAnimation()
    }

    fun setCountDownTime(countDownBlock: () -> Unit) {
        // 3000 ms total with 1000 ms ticks; the ticks are ignored, so this only delays
        // countDownBlock by about three seconds.
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                Log.e("wey", "countTime is finish")
                countDownBlock()

            }
        }.start()
    }

    private fun setGoldBoxEnter (adAwardBlock: () -> Unit) {

        // Posting runs slideInGoldBox after pending layout, so the width it reads is the measured
        // one.
        findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box)!!.post { slideInGoldBox(this, adAwardBlock) }
    }

    private fun setGoldBoxExit (adAwardBlock: () -> Unit) {

        findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box)!!.post { slideOutGoldBox(this, adAwardBlock) }
    }

    companion object {

        private fun slideOutGoldBox(
            view: VideoEntertainmentFloatView, adAwardBlock: () -> Unit
        ) {
            val boxWidth =
                view.findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box)!!.width
            Log.e("wey", " boxWidth: $boxWidth}")
            // Moves from 0 to the full width, back to the offscreen spot set by presetGoldBox.
            view.goldBoxAnimator = ObjectAnimator.ofFloat(view.findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box), "translationX", 0f, boxWidth.toFloat())
            view.goldBoxAnimator?.apply {
                duration = 2000
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // Runs only after the slide-out ends, about 7 s after the slide-in
                        // started: 2000 ms in, 3000 ms countdown, 2000 ms out.
                        adAwardBlock()
                    }
                })
                start()
            }
        }

        private fun slideInGoldBox(view: VideoEntertainmentFloatView, adAwardBlock: () -> Unit) {

            // Show the box before reading its width
            AdUtils.setViewVisible(true, view.findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box)!!)
            val boxWidth =
                view.findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box)!!.width

            Log.e("wey", " boxWidth: $boxWidth , max:${view.findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box)!!.maxWidth}")
            // Starts one box width to the right and ends at 0; for example, a 300 px box moves
            // from 300 to 0 over 2000 ms.
            view.exitAnimator = ObjectAnimator.ofFloat(view.findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box), "translationX", boxWidth.toFloat(), 0f)
            view.exitAnimator?.apply {
                duration = 2000
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // The text and the count start together once the box has arrived; the 2000
                        // ms count finishes inside the 3 s countdown, after which the exit and
                        // fade-out begin together.
                        view.showAwardText()
                        view.animateGoldNumber()
                        Log.e("wey", "enterAnimator is finish")
                        view.setCountDownTime {
                            view.setGoldBoxExit(adAwardBlock)
                            view.fadeOutAwardText()

                        }

                    }
                })
                start()
            }
        }

        private fun presetGoldBox(view: VideoEntertainmentFloatView) {

            val boxWidth =
                view.findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box)!!.width

            Log.e("wey", " boxWidth: $boxWidth}")
            // Same 0-to-width move as slideOutGoldBox, but lasting 100 ms and with no listener, so
            // nothing runs when it ends.
            view.goldBoxAnimator = ObjectAnimator.ofFloat(view.findCachedView<ConstraintLayout>(R.id.cstl_show_gold_box), "translationX", 0f, boxWidth.toFloat())
            view.goldBoxAnimator?.apply {
                duration = 100
                start()
            }
        }
    }
}
