/*
 * Its snake_case properties hold the access and refresh tokens, expiry, scope and session values;
 * all are null by default.
 */
package com.norretia.video.laikan.bean

class WmBaiduInfoResponse(
){
    var access_token: String? = null
    var expires_in: String? = null
    var refresh_token: String? = null
    var scope: String? = null
    var session_key: String? = null
    var session_secret: String? = null
}
