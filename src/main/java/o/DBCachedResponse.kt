/*
 * Data record holding an endpoint, an identifier, a parameter hash and optional response JSON;
 * every field has a default.
 */
package o

data class DBCachedResponse(
    var endPoint: String = "",
    var appEIDPID: String = "",
    val paramsHash: Int = 0,
    val responseJson: String? = null,
)
