package com.norretia.video.laikan.util

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Request signing of the user/ endpoints: the signed text is path + sort(params) + noise + time.
 */
object SignUtils {

    /** The params sorted by key, as "key=value" joined with "&". */
    fun sort(params: Map<String, Any?>): String =
        params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }

    /**
     * (encryptedKey, sign): a fresh 16-byte key for this request, sent Base64-encoded, and the
     * hex HMAC-SHA256 of the text under that key.
     */
    fun getSignPair(content: String): Pair<String, String> {
        val key = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        val sign = mac.doFinal(content.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        return Pair(Base64.encodeToString(key, Base64.NO_WRAP), sign)
    }
}
