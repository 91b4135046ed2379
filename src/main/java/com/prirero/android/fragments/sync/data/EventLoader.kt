package com.prirero.android.fragments.sync.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import o.CurrentEventProvider
import o.DatadogUserInfoProvider

/**
 * The event sync of an activation code (o.EventSyncManager's `EventLoader().load`): the installed event of
 * [load]'s actCode becomes the active event (the others stop being active), is selected as the current event,
 * and the app takes on its theme, navigation, translations and analytics endpoint (EventSyncManager.applyEvent).
 * A code that no installed event has is reported through onError. Fetching a new event from its node needs the
 * node's bootstrap layer (o/EventUploadCoroutine, o/ResolveTagCoroutine), which no file holds.
 */
class EventLoader {

    suspend fun load(
        actCode: String?,
        showProgress: Boolean,
        isFirstRun: Boolean,
        force: Boolean,
        onError: (Throwable?, Int?) -> Unit,
        onSuccess: (PrireRoEvent) -> Unit
    ) {
        val dao = PrireRoDB.getInstance(DatadogUserInfoProvider.application).dao()
        val events = dao.getAllEvents()
        val event = events.firstOrNull { !actCode.isNullOrEmpty() && it.actCode == actCode }
        if (event == null) {
            onError(null, null)
            return
        }
        for (other in events) {
            if (other.activeEvent != (other === event)) {
                other.activeEvent = other === event
                dao.insertEvent(other)
            }
        }
        CurrentEventProvider.getInstance().selectEvent(event) {}
        DatadogUserInfoProvider.eventSyncManager().applyEvent(event)
        onSuccess(event)
    }
}
