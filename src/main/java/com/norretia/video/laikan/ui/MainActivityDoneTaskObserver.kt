/*
 * Handles a completed-task result for MainActivity and chooses the reaction from the view model's
 * current tip. For "1013" it builds a styled message with the awarded coins and shows a money
 * dialog. That dialog's dismiss listener carries the returned coin and coinRMB values. For "daily"
 * and any other tip, nothing happens beyond the log line.
 */
package com.norretia.video.laikan.ui

import android.util.Log
import app.drama.util.SpannableHelper
import com.google.gson.Gson
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.hgBean.CoinMessageEvent
import com.norretia.video.laikan.bean.hgBean.DoneTaskBean
import com.norretia.video.laikan.vm.MainViewModel

//领取任务后回调接口
class MainActivityDoneTaskObserver(private val viewModel: MainViewModel, private val activity: MainActivity) : (DoneTaskBean) -> Unit {
    override fun invoke(data: DoneTaskBean) {
        Log.e("wey", "into data observe and data=" + Gson().toJson(data))
        // Any tip other than "daily" or "1013" matches no branch and is ignored.
        when (viewModel.getCurrentTip()) {
            "daily" -> {
            }
            "1013" -> {
                // The dialog is shown only when the activity's resources are non-null.
                activity.resources?.let { rs ->
                    val text = SpannableHelper.buildPriceText(
                       activity,
                        "恭喜您获得", data.awardCoin.toString(),
                        "金币"
                    )
                    // The new totals data.coin and data.coinRMB are wrapped in a CoinMessageEvent,
                    // and this listener is passed to showMoneyDialog.
                    val dismissListener =
                        activity.AwardDialogDismissListener(
                            CoinMessageEvent(
                                data.coin,
                                data.coinRMB
                            )
                        )
                    activity.showMoneyDialog(
                        text,
                        rs.getDrawable(R.mipmap.ic_dialog_get_money),
                        activity.getString(R.string.know_text),
                        dismissListener
                        )
                }
                //领取宝箱奖励
            }

        }
    }
}
