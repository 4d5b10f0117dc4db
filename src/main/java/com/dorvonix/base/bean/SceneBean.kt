/*
 * Mutable holder of four string settings, each defaulting to empty.
 */
package com.dorvonix.base.bean

class SceneBean {
    var tab: String = ""
    var onoff: String = ""
    var dataType: String = ""
    var valueStr: String = ""
}
