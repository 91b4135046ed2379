/*
 * Reads a name and an optional data map from the function's parameters and posts them twice: as an
 * event on NotificationCenter and as a local broadcast intent within the app process.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.intents.InAppNotificationIntent
import o.ScheduledWriterCompanion as App
import o.InAppNotificationEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.NotificationCenter

/**
 * Function to issue an in-app notification
 */
internal class PostInAppNotificationFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // Parse parameters
        val params = getParameters(InAppNotificationParams::class.java) ?: return

        val notificationName = params.name
        val notificationData = params.notificationData

        // Publish the notification
        val result = NotificationCenter.get()
        result.events.tryEmit(
            InAppNotificationEvent(notificationName, notificationData ?: emptyMap())
        )

        // Send the post on the internal local bus
        LocalBroadcastManager.getInstance(App.getInstance())
            .sendBroadcast(InAppNotificationIntent(notificationName, notificationData))
    }

    /**
     * Jackson binds the JSON keys name and data onto these fields, and either stays null when its
     * key is absent.
     */
    class InAppNotificationParams {
        @JsonProperty("name")
        var name: String? = null

        @JsonProperty("data")
        var notificationData: LinkedHashMap<String, Any?>? = null
    }

    companion object {

        private const val TAG = "PostInAppNotificationFunction"
    }
}
