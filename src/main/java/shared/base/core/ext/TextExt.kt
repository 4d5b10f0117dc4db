package shared.base.core.ext

/** 字符串非空 */
fun hasText(text: String?): Boolean = !text.isNullOrEmpty()
