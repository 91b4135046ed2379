/*
 * Base for notification processors that carry a typed notification content object, exposed as a
 * JVM field.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent

abstract class ContentNotificationEntry<D : NotificationContent.NotificationData> protected constructor(
    @JvmField val notificationContent: NotificationContent<D>
) : NotificationProcessor()
