/*
 * Passes requests for the user account, Alipay or WeChat login, and the home popup through to the
 * injected remote data source, and hands back the WmResultData it produces. Every method suspends,
 * so callers must run it inside a coroutine. The repository keeps no state beyond that one data
 * source.
 */
package app.data.repository

import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.norretia.video.laikan.bean.WxLoginBean
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.bean.hgBean.DoneTaskBean
import com.norretia.video.laikan.bean.hgBean.UserAccountBean

class MainRepository(private val splashWmRemoteDataSource: WmRemoteDataSource) {

    //获取用户资料
    suspend fun getUserAccount(): WmResultData<UserAccountBean> {
        val result = splashWmRemoteDataSource.getUserAccount()
        when (result) {
            is WmResultData.Success -> {
                //后续数据统一加工在这里处理
            }
            else -> {}
        }
        // Success and non-Success results alike are returned as the same object received from the
        // data source.
        return result
    }

    //支付宝登录
    suspend fun getAlipayLogin(params: Map<String, Any>): WmResultData<Boolean> {
        // The params map is forwarded unchanged.
        val result = splashWmRemoteDataSource.getAlipayLogin(params)
        when (result) {
            is WmResultData.Success -> {
                //后续数据统一加工在这里处理
            }
            else -> {}
        }
        return result
    }

    //微信登录
    suspend fun getWxLogin(params: Map<String, Any>): WmResultData<WxLoginBean> {
        val result = splashWmRemoteDataSource.getWxLogin(params)
        when (result) {
            is WmResultData.Success -> {
                //后续数据统一加工在这里处理
            }
            else -> {}
        }
        return result
    }


    //主页弹窗
    suspend fun getHomeAlert(params: Map<String, Any>): WmResultData<DoneTaskBean> {
        // Home popup data is fetched through the data source's getTakeDone call, with params
        // passed as given.
        val result = splashWmRemoteDataSource.getTakeDone(params)
        when (result) {
            is WmResultData.Success -> {
                //后续数据统一加工在这里处理
            }
            else -> {}
        }
        return result
    }

}
