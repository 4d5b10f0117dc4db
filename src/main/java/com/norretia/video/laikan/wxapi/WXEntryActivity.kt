package com.norretia.video.laikan.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.MainRepository
import app.drama.core.common.viewmodel.ext.appViewModels
import com.norretia.video.laikan.bean.MessageEvent
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.norretia.video.laikan.util.MmkvUtil
import com.norretia.video.laikan.vm.MainViewModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调页：授权成功时把授权码交给应用——登录(SplashActivity 读 MMKV wx_code_source 与
 * MainViewModel.notice)和绑定(CkMineFragment 等收 MessageEvent "event_wx_login_success")，然后关闭
 */
class WXEntryActivity : ComponentActivity(), IWXAPIEventHandler {
    private val api by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true) }
    private val mainViewModel by appViewModels<MainViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MainViewModel(MainRepository(WmRemoteDataSource()), SavedStateHandle()) as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MmkvUtil.set("wx_code_source", "wx_entry_activity")
            mainViewModel.notice.value = resp.code
            EventBus.getDefault().post(MessageEvent("event_wx_login_success", resp.code))
        }
        finish()
    }
}
