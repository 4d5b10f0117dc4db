package com.dorvonix.base.bean

class XConfigBean {
    var apName: String = "" //广告包 的名称
    /**
     * -1 means no ID has been assigned.
     */
    var apId: Int = -1 //广告包 的ID (策略id)
    var apNest: String = "" //广告包 套广告包的名字
}
