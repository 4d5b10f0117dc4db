/*
 * Passes each money-related request (withdraw limit, sign-in message, barrage library, cash-out,
 * daily tasks, sign-in) to the injected WmRemoteDataSource and returns that call's WmResultData as
 * the same object, so callers get the data source's success or failure result directly. The
 * repository keeps no state besides the data source, and its methods can be called in any order.
 */
package app.data.repository

import android.util.Log
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.bean.hgBean.BarrageLibraryBean
import com.norretia.video.laikan.bean.hgBean.DailyTaskBean
import com.norretia.video.laikan.bean.hgBean.DoCashBean
import com.norretia.video.laikan.bean.hgBean.DoSignBean
import com.norretia.video.laikan.bean.hgBean.UserSignMessageBean
import com.norretia.video.laikan.bean.hgBean.WithDrawLimitBean

class HGMakeMoneyRepository(private val remoteDataSource: WmRemoteDataSource) {

    suspend fun getWithdrawLimit(): WmResultData<WithDrawLimitBean> {
        val result = remoteDataSource.getWithdrawLimit()
        if (result is WmResultData.Success) {
        }
        return result
    }

    suspend fun getUserSignMessage(): WmResultData<UserSignMessageBean> {
        // Writes a fixed error-level log line under the tag "hgdev" before the request on every
        // call, whatever the result.
        Log.e("hgdev","into request userSign2")
        val result = remoteDataSource.getUserSignMessage()
        if (result is WmResultData.Success) {
        }
        return result
    }

    /**
     * The map is handed to the data source as given; its keys and values are not checked here.
     */
    suspend fun getBarrageLibrary(map: Map<String, Any>): WmResultData<BarrageLibraryBean> {
        val result = remoteDataSource.getBarrageLibrary(map)
        if (result is WmResultData.Success) {
        }
        return result
    }

    /**
     * Same pass-through as above: the map reaches doCash unchecked.
     */
    suspend fun doCash(map: Map<String, Any>): WmResultData<DoCashBean> {
        val result = remoteDataSource.doCash(map)
        if (result is WmResultData.Success) {
        }
        return result
    }

    suspend fun getDailyTask(): WmResultData<DailyTaskBean> {
        val result = remoteDataSource.getDailyTask()
        if (result is WmResultData.Success) {
        }
        return result
    }

    /**
     * Same pass-through as above: the map reaches doSign unchecked.
     */
    suspend fun doSign(map: Map<String, Any>): WmResultData<DoSignBean> {
        val result = remoteDataSource.doSign(map)
        if (result is WmResultData.Success) {
        }
        return result
    }

}
