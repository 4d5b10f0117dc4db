/*
 * Sends one feedback bean to the remote data source and returns its String result as it came.
 */
package app.data.repository

import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.norretia.video.laikan.bean.WmFeedbackBean
import com.norretia.video.laikan.bean.base.WmResultData

/**
 * 描述: 意见反馈--业务仓库
 */

class WmFeedbackRepository(private val feedbackWmRemoteDataSource: WmRemoteDataSource) {

    suspend fun feedback(bean: WmFeedbackBean): WmResultData<String> {
        val wmResultData = feedbackWmRemoteDataSource.feedback(bean)
        // No branch acts on the result, so callers must check Success or Error themselves.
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
