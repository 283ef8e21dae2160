package trust

import com.google.gson.JsonParser

/**
 * A request that got no usable answer. errorCode 0: the server answered with an HTTP error, whose
 * body is kept; 106: its certificate chains to no trusted CA; 108: its certificate does not name
 * the host.
 */
class ApiException(
    @JvmField val errorCode: Int,
    @JvmField val body: String?,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {

    /** The code in an error body (for example an expired token); 0 when the body has none. */
    val code: Int
        get() = try {
            JsonParser.parseString(body).asJsonObject.get("code").asInt
        } catch (e: Exception) {
            0
        }
}
