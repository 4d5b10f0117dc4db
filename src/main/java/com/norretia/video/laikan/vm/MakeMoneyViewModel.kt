/*
 * Backs a money-making screen with repository requests and a list of red packages. Each request
 * method starts a coroutine through launchUI, runs one repository call on Dispatchers.IO, and then
 * continues after withContext returns. It logs the result as JSON and either stores the payload in
 * its own LiveData or stores the failure text in errorMessage, so observers watch the matching
 * field together with errorMessage. The red package list holds seven beans, and markClicked
 * changes their opened flag in place.
 */
package com.norretia.video.laikan.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.data.repository.HGMakeMoneyRepository
import com.google.gson.Gson
import com.norretia.video.laikan.adapter.RedPackageBean
import com.norretia.video.laikan.bean.WithdrawSuccessUserBean
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.bean.hgBean.BarrageLibraryBean
import com.norretia.video.laikan.bean.hgBean.DailyTaskBean
import com.norretia.video.laikan.bean.hgBean.DoCashBean
import com.norretia.video.laikan.bean.hgBean.DoSignBean
import com.norretia.video.laikan.bean.hgBean.UserSignMessageBean
import com.norretia.video.laikan.bean.hgBean.WithDrawLimitBean
import com.norretia.video.laikan.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MakeMoneyViewModel(private val hgMakeMoneyRepository: HGMakeMoneyRepository) : BaseViewModel() {
    var withdrawSuccessUsers = MutableLiveData<List<WithdrawSuccessUserBean>>()
    var count = MutableLiveData<Int>(0)
    var amount = MutableLiveData<String>("0")
    var balance = MutableLiveData<Int>(0)
    var signDays = MutableLiveData<Int>(0)
    var withdrawLimit = -1

    init {
        // created but not kept
        MutableLiveData(false)
    }

    var loading = MutableLiveData<Boolean>(false)
    var success = MutableLiveData<Boolean>(false)
    var takeVideoSuccess = MutableLiveData<Boolean>(false)

    init {
        // created but not kept
        MutableLiveData(false)
    }

    val userSignMessage = MutableLiveData<UserSignMessageBean>()
    val doSignData = MutableLiveData<DoSignBean>()
    val dailyTaskData = MutableLiveData<DailyTaskBean>()
    val doCashData = MutableLiveData<DoCashBean>()
    val withDrawLimitData = MutableLiveData<WithDrawLimitBean>()

    val errorMessage = MutableLiveData<String>()

    fun getDailyTask() = launchUI {
        // withContext suspends until the repository call returns, so the checks below always see
        // the finished result.
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.getDailyTask()
        }
        Log.e("tavi", "barrage = ${Gson().toJson(result)}")
        // Only Success and Error are matched here. Any other WmResultData case leaves both
        // dailyTaskData and errorMessage unchanged.
        if (result is WmResultData.Success) {
            dailyTaskData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("tavi", " message4: ${result.exception.message}")
            // If the exception carries no message, null is stored in errorMessage.
            errorMessage.value = result.exception.message
        }
    }

    fun getWithdrawNumberOfLimit() = launchUI {
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.getWithdrawLimit()
        }
        Log.e("tavi", "barrage = ${Gson().toJson(result)}")
        // Failure is matched here as ErrorMessage, whose text is read directly instead of from an
        // exception. An Error result changes no LiveData.
        if (result is WmResultData.Success) {
            withDrawLimitData.value = result.data
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("tavi", " message: ${result.message}")
            errorMessage.value = result.message
        }
    }

    fun getBarrageLibrary(map: Map<String, Any>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.getBarrageLibrary(map)
        }
        Log.e("tavi", "barrage = ${Gson().toJson(result)}")
        if (result is WmResultData.Success) {
            // Only the dataList of the payload is published, and it replaces the previous list
            // instead of being appended to it.
            withdrawSuccessUsers.value = result.data.dataList
        } else if (result is WmResultData.Error) {
            Log.e("tavi", " message3: ${result.exception.message}")
            errorMessage.value = result.exception.message
        }
    }

    fun doCash(map: Map<String, Any>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.doCash(map)
        }
        Log.e("tavi", "barrage = ${Gson().toJson(result)}")
        if (result is WmResultData.Success) {
            // A failed cash request reports through the shared errorMessage, the same field the
            // other requests use, so observers cannot tell from it which call failed.
            doCashData.value = result.data
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("tavi", " message5: ${result.message}")
            errorMessage.value = result.message
        }
    }

    fun getUserSignMessage() = launchUI {
        Log.e("tavi", "into request userSign")
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.getUserSignMessage()
        }

        Log.e("tavi", Gson().toJson(result))
        if (result is WmResultData.Success) {
            // getUserSignMessage and doSign can run at the same time, and each stores its result
            // only in its own LiveData.
            userSignMessage.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("tavi", " message1: ${result.exception.message}")
            errorMessage.value = result.exception.message
        }
    }

    fun doSign(map: Map<String, Any>) = launchUI {
        Log.e("tavi", "into request doSign")
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.doSign(map)
        }

        Log.e("tavi", Gson().toJson(result))
        if (result is WmResultData.Success) {
            doSignData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("tavi", " message2: ${result.exception.message}")
            errorMessage.value = result.exception.message
        }
    }

    /** The red package at position has been opened. */
    fun markClicked(position: Int) {
        // position is a zero-based index into redPackages, so 0 to 6 are valid and anything else
        // throws IndexOutOfBoundsException. The bean is changed in place and no LiveData is set,
        // so observers are not notified.
        redPackages[position].isOpened = true
    }

    /**
     * The beans are built with 1 through 7, so each index is one less than its constructor value.
     * For example, markClicked(0) opens RedPackageBean(1).
     */
    val redPackages = mutableListOf(
        RedPackageBean(1),
        RedPackageBean(2),
        RedPackageBean(3),
        RedPackageBean(4),
        RedPackageBean(5),
        RedPackageBean(6),
        RedPackageBean(7),
    )

}
