package app.prefs

import app.util.device.SpUtils

/**
 * 协议状态存储帮助类，用于获取和保存用户同意协议的状态
 */
object AgreementStore {
    // 获取协议是否已同意的状态，默认为false（未同意）
    fun getAgreementStatus(): Boolean {
        // 从名为"app_config"的存储中获取协议状态，默认值为false
        return SpUtils.get("app_config").getBoolean("agreement_status", false)
    }

    // 保存协议同意状态
    fun setAgreementStatus(status: Boolean) {
        // 将协议同意状态保存到名为"app_config"的存储中
        SpUtils.get("app_config").putBoolean3("agreement_status", status)
    }
}
