/*
 * Pairs an identifier string with a list of pending event maps.
 */
package o

data class DBPendingAnalyticsEvents(
    val appEidPid: String,
    val events: List<Map<String, Any>>,
)
