/*
 * Holds one nullable integer switch that starts at 0 rather than null.
 */
package com.dorvonix.base.bean

class BJBean  {
    var totalSwitch: Int? = 0
}
