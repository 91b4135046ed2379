package com.prirero.android.appreload.intents

import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * The broadcast of an in-app notice: it reloads the views whose triggers name the notice
 * (BaseAppReloadReceiver.noticeAction) and carries the notice's data.
 */
class InAppNotificationIntent(name: String?, data: Map<String, Any?>?) :
    Intent(BaseAppReloadReceiver.noticeAction(name)) {
    init {
        if (data != null) putExtra(BaseAppReloadReceiver.EXTRA_NOTIFICATIONS, HashMap(data))
    }
}
