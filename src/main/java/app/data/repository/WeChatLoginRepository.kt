/*
 * Wraps the remote data source for WeChat sign-in: one call gets a result from checkWxToken, the
 * other forwards a login map to loginByWechat, and both return it unchanged.
 */
package app.data.repository

import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.bean.hgBean.WeChatLoginBean

class WeChatLoginRepository(private val splashWmRemoteDataSource: WmRemoteDataSource) {
    
    /**
     * No Success or Error handling happens here; the caller receives the data source's result
     * directly.
     */
    suspend fun fetchAuthCode(): WmResultData<String> {
        return splashWmRemoteDataSource.checkWxToken()
    }
    
    /**
     * The request map is passed through as given.
     */
    suspend fun loginWithWeChat(map: Map<String, Any>): WmResultData<WeChatLoginBean> {
        return splashWmRemoteDataSource.loginByWechat(map)
    }
}
