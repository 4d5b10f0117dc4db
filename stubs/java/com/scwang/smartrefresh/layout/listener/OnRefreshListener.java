package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Stand-in for SmartRefreshLayout's pull-to-refresh listener. */
public interface OnRefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
