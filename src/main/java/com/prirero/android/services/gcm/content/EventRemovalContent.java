package com.prirero.android.services.gcm.content;

/** A push that removes an event from the device, with the message to show afterwards. */
public class EventRemovalContent extends NotificationContent<EventRemovalContent.EventRemovalData> {
    private static final long serialVersionUID = 1L;

    public static class EventRemovalData implements NotificationContent.NotificationData {
        private static final long serialVersionUID = 1L;

        private MessageInfo postRemovalMessage;

        public MessageInfo getPostRemovalMessage() {
            return postRemovalMessage;
        }
    }
}
