/*
 * Opens the new-meeting navigation as a fullscreen modal, whatever the event, script parameters or
 * strength are.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.TranslationProvider as SignalStrength

class OpenNewMeetingAction : NavigationAction() {

    override fun handleAppScript(
            event: PrireRoEvent,
            info: AppScriptInfo,
            strength: SignalStrength
    ): Map<String, Any> {
        // Always exactly one openNav event with fixed parameters.
        return wrapAsMapOfEvents(listOf(mapOf(
                "method" to "openNav",
                "params" to mapOf(
                        "_id" to "nav_newmeeting",
                        "fullscreen" to true,
                        "modal" to true
                )
        )))
    }

}
