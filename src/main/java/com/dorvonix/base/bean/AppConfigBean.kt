/*
 * A plain mutable holder for two text settings, with no logic of its own.
 */
package com.dorvonix.base.bean

class AppConfigBean {
    var keyBehaviors = ""
    var installApp = ""
}
