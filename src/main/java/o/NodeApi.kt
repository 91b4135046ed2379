package o

/**
 * The address of an event on its node server: `{nodeUrl}/api/v1/eid/{eid}`, the shape of every node path the code
 * names in plain text (live stream, targeting, renew-session, claps, documents), then each further part as a path
 * segment. No node address without the event's node and id.
 */
object NodeApi {
    @JvmStatic
    fun eventUrl(nodeUrl: String?, eid: String?, vararg parts: String?): String? {
        if (nodeUrl.isNullOrEmpty() || eid.isNullOrEmpty()) return null
        return (listOf(nodeUrl.trimEnd('/') + "/api/v1/eid/" + eid) + parts.filterNotNull().map { it.trim('/') })
            .joinToString("/")
    }
}

/** [NodeApi.eventUrl] of this node address, in the call form of the push registration. */
fun String.read(eid: String): String? = NodeApi.eventUrl(this, eid)
