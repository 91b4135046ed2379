package com.prirero.android.services.gcm.content;

import com.prirero.android.models.AppScriptInfo;

/**
 * A push that carries an app script to run for its event, with the message to show while that
 * event is not the active one.
 */
public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {
    private static final long serialVersionUID = 1L;

    public static class LiveAppScriptsData implements NotificationContent.NotificationData {
        private static final long serialVersionUID = 1L;

        private MessageInfo nonActiveEventMessage;
        private AppScriptInfo appScriptInfo;

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }

        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }
    }
}
