/*
 * Shows a paged list of withdraw records with pull-to-refresh and load-more. initData and both
 * listeners fill the shared map with pageNum and pageSize and ask the view model for that page.
 * startObserve receives each result through records, replacing the list when page is 1 and
 * appending otherwise. The adapter holds the same withDrawDataList instance, so changes appear
 * after notifyDataSetChanged.
 */
package com.norretia.video.laikan.ui.makemoney

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norretia.video.laikan.R
import com.norretia.video.laikan.adapter.WithDrawRecordsListAdapter
import com.norretia.video.laikan.bean.WithDrawRecordsBean
import com.norretia.video.laikan.ui.base.BaseVMActivity
import com.norretia.video.laikan.util.StatusBarUtil
import com.norretia.video.laikan.vm.WithDrawListViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import injection.android.viewmodel.ext.lifecycle.owner.createViewModel

class WithDrawRecordsActivity : BaseVMActivity<WithDrawListViewModel>() {
    private var withDrawRecordsListAdapter: WithDrawRecordsListAdapter? = null
    /**
     * Current page, starting at 1. The observer reads it to choose between replacing and
     * appending, so it must be set before each request.
     */
    private var page: Int = 1
    private val pageSize: Int = 10
    /**
     * Backing list shared with the adapter. It is changed in place and never reassigned.
     */
    val withDrawDataList: MutableList<WithDrawRecordsBean> = mutableListOf()

    /**
     * Request parameters reused by every call and cleared before each fill.
     */
    var map = mutableMapOf<String, Any>()
    override fun initData() {
        map.clear()
        map["pageNum"] = page
        map["pageSize"] = pageSize
        //获取列表
        mViewModel.getWithDrawList(map)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)

        val recyList = findViewById<RecyclerView>(R.id.recy_list)
        recyList.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        withDrawRecordsListAdapter= WithDrawRecordsListAdapter(withDrawDataList)
        recyList.adapter =withDrawRecordsListAdapter
        val emptyView = View.inflate(this,R.layout.empty_withdraw_records,null)
        withDrawRecordsListAdapter!!.setEmptyView(emptyView)

        // Refresh resets page to 1, so its result replaces the whole list.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener { refreshLayout ->
            page = 1
            map.clear()
            map["pageNum"] = page
            map["pageSize"] = pageSize
            //获取列表
            mViewModel.getWithDrawList(map)
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnLoadMoreListener {
            // Load-more moves to the next page: after page 2 it requests page 3, and those rows
            // are appended.
            page += 1
            map.clear()
            map["pageNum"] = page
            map["pageSize"] = pageSize
            //获取列表
            mViewModel.getWithDrawList(map)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

    }

    override fun startObserve() {
        mViewModel.records.observe(this) {
            // A page-1 result clears the old items and finishes the refresh with a 1000 ms delay.
            // Other pages only end the load-more state.
            if (page == 1) {
                withDrawDataList.clear()
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh(1000)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
            }
            // A null or empty result turns load-more off. The list keeps its rows, or stays empty
            // after a page-1 clear.
            if (it.isNullOrEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(false)
                withDrawRecordsListAdapter!!.notifyDataSetChanged()
            } else {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(true)
                withDrawDataList.addAll(it)
                withDrawRecordsListAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_withdraw_records
    }

    override fun initVM(): WithDrawListViewModel {
        return createViewModel(WithDrawListViewModel::class, null, null)
    }


}
