package common

import com.prirero.android.helpers.CouchTyper

/** A local notification to schedule, read from its map (status, eid, pid, title, subtitle, urls, timestamp). */
class NotificationData(data: Map<String, Any?>) {
    val status: String? = data["status"]?.toString()
    val eid: String? = data["eid"]?.toString()
    val pid: String? = data["pid"]?.toString()
    val title: String? = data["title"]?.toString()
    val subtitle: String? = data["subtitle"]?.toString()
    val urls: Array<String>? = (data["urls"] as? List<*>)?.map { it.toString() }?.toTypedArray()
    val timestamp: Int? = CouchTyper.asInt(data["timestamp"])
}
