/*
 * Handles online-document scripts exactly like open-document scripts, by passing every argument to
 * a new OpenDocumentAction and returning its result unchanged.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.TranslationProvider as SignalStrength

class OpenOnlineDocumentAction : NavigationAction() {

    override fun handleAppScript(
            event: PrireRoEvent,
            info: AppScriptInfo,
            strength: SignalStrength
    ): Map<String, Any>? {
        return OpenDocumentAction().handleAppScript(event, info, strength)
    }
}
