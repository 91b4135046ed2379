/*
 * Turns reload triggers into broadcast action names and passes each received reload broadcast on
 * to hooks that subclasses override. AppReloadFilter registers these names and
 * InAppNotificationIntent sends one, so both sides must build a name with the same method.
 * onReceive reads the two extras separately, and either one may be missing.
 */
package com.prirero.android.appreload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the local reload broadcasts that an AppReloadFilter selects and hands them on: a changed
 * document to onDocumentChanged, notification data to onNotificationData, and every reload to
 * onNotify and onReloadTriggered. Screens override the hooks they need.
 */
public abstract class BaseAppReloadReceiver extends BroadcastReceiver {

    public static final String ACTION_RELOAD = "com.prirero.android.appreload.RELOAD";
    public static final String EXTRA_CHANGED_DOCS = "changed_docs";
    public static final String EXTRA_NOTIFICATIONS = "notifications_data";

    /**
     * Each action is ACTION_RELOAD, then a kind segment, then the value. For example, fpType
     * "session" gives "com.prirero.android.appreload.RELOAD.fp_type.session". The kind segment
     * stops a document id and an fp type with the same text from sharing an action.
     */
    public static String fpTypeAction(String fpType) {
        return ACTION_RELOAD + ".fp_type." + fpType;
    }

    public static String docAction(String docId) {
        return ACTION_RELOAD + ".doc." + docId;
    }

    public static String noticeAction(String notice) {
        return ACTION_RELOAD + ".notice." + notice;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        // The instanceof checks skip an extra that is absent (null) or of another type, so that
        // extra's hook is not called.
        Serializable docs = intent.getSerializableExtra(EXTRA_CHANGED_DOCS);
        if (docs instanceof List) {
            onDocumentChanged((List<HashMap<String, Object>>) docs);
        }
        Serializable notifications = intent.getSerializableExtra(EXTRA_NOTIFICATIONS);
        if (notifications instanceof Map) {
            onNotificationData((Map<String, ArrayList<HashMap<String, Object>>>) notifications);
        }
        // These run on every broadcast, after any data hooks, whether or not any extras were
        // present. onNotify always runs before onReloadTriggered.
        onNotify();
        onReloadTriggered();
    }

    public void onNotify() {
    }

    public void onReloadTriggered() {
    }

    public void onDocumentChanged(List<HashMap<String, Object>> changedDocs) {
    }

    public void onNotificationData(Map<String, ArrayList<HashMap<String, Object>>> notificationsData) {
    }
}
