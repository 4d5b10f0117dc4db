/*
 * Sends a feedback bean through the repository off the main thread, then posts the returned
 * message text to feedbackMessage observers. Any non-success result leaves the LiveData unchanged.
 */
package com.norretia.video.laikan.vm

import androidx.lifecycle.MutableLiveData
import app.data.repository.WmFeedbackRepository
import com.norretia.video.laikan.bean.WmFeedbackBean
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackViewModel(
    private val wmFeedbackRepository: WmFeedbackRepository
) : BaseViewModel() {

    val feedbackMessage: MutableLiveData<String> = MutableLiveData()

    fun getFeedback(beanWm: WmFeedbackBean) =
        launchUI {
            // Runs the repository call on the IO dispatcher. The response comes back to the
            // launchUI coroutine before it is checked.
            val response = withContext(Dispatchers.IO) { wmFeedbackRepository.feedback(beanWm) }
            when (response) {
                is WmResultData.Success -> {
                    feedbackMessage.value = response.data
                }
                else -> {}
            }
        }

}
