package app.listener

import com.dorvonix.base.XCM

fun decryptString(text: String): String = XCM.decode(text)

fun checkLogFile(): Boolean = XCM.isBjFileExistx()
