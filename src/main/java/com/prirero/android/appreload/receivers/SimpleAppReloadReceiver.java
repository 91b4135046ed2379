/*
 * Breaks the batched hooks of BaseAppReloadReceiver into per-item hooks: one call for each changed
 * document, and one for each notification together with the type key it was listed under.
 * Subclasses override only the single-item methods.
 */
package com.prirero.android.appreload.receivers;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A reload receiver that takes the changed documents and notifications one at a time.
 */
public abstract class SimpleAppReloadReceiver extends BaseAppReloadReceiver {

    @Override
    public void onDocumentChanged(List<HashMap<String, Object>> changedDocs) {
        for (HashMap<String, Object> doc : changedDocs) {
            onDocumentChanged(doc);
        }
    }

    @Override
    public void onNotificationData(Map<String, ArrayList<HashMap<String, Object>>> notificationsData) {
        for (Map.Entry<String, ArrayList<HashMap<String, Object>>> entry : notificationsData.entrySet()) {
            // A notification type whose list is null is skipped, so no per-item hook fires for it.
            if (entry.getValue() == null) {
                continue;
            }
            for (HashMap<String, Object> data : entry.getValue()) {
                onNotificationData(entry.getKey(), data);
            }
        }
    }

    public void onDocumentChanged(HashMap<String, Object> changedDoc) {
    }

    public void onNotificationData(String notificationType, HashMap<String, Object> notificationData) {
    }
}
