/*
 * Feedback fields, all null except feedbackType, which is 1 unless it is set.
 */
package com.norretia.video.laikan.bean

class WmFeedbackBean {
    var appSource: String? = null
    var appVersion: String? = null
    var contactInformation: String? = null
    var content: String? = null
    var deviceId: String? = null
    var feedbackType = 1
}
