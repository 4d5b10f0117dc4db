/*
 * Fills a header with fixed gold-total and money-equivalent text, and wires a withdraw button that
 * reports a click tagged by the current page before opening the withdraw screen. The page is read
 * only when the click fires, so setPage can change the tag at any time after inflation.
 */
package com.norretia.video.laikan.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.makemoney.WithdrawActivity
import com.blankj.utilcode.util.ActivityUtils
import app.drama.util.AdUtils
import app.di.viewmodel.AnalyticsReporter

class TopTitleWithdrawView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to "main", so clicks are reported as home-page clicks unless setPage is called.
     */
    private var page = "main"

    init {
        inflate(context, R.layout.item_top_title_withdraw, this)
        initViews()
    }

    fun setPage(page: String) {
        this.page = page
    }

    private fun initViews() {
        AdUtils.setTotalGold(context,  "1000",findViewById(R.id.tv_my_total_gold))
        AdUtils.setGoldToRmb(context, "100", findViewById(R.id.about_rmb))
        setupWithdrawClick()
    }

    private fun setupWithdrawClick() {
        AdUtils.setOnClickBlock(findViewById(R.id.img_withdraw_now)){
          // Any page value other than "main" or "makeMoney" sends no analytics event, but the
          // withdraw screen still opens.
          when(page){
              "main"->{
                  AnalyticsReporter.trackViewClick("home_page", "cash_click", "")
                }
                "makeMoney"->{
                    AnalyticsReporter.trackViewClick("money_page", "cash_click", "")
                }
            }
            ActivityUtils.startActivity(Intent(context, WithdrawActivity::class.java))
        }
    }
}
