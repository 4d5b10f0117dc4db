/*
 * Unchecked exception that carries the server's error code and message when an API response is not
 * code 200.
 */
package com.norretia.video.laikan.api

class WmApiException(var code: Int, override var message: String): RuntimeException() {

}
