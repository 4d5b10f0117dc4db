/*
 * Mutable holder of scene, location and ratio strings, defaulting to empty.
 */
package com.dorvonix.base.bean

class XQuickAppBean {
    var scene = ""
    var location = ""
    var ratio = ""
}
