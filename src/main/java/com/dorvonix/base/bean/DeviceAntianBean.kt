/*
 * Holds a single nullable integer state that starts at 0, not null.
 */
package com.dorvonix.base.bean

class DeviceAntianBean {
    var state: Int? = 0
}
