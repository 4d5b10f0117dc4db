/*
 * Loads withdrawal records from the repository off the calling thread and publishes successful
 * results to observers through LiveData.
 */
package com.norretia.video.laikan.vm

import androidx.lifecycle.MutableLiveData
import app.data.repository.WithDrawRepository
import com.norretia.video.laikan.bean.WithDrawRecordsBean
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithDrawListViewModel constructor(private val withDrawRepository: WithDrawRepository) : BaseViewModel() {

    /**
     * Holds the most recently loaded list and stays unset until a load succeeds.
     */
    val records = MutableLiveData<List<WithDrawRecordsBean>>()

    /**
     * Any non-Success result is ignored, so observers keep the previous list.
     */
    fun getWithDrawList(map: Map<String, Any>) = launchUI {
        // The repository call runs on the IO dispatcher.
        when (val result = withContext(Dispatchers.IO) {
            withDrawRepository.getWithDrawList(map)
        }) {
            is WmResultData.Success -> {
                records.value = result.data
            }

            else -> {}
        }
    }

}
