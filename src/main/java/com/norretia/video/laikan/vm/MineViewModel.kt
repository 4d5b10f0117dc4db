/*
 * Fetches update information from the repository on the IO dispatcher and publishes a successful
 * result to updateLiveData for observers to read.
 */
package com.norretia.video.laikan.vm

import androidx.lifecycle.MutableLiveData
import app.util.device.ToastUtils2
import com.norretia.video.laikan.bean.WmUpdateBean
import com.norretia.video.laikan.bean.WmUpdateRequest
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.vm.base.BaseViewModel
import app.data.repository.WmUpdateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MineViewModel(private val wmMainRepository: WmUpdateRepository) : BaseViewModel() {

    /**
     * Holds no value until a fetch succeeds.
     */
    val updateLiveData = MutableLiveData<WmUpdateBean>()

    fun getMainUpdate(body: WmUpdateRequest) = launchUI {
        val result = withContext(Dispatchers.IO) {
            wmMainRepository.getUpdate(body)
        }

        // Any result other than Success, failures included, shows the already-latest-version toast
        // and leaves updateLiveData unchanged.
        when (result) {
            is WmResultData.Success -> updateLiveData.value = result.data
            else -> ToastUtils2.showShort("您已是最新版本")
        }
    }

}
