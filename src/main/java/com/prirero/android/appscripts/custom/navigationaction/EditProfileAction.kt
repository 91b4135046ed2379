/*
 * Builds one navigation event that opens the profile for the event's pid. The method is presentNav
 * when the script's params hold a "presentNav" key, and openNav otherwise. The same pid is written
 * into the page params and both navigate scripts.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.TrHelper

class EditProfileAction : NavigationAction() {

    override fun handleAppScript(
        event: PrireRoEvent,
        info: AppScriptInfo,
        trHelper: TrHelper,
    ): Map<String, Any>? {
        val params = mapOf("model_id" to event.pid)

        // Only whether the key exists matters, so a "_nav_id" of false or "" still makes the
        // navigation modal. A null value does not.
        val modal = info.params
            ?.get("_nav_id")
            ?.let { true }
            ?: false

        val presentNav = info.params
            ?.get("presentNav")
            ?.let { true }
            ?: false

        // A "_nav_id" that is not a String, such as a number, gives an empty parent id even though
        // modal is true.
        val parentId = info.params
            ?.getOrDefault("_nav_id", "") as? String
            ?: ""

        // An empty translation falls back to the fixed English title.
        val title = trHelper.translate("section_title.my_profile").takeIf {
            it.isNotEmpty()
        } ?: "My Profile"

        val skipCallbacks = listOf(
            "willappearjs",
            "willdisappearjs",
        )

        // For a pid of 42, onloadjs becomes fstgNavigateTo("profile", {"model_id":"42"},
        // "onloadjs").
        val content = mapOf(
            "method" to if (presentNav) "presentNav" else "openNav",
            "params" to mapOf(
                "page_params" to params,
                "modal" to modal,
                "title" to title,
                "_parent_nav_id" to parentId,
                "skipCallbacks" to skipCallbacks,
                "_id" to "nav_fstg",
                "willappearjs" to """fstgNavigateTo("profile", {"model_id":"${event.pid}"}, "willappearjs")""",
                "onloadjs" to """fstgNavigateTo("profile", {"model_id":"${event.pid}"}, "onloadjs")""",
                "fullscreen" to true,
            ),
        )

        return wrapAsMapOfEvents(listOf(content))
    }
}
