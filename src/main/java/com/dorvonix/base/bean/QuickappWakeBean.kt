/*
 * Mutable holder of scene, location, onoff, ratio strings and nullable isOpen.
 */
package com.dorvonix.base.bean

class QuickappWakeBean {
    var scene: String = ""
    var location: String = ""
    var onoff: String = ""
    var ratio: String = ""
    var isOpen : Int? = 0
}
