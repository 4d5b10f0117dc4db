/*
 * Holds one nullable integer state field, which starts at zero.
 */
package com.dorvonix.base.bean

class YDeviceAntianBean {
    var state: Int? = 0
}
