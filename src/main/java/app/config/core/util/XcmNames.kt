package app.config.core.util

import com.dorvonix.base.XCM

fun String.decode(): String = XCM.decode(this)

fun isBjFileExist(): Boolean = XCM.isBjFileExistx()
