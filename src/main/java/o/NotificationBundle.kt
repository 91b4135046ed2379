/*
 * Handles a notification of unrecognized type by logging a message with the bundle's string form,
 * captured once at construction, when process runs.
 */
package o

import android.os.Bundle

class NotificationBundle private constructor(notificationBundle: Bundle, private val notification: String) :
    NotificationProcessor() {

    constructor(notification: Bundle) : this(notification, notification.toString())

    override fun process() {
        val message = "Unknown notification type. GCM data: $notification"
        AppLog.log(message)
    }
}
