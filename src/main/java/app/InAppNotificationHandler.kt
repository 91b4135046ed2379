package app

import com.prirero.android.services.gcm.content.InAppNotificationContent
import o.NotificationProcessor

/**
 * Handles an "in_app_notification" push: its parameters are shown as a non-intrusive in-app
 * notification, as the web socket's in-app notification signal is.
 */
class InAppNotificationHandler(private val content: InAppNotificationContent) : NotificationProcessor() {
    override fun process() {
        NonIntrusiveNotificationHandler.handleParams(content.data?.params)
    }
}
