package app.base.common.util

import com.blankj.utilcode.util.ToastUtils

/** 以短提示显示本文字 */
fun String.toast() {
    ToastUtils.showShort(this)
}
