/*
 * Function object that converts a UserAccountBean to JSON with Gson and logs it at error level
 * under the tag "wey".
 */
package com.norretia.video.laikan.ui

import android.util.Log
import com.google.gson.Gson
import com.norretia.video.laikan.bean.hgBean.UserAccountBean

object MainActivityUserAccountLogger : (UserAccountBean) -> Unit {
    override fun invoke(userMsg: UserAccountBean) {
        Log.e("wey", "userMsg: " + Gson().toJson(userMsg))
    }
}
