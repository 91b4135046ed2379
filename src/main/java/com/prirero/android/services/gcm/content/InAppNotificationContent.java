package com.prirero.android.services.gcm.content;

import java.util.Map;

/** A push to show as an in-app notification: its parameters (title, body, style, action ...). */
public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {
    private static final long serialVersionUID = 1L;

    public static class InAppNotificationData implements NotificationContent.NotificationData {
        private static final long serialVersionUID = 1L;

        private Map<String, Object> params;

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
