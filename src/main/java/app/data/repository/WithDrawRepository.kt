/*
 * Forwards a withdrawal-records query map to the remote data source and hands its result back to
 * the caller.
 */
package app.data.repository

import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.norretia.video.laikan.bean.WithDrawRecordsBean
import com.norretia.video.laikan.bean.base.WmResultData

/**
 * 描述: 提现记录--业务仓库
 */

class WithDrawRepository(private val remoteDataSource: WmRemoteDataSource) {

    /**
     * The declared type lets a Success carry a null list, so callers must handle that case.
     */
    suspend fun getWithDrawList(map: Map<String, Any>): WmResultData<List<WithDrawRecordsBean>?> {
        val wmResultData = remoteDataSource.getWithDrawList(map)
        // Both paths return the same object, so Success, Error or any other subtype reaches the
        // caller unchanged.
        when (wmResultData) {
            is WmResultData.Success -> {
                return wmResultData
            }

            is WmResultData.Error -> {

            }
            else -> {}
        }
        return wmResultData
    }
}
