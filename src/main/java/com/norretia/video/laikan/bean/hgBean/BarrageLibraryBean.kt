/*
 * Wraps a list of WithdrawSuccessUserBean entries in one read-only value holder.
 */
package com.norretia.video.laikan.bean.hgBean

import com.norretia.video.laikan.bean.WithdrawSuccessUserBean

data class BarrageLibraryBean(val dataList: List<WithdrawSuccessUserBean>)
