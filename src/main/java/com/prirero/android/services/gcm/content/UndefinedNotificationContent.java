package com.prirero.android.services.gcm.content;

/** A push whose JSON content has no known type (or could not be read). */
public class UndefinedNotificationContent extends NotificationContent<NotificationContent.NotificationData> {
    private static final long serialVersionUID = 1L;
}
