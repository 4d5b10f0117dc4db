/*
 * Update details; mustUpdate, downloadUrl, versionId and versionBody are all nullable strings.
 */
package com.norretia.video.laikan.bean

class WmUpdateInfoBean {
    var mustUpdate: String? = null
    var downloadUrl: String? = null
    var versionId: String? = null
    var versionBody: String? = null
}
