package com.prirero.android.services.gcm.content;

import com.prirero.android.models.AppScriptInfo;

/**
 * A push that shows a message (a chat message, a poll ...): the conversation or document it
 * belongs to, the message, and the app scripts to run when it is opened or handled.
 */
public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {
    private static final long serialVersionUID = 1L;

    public static class MessageData implements NotificationContent.NotificationData {
        private static final long serialVersionUID = 1L;

        private String notificationId;
        private MessageInfo message;
        private AppScriptInfo notificationJsInfo;
        private AppScriptInfo handleMessageJsInfo;
        private String ctx;
        private String docId;
        private String executionId;
        private String type;

        public String getNotificationId() {
            return notificationId;
        }

        public MessageInfo getMessage() {
            return message;
        }

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }

        public String getCtx() {
            return ctx;
        }

        public String getDocId() {
            return docId;
        }

        public String getExecutionId() {
            return executionId;
        }

        public String getType() {
            return type;
        }
    }
}
