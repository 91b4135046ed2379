package com.prirero.android.appreload;

import android.content.IntentFilter;

import com.prirero.android.utils.ReloadTriggers;

/**
 * The broadcasts that reload a view: one action for each fingerprint type, document id, timer and
 * in-app notice of its ReloadTriggers (see BaseAppReloadReceiver for the action names).
 */
public class AppReloadFilter extends IntentFilter {

    public AppReloadFilter(ReloadTriggers triggers) {
        addAction(BaseAppReloadReceiver.ACTION_RELOAD);
        if (triggers == null) {
            return;
        }
        for (String fpType : triggers.getFpTypes()) {
            addAction(BaseAppReloadReceiver.fpTypeAction(fpType));
        }
        for (String docId : triggers.getDocIds()) {
            addAction(BaseAppReloadReceiver.docAction(docId));
        }
        for (String timer : triggers.getTimersAndInAppNotices()) {
            addAction(BaseAppReloadReceiver.noticeAction(timer));
        }
    }
}
