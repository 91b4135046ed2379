package common

import android.app.job.JobParameters

/**
 * The extras of a scheduled notification job, under the keys NotificationScheduler writes: status, eid, pid, title,
 * subtitle (the body), urls, and the sound / vibrate / led / silent flags (present or not).
 */
class NotificationParams(params: JobParameters) {
    private val extras = params.extras

    /** The scheduler writes the status first as text, then as a number under the same key: either reads as text. */
    val status: String? = extras.get("status")?.toString()
    val eventId: String? = extras.getString("eid")
    val personId: String? = extras.getString("pid")
    val title: String? = extras.getString("title")
    val body: String? = extras.getString("subtitle")
    val notificationUrls: Array<String> = extras.getStringArray("urls") ?: emptyArray()
    val sound: Any? = extras.get("sound")
    val vibrate: Any? = extras.get("vibrate")
    val lights: Any? = extras.get("led")
    val silent: Any? = extras.get("silent")
}
