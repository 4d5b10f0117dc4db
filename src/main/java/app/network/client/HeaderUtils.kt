/*
 * Copies a request into a builder and sets each map entry as a header, converting values with
 * toString. An empty map gives back an unchanged copy.
 */
package app.network.client

import android.os.Build
import androidx.annotation.RequiresApi
import okhttp3.Request
import java.util.Objects

object HeaderUtils {

    /**
     * 添加请求头
     *
     * @param request Request
     * @param headMap Map<String, Any>
     * @return Request.Builder
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    fun addHeaders(request: Request, headMap: Map<String, Any>): Request.Builder {
        val builder = request.newBuilder()
        if (headMap.isNotEmpty()) {
            val iterator: Iterator<String> = headMap.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                val value = headMap[key]
                // The lookup is nullable by type, and this throws NullPointerException if a key
                // maps to no value.
                Objects.requireNonNull(value)
                // header() replaces any existing header of the same name rather than adding a
                // second one.
                builder.header(key, value.toString())
            }
        }
        // Sets the original method and body again, so both stay as they were.
        builder.method(request.method, request.body)
        return builder
    }
}
