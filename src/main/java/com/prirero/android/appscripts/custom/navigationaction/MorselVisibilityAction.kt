/*
 * Decides on source load whether an item is visible for the current user. It reads "targets" and
 * "exceptions" from the script params, checks the event with isUserTargeted, and returns the
 * params' "data" map plus a "visible" flag. It returns null when targeting is Unknown.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.TargetingResult
import com.prirero.android.domain.data.model.isUserTargeted
import com.prirero.android.models.AppScriptInfo
import core.ConfigurationManager
import o.TranslationProvider as SignalStrength

class MorselVisibilityAction : NavigationAction() {

    override fun handleSourceLoad(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        strings: SignalStrength,
        ratListConsumer: ConfigurationManager,
    ): Map<String, Any>? {
        // A missing or non-String param is passed on as an empty string.
        val filters = appScriptInfo.params?.get("targets") as? String ?: ""
        val exceptions = appScriptInfo.params?.get("exceptions") as? String ?: ""
        return when (event.isUserTargeted(filters, exceptions)) {
            TargetingResult.Targeted -> response(appScriptInfo, true)
            TargetingResult.NotTargeted -> response(appScriptInfo, false)
            TargetingResult.Unknown -> null
        }
    }

    /**
     * A missing or non-map "data" becomes an empty map; the "+" builds a new map in which
     * "visible" overrides any "visible" already in data.
     */
    private fun response(appScriptInfo: AppScriptInfo, visible: Boolean): Map<String, Any> =
        (appScriptInfo.params?.get("data") as? Map<String, Any>).orEmpty() + ("visible" to visible)
}
