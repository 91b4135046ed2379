/*
 * Builds one navigation command that opens the agenda. It uses the discover variant only when both
 * the reached feature switch and the event's "agenda-discover" setting are on. It sends
 * "presentNav" for the spotman source and "openNav" otherwise, and hands the single command to
 * wrapAsMapOfEvents.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.DatadogUserInfoProvider
import o.TranslationProvider as SignalStrength

class OpenAgendaAction : NavigationAction() {

    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        strings: SignalStrength,
    ): Map<String, Any>? {
        // A setting that is not a map, or an "enabled" value that is not a Boolean, counts as
        // false.
        val isAgendaDiscoverEnabled = if (DatadogUserInfoProvider.searchResultReceiver().isEnabled()) {
            (event.eventSettings.getOrDefault("agenda-discover", mapOf<String, Any>()) as? Map<String, Any>)
                ?.getOrDefault("enabled", false) as? Boolean ?: false
        } else {
            false
        }

        val params = appScriptInfo.params ?: mapOf()
        // A missing source becomes "", so only the exact value "spotman" selects presentNav.
        val isSpotman = params.getOrDefault("source", "") == "spotman"
        // "_tab_id" must be a String holding an integer, for example "3" gives 3; any other value
        // leaves the key out of navParams.
        val tabIdInt = (params["_tab_id"] as? String)?.toIntOrNull()
        // An empty translation falls back to the literal "Agenda".
        val agendaTitle = strings.translate("section_title.agenda").takeIf { it.isNotEmpty() } ?: "Agenda"
        // Both split-controller and first-action flags are true only for the plain agenda, and
        // false for the discover variant.
        val shouldDirectlyOpenEvent = !isAgendaDiscoverEnabled
        val navParams = mutableMapOf<String, Any>(
            "" to if (isAgendaDiscoverEnabled) {
                "nav_agenda_discover"
            } else {
                "nav_agenda"
            },
            "title" to agendaTitle,
            "should_present_in_split_controller" to shouldDirectlyOpenEvent,
            "should_trigger_first_action" to shouldDirectlyOpenEvent,
        )
        tabIdInt?.let { navParams += "_tab_id" to it }

        return wrapAsMapOfEvents(listOf(
            mapOf(
                "method" to if (isSpotman) "presentNav" else "openNav",
                "params" to navParams,
            ),
        ))
    }
}
