/*
 * Holds an appEidPid string together with a read-only string-to-string uuids map.
 */
package o

class EidUuidMap(
    val appEidPid: String,
    val uuids: Map<String, String>
)
