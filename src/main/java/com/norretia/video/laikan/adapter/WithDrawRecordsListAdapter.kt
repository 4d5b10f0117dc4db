/*
 * Binds a withdrawal record row. The amount and apply time are shown as given, and the numeric
 * status is turned into a fixed Chinese label.
 */
package com.norretia.video.laikan.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.WithDrawRecordsBean

class WithDrawRecordsListAdapter(private val withDrawDataList: MutableList<WithDrawRecordsBean>) :
    BaseQuickAdapter<WithDrawRecordsBean, BaseViewHolder>(
        R.layout.item_withdraw_records_list,
        withDrawDataList
    ) {
    public override fun convert(holder: BaseViewHolder, item: WithDrawRecordsBean) {
        holder.getView<TextView>(R.id.item_withdraw_records_amount_tv)
            .setText(item.amount)

        holder.getView<TextView>(R.id.item_withdraw_records_time_tv)
            .setText(item.applyTime)

        val item_withdraw_records_status_tv =
            holder.getView<TextView>(R.id.item_withdraw_records_status_tv)
        // Status 0 means in progress, 1 succeeded, 2 failed, 3 rejected at review and 4 approved
        // at review. Any other value leaves the status text as it was on this view.
        if (item.status == 0) {
            item_withdraw_records_status_tv.setText("提现中")
        } else if (item.status == 1) {
            item_withdraw_records_status_tv.setText("提现成功")
        } else if (item.status == 2) {
            item_withdraw_records_status_tv.setText("提现失败")
        } else if (item.status == 3) {
            item_withdraw_records_status_tv.setText("审核不通过")
        } else if (item.status == 4) {
            item_withdraw_records_status_tv.setText("审核通过")
        }
    }
}
