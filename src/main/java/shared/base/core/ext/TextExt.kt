package shared.base.core.ext

import android.content.Context
import android.widget.Toast

/** 字符串非空 */
fun hasText(text: String?): Boolean = !text.isNullOrEmpty()

/** 短提示 */
fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
