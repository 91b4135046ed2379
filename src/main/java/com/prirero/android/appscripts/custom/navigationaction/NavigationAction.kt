/*
 * Sealed base for navigation script handlers with two hooks, both returning null by default,
 * meaning no response; each subclass overrides only the hook it serves.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.ConfigurationManager
import o.TranslationProvider as SignalStrength

sealed class NavigationAction {

    open fun handleSourceLoad(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        strings: SignalStrength,
        ratListConsumer: ConfigurationManager,
    ): Map<String, Any>? = null

    open fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        strings: SignalStrength,
    ): Map<String, Any>? = null
}
