/*
 * Bundles list-loading state (items, loading flag, error text, end of data, refresh outcome, login
 * need, optional LiveData), with every field defaulted.
 */
package com.norretia.video.laikan.util

import androidx.lifecycle.LiveData

data class ListModel<T>(
    val showSuccess: List<T>? = null,
    val showLoading: Boolean = false,
    val showError: String? = null,
    val showEnd: Boolean = false,
    val isRefresh: Boolean = false,//是否刷新成功更新数据
    val isRefreshSuccess: Boolean = true,//是否刷新成功
    val needLogin: Boolean? = false,
    val loadPageStatus: LiveData<Any>? = null

)
