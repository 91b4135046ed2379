package storage

/**
 * A cached server answer: one row of the `responses` table, keyed by end point, parameter hash and
 * event (appEIDPID), holding the answer's JSON text.
 */
data class ApiResponse(
    val endPoint: String?,
    val appEIDPID: String?,
    val paramsHash: Int,
    val responseJson: String?,
)
