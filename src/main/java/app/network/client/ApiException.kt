/*
 * Unchecked error that carries a numeric code and a message; the code is private.
 */
package app.network.client

class ApiException(
    private val code: Int,
    override val message: String
) : RuntimeException()
