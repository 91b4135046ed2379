/*
 * Handles Firebase push messages by copying their data into a Bundle, choosing one processor for
 * it and calling process. A json_content entry that parses into a notification is routed by its
 * type. A missing or unparseable entry falls back to the bundle processor. A new token refreshes
 * the device status document, is stored, and triggers a resend of the push registrations.
 */
package app

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import app.AppScriptMessageHandler as DisplayMessageHandler
import o.AppLog as Logger
import o.AppScriptPushHandler
import o.EventRemovalHandler
import o.NotificationBundle as DefaultNotificationHandler
import o.NotificationBundleProcessor as BundleNotificationHandler
import o.NotificationProcessor

class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Ignore if empty
        if (remoteMessage.data.isEmpty()) {
            // A message without any data entries returns here without processing.
            return
        }

        val data = Bundle()
        // Every value is stored as a string, since the Firebase data payload is a map of strings.
        remoteMessage.data.entries.forEach { data.putString(it.key, it.value) }

        // JSON payloads are dispatched by notification type, plain payloads use the bundle directly
        val processor = data.getString("json_content")
            ?.let(NotificationProcessor.Companion::getData)
            ?.let { notification ->
                val handler: NotificationProcessor = when (notification.notificationType) {
                    // Each cast assumes the parsed content's class matches its notification type;
                    // a mismatch throws ClassCastException.
                    NotificationType.EVEN_REMOVAL -> EventRemovalHandler(notification as EventRemovalContent)
                    NotificationType.LIVE_APP_SCRIPT -> AppScriptPushHandler(notification as LiveAppScriptContent)
                    NotificationType.DISPLAY_NOTIFICATION -> DisplayMessageHandler(notification as DisplayMessageContent)
                    NotificationType.IN_APP_NOTIFICATION -> InAppNotificationHandler(notification as InAppNotificationContent)
                    else -> DefaultNotificationHandler(data)
                }
                handler
            } ?: BundleNotificationHandler(data)
        processor.process()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The device status document is refreshed after the base class has handled the new token; the token is kept
        // for the push registrations, and those still waiting are sent again with it.
        DeviceStatus.updateDeviceStatusDocument()
        o.TokenFetcher.instance().store(token)
        o.PushRegistration.resendAll()
        Logger.log("FCM token received")
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }
}
