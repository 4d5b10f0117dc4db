/*
 * Wraps one mutable string with no validation or formatting of its own.
 */
package com.dorvonix.base.bean

class FingerprintBean {
    var fingerprint = ""
}
