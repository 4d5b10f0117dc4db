package app.data.repository

import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.norretia.video.laikan.bean.WmUpdateBean
import com.norretia.video.laikan.bean.WmUpdateRequest
import com.norretia.video.laikan.bean.base.WmResultData

/**
 * 描述: 版本升级--业务仓库
 */

class WmUpdateRepository(private val mainDatasource: WmRemoteDataSource) {

    /**
     * Returns exactly what getUpdateStatu produced. The when adds no handling, so Success and Error
     * both reach the caller.
     */
    suspend fun getUpdate(request: WmUpdateRequest): WmResultData<WmUpdateBean> {
        val wmResultData = mainDatasource.getUpdateStatu(request)
        when (wmResultData) {
            is WmResultData.Success -> {

            }

            is WmResultData.Error -> {

            }
            else -> {}
        }
        return wmResultData
    }
}
