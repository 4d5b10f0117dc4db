/*
 * Plays a reward overlay made of Lottie views, a sliding gold box and animated text.
 * setRepeatAnimation drives one round: it plays the spreading gold, slides the box in, fades the
 * award text in, counts the envelope number up, and advances a counter that fires a callback every
 * third round. The end of the slide-in starts a three-second timer, and when it finishes the box
 * slides out and the text fades. Callers set awardGold and setAnimationRange before a round,
 * because those animations read them when they start.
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.norretia.video.laikan.R

import app.drama.util.AdUtils

import kotlinx.android.synthetic.main.layout_entertainment_float.view.*

class EntertainmentFloatView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context!!, attrs, defStyleAttr) {

    var enterAnimator: ObjectAnimator? = null
    var exitAnimator: ObjectAnimator? = null
    // Cycles through 0, 1 and 2; setRedTimes keeps it in step with its label.
    private var redTimes: Int = 0
    var awardGold: Int = 0
    var animationEnd: Int = 0
    var animationStart: Int = 0

    init {
        inflate(context, R.layout.layout_entertainment_float, this)
        setRedTimes(0)
        // Registered once here, so repeated showSpreadGold calls reuse a single listener.
        initSpreadGoldListener()
    }

    fun setCountDownTime(countDownBlock: () -> Unit) {
        // Fires onFinish after 3000 ms, and ticks do nothing. Each call builds a new local timer.
        val countTime = object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
                Log.e("wey", "countTime is finish")
                countDownBlock()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
        countTime.start()
    }

    fun setEnvelopGoldAmount(amount: Int) {
        tv_envelope_gold_number.text = "${amount}"
    }

    fun setFloatListener(goldChangeBlock: () -> Unit) {
        // Each call adds another listener, so calling this twice runs goldChangeBlock twice on
        // every loop of lv_float_red.
        lv_float_red.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                Log.e("wey", "lottie is finished")
            }

            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                goldChangeBlock()
            }
        })
    }

    fun setRedTimes(times: Int) {
        redTimes = times
        tv_show_award_red_times.text =
            AdUtils.formatText(context.resources.getString(R.string.red_rotation_times), times.toString())
    }

    fun setRepeatAnimation(adAwardBlock: () -> Unit) {
        showSpreadGold()
        setGoldBoxEnter()
        showAwardText()
        startAwardCountAnimation()
        redTimes++
        Log.e("wey", "times: ${redTimes}")
        // For example, with redTimes at 2 it becomes 3, resets to 0 and calls adAwardBlock before
        // the label is updated to 0.
        if (redTimes == 3) {
            redTimes = 0
            adAwardBlock()
        }
        setRedTimes(redTimes)
    }

    fun showSpreadGold() {
        lv_spread_gold.visibility = View.VISIBLE
        lv_spread_gold.playAnimation()
    }

    fun playRedAnimation() {
        lv_float_red.playAnimation()
    }

    fun setAnimationRange(start: Int, end: Int) {
        animationStart = start
        animationEnd = end
    }

    fun setGoldBoxExit() {
        // Posting waits until after layout so the width is measured; before layout the width is 0
        // and the slide would not move.
        cstl_show_gold_box.post {
            val boxWidth = cstl_show_gold_box.width
            Log.e("wey", " boxWidth: $boxWidth}")
            exitAnimator = ObjectAnimator.ofFloat(cstl_show_gold_box, "translationX", 0f, -boxWidth.toFloat())
            exitAnimator?.duration = 2000
            exitAnimator?.start()
        }
    }

    fun startAwardCountAnimation() {
        // With a range of 100 to 300, the text climbs from 100 to 300 over 2 s, slowly at first
        // and then faster. This overwrites any value from setEnvelopGoldAmount, and with both
        // bounds left at 0 it shows 0.
        val rangeAnimator = ValueAnimator.ofInt(animationStart, animationEnd).apply {
            interpolator = AccelerateInterpolator()
            duration = 2000
            addUpdateListener {
                tv_envelope_gold_number.text = it.animatedValue.toString()
            }
        }
        rangeAnimator.start()
    }

    fun setGoldBoxEnter() {
        cstl_show_gold_box.post {
            AdUtils.setViewVisible(true, cstl_show_gold_box)
            val boxWidth = cstl_show_gold_box.width
            // For a box 300 px wide, it starts at -300, fully left of its place, and ends at 0. A
            // full round is a 2 s slide-in, a 3 s wait and a 2 s slide-out.
            enterAnimator = ObjectAnimator.ofFloat(cstl_show_gold_box, "translationX", -boxWidth.toFloat(), 0f)
            enterAnimator?.duration = 2000
            enterAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    Log.e("wey", "enterAnimator is finish")
                    setCountDownTime {
                        setGoldBoxExit()
                        fadeOutAwardText()
                    }
                }
            })
            enterAnimator?.start()
        }
    }

    fun showAwardText() {
        tv_award_gold.text =
            AdUtils.formatText(context.resources.getString(R.string.doSign_award_no_unit), awardGold.toString())
        val translateAnimator =
            ObjectAnimator.ofFloat(tv_award_gold, "translationY", 0f)
        val alphaAnimator = ObjectAnimator.ofFloat(tv_award_gold, "alpha", 0f, 1f)
        val set = AnimatorSet()
        set.playTogether(translateAnimator, alphaAnimator)
        set.duration = 500
        set.start()
    }

    fun initSpreadGoldListener() {
        lv_spread_gold.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                Log.e("wey", "lv_spread_gold is finish")
                // Hides the view after each play; showSpreadGold makes it visible again.
                lv_spread_gold.visibility = View.GONE
            }
        })
    }

    fun fadeOutAwardText() {
        // Leaves the text in place but transparent, so the next showAwardText fades it back in
        // from 0.
        val alphaAnimator = ObjectAnimator.ofFloat(tv_award_gold, "alpha", 1f, 0f)
        alphaAnimator.duration = 500
        alphaAnimator.start()
    }
}
