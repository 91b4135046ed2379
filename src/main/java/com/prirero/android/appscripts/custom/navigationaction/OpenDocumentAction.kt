/*
 * Turns an open-document app script into navigation events. handleAppScript builds a key from the
 * script's fp_type and id, then looks up a custom action under that key in the event's
 * eventActions. With none, it builds a regular openNav or presentNav event from the parameters.
 * With one, it hands off to a per-type handler unless local resolution is switched off. A nav
 * document is opened by its id, while the other supported types open the nav_fstg document with
 * escaped JavaScript that navigates to the document's page.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.appscripts.custom.navigationaction.opendocument.CustomActionType
import com.prirero.android.appscripts.custom.navigationaction.opendocument.HomeFeedCustomAction
import com.prirero.android.appscripts.custom.navigationaction.opendocument.MeetingCustomAction
import com.prirero.android.appscripts.custom.navigationaction.opendocument.SessionCustomAction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.NavigationStore
import o.TranslationProvider as SignalStrength

class OpenDocumentAction : NavigationAction() {

    /**
     * Only these fp_type values get a regular result; a missing fp_type counts only when the id
     * names a known navigation.
     */
    private val supportedFpTypes = listOf(
        "person",
        "presenter",
        "sponsor",
        "nav"
    )

    /**
     * Builds the eventActions key, keeping a nav id in it so each navigation can have its own
     * custom action: no fp_type and id "nav_home" gives "fp_type:nav:nav_home", and fp_type
     * "person" gives "fp_type:person". A present but non-string id is never replaced by fp_ext_id,
     * and it drops out of the key.
     */
    private fun parseActionType(parameters: Map<String, Any?>): String {
        val type = parameters["fp_type"] as? String ?: "nav"
        val id = parameters["id"] ?: parameters["fp_ext_id"]
        val rawType = id as? String
        return if (type == "nav" && rawType != null) {
            "fp_type:$type:$rawType"
        } else {
            "fp_type:$type"
        }
    }

    private fun customAction(event: PrireRoEvent, type: String): Map<String, Any?>? = event.eventActions[type] as? Map<String, Any?>

    override fun handleAppScript(
            event: PrireRoEvent,
            info: AppScriptInfo,
            strength: SignalStrength
    ): Map<String, Any>? {
        val actionType = parseActionType(info.params ?: emptyMap())
        // With no custom action for the key, the plain parameter-based resolution decides.
        val customAction = customAction(event, actionType) ?: return resolveRegularOpenDocumentAction(info)
        // A custom action whose local_resolution is false yields null, so nothing is opened here.
        return if (shouldTryToResolveLocally(customAction)) {
            tryToResolveCustomAction(actionType, event, info, strength)
        } else {
            null
        }
    }

    /**
     * Returns null when no id can be found or the type is not in supportedFpTypes.
     */
    private fun resolveRegularOpenDocumentAction(appScriptInfo: AppScriptInfo): Map<String, List<Map<String?, Any?>>>? {
        var fpTypeParam = appScriptInfo.params?.get("fp_type") as? String
        var fpExtIdParam: String? = null

        // fp_ext_id counts as an id only for nav documents, and only after id and _id.
        if (fpTypeParam == "nav") {
            fpExtIdParam = appScriptInfo.params?.get("fp_ext_id") as? String
        }

        val id = appScriptInfo.params?.get("id") as? String
                ?: appScriptInfo.params?.get("_id") as? String
                ?: fpExtIdParam
                ?: return null

        val videoBreakoutId = appScriptInfo.params?.get("video_breakout_id") as? String

        // Without an fp_type, an id that names a known navigation document is treated as a nav
        if (fpTypeParam == null && id.isNotEmpty() && NavigationStore.instance.snapshot().navigations().containsKey(id)) {
            fpTypeParam = "nav"
        }

        if (!supportedFpTypes.contains(fpTypeParam)) {
            return null
        }

        // The sources spotman and home present the navigation, while any other source, or none,
        // opens it; the parent nav id and split-detail flag default to empty and false.
        if (fpTypeParam == "nav") {
            val nav_src_filter = listOf("spotman", "home")
            val isPrirero = (appScriptInfo.params ?: mapOf<String?, Any>()).getOrDefault("source", "") in nav_src_filter
            val parentNavId = appScriptInfo.params?.getOrDefault("_nav_id", "") as? String
            val openInSplitDetail = appScriptInfo.params?.getOrDefault("open_in_split_detail", false) as? Boolean
            return wrapAsMapOfEvents(listOf(mapOf(
                    "method" to if (isPrirero) "presentNav" else "openNav",
                    "params" to mapOf(
                            "_id" to id,
                            "_parent_nav_id" to (parentNavId ?: ""),
                            "open_in_split_detail" to (openInSplitDetail ?: false)
                    )
            )))
        } else {
            // The page is the first non-empty value of fstgPage and fp_fstg_page, else the type
            // itself, so fp_type "sponsor" with neither set gives page "sponsor".
            val fstgPage = ((appScriptInfo.params?.get("fstgPage") as? String)?.takeUnless(String::isEmpty)
                    ?: (appScriptInfo.params?.get("fp_fstg_page") as? String)?.takeUnless(String::isEmpty))
                    ?: fpTypeParam
                    ?: ""
            val parentNavId = appScriptInfo.params?.getOrDefault("_nav_id", "") as? String
            val openInSplitDetail = appScriptInfo.params?.getOrDefault("open_in_split_detail", false) as? Boolean
            // Both strings are spliced into quoted JavaScript, so they are escaped; fpTypeParam
            // here can only be person, presenter or sponsor.
            val jsFstgPage = escapeJsString(fstgPage)
            val jsId = escapeJsString(id)
            // onloadjs and willappearjs run the same navigation and differ only in the last
            // argument naming the hook, e.g. id abc of type person gives fstgNavigateTo("person",
            // {"fp_type":"person","model_id":"abc"}, "onloadjs").
            val navParams: MutableMap<String?, Any?> = mutableMapOf(
                    "_id" to "nav_fstg",
                    "_parent_nav_id" to (parentNavId ?: ""),
                    "analytic_params" to mapOf(
                            "document_id" to id,
                            "document_type" to fpTypeParam
                    ),
                    "page_params" to mapOf(
                            "model_id" to id,
                            "fp_type" to fpTypeParam
                    ),
                    "onloadjs" to "fstgNavigateTo(\"$jsFstgPage\", {\"fp_type\":\"$fpTypeParam\",\"model_id\":\"$jsId\"}, \"onloadjs\")",
                    "open_in_split_detail" to (openInSplitDetail ?: false),
                    "willappearjs" to "fstgNavigateTo(\"$jsFstgPage\", {\"fp_type\":\"$fpTypeParam\",\"model_id\":\"$jsId\"}, \"willappearjs\")"
            )
            // The breakout id is added only when it is present and non-empty.
            if (!videoBreakoutId.isNullOrEmpty()) {
                navParams["video_breakout_id"] = videoBreakoutId
            }

            return wrapAsMapOfEvents(listOf(mapOf(
                    "method" to "openNav",
                    "params" to navParams
            )))
        }
    }

    /**
     * Picks the handler from the key's type and returns its response; an unknown key, or a scan
     * whose navigation document is missing from the store, gives null.
     */
    private fun tryToResolveCustomAction(actionType: String, event: PrireRoEvent, appScriptInfo: AppScriptInfo, signalStrength: SignalStrength): Map<String, Any>? {
        val navActionType = CustomActionType.from(actionType) ?: return null
        val params = appScriptInfo.params ?: emptyMap()
        val response = when(navActionType) {
            CustomActionType.HomeFeed -> HomeFeedCustomAction(event, params).response
            CustomActionType.Session -> SessionCustomAction(event, params).response
            CustomActionType.Meeting -> MeetingCustomAction(event, params).response
            CustomActionType.Scan -> {
                // The stored scanner navigation is passed to ScannerAction, which fills in the
                // user's scan values.
                val navQrScanner = NavigationStore.instance.snapshot().navigations()["nav_qr_scanner"] as Map<String, Any>?
                        ?: return null
                ScannerAction(navQrScanner).handleAppScript(event, appScriptInfo, signalStrength)
            }
            CustomActionType.ScanBCX -> {
                val navScanBCX = NavigationStore.instance.snapshot().navigations()["nav_bcx_scan"] as Map<String, Any>?
                        ?: return null
                ScannerAction(navScanBCX).handleAppScript(event, appScriptInfo, signalStrength)
            }
        }
        return response
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when {
                c == '\\' -> sb.append("\\\\")
                c == '"' -> sb.append("\\\"")
                c < ' ' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029' ->
                    sb.append(String.format("\\u%04x", c.code))
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /** if isn't specified LOCAL RESOLUTION is ALWAYS true */
    private fun shouldTryToResolveLocally(customAction: Map<String, Any?>): Boolean {
        // Any non-Boolean value, such as the string "false", also counts as true.
        return customAction["local_resolution"] as? Boolean ?: true
    }
}
