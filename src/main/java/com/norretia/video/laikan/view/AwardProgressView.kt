/*
 * Shows an award progress layout that passes progress values to its progressView and fills three
 * gold labels once, when the view is built.
 */
package com.norretia.video.laikan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.norretia.video.laikan.R

import kotlinx.android.synthetic.main.layout_award_progress.view.*

class AwardProgressView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context!!, attrs, defStyleAttr) {

    init {
        // Attaches the layout to this view first, because the synthetic view references used in
        // refreshGoldTexts only resolve after inflation.
        inflate(context, R.layout.layout_award_progress, this)
        refreshGoldTexts()
    }

    fun setProgress(progress: Float) {
        progressView.setPercent(progress, true)
    }

    private fun refreshGoldTexts() {
        // All three labels use the same my_total_gold format with fixed value strings, and nothing
        // else in this class changes them later.
        tv_second_most_gold.text =
            String.format(context.resources.getString(R.string.my_total_gold), "3333")
        tv_four_most_gold.text =
            String.format(context.resources.getString(R.string.my_total_gold), "6666")
        tv_seven_most_gold.text =
            String.format(context.resources.getString(R.string.my_total_gold), "19999")
    }
}
