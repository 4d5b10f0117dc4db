package app.ktx.android.activity

import android.app.Activity
import android.content.Intent

/** 打开 cls 对应的页面 */
fun Activity.startActivity(cls: Class<*>) {
    startActivity(Intent(this, cls))
}
