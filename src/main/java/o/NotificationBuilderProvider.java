/*
 * Declares one method that supplies a Notification.Builder to callers that need one.
 */
package o;

import android.app.Notification;

public interface NotificationBuilderProvider {
    Notification.Builder getNotificationBuilder();
}
