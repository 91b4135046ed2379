/*
 * Builds one openNav event for the post composer. It copies the stored "nav_compose_post"
 * navigation, titles it by the reply flag, and points its data source at compose-post with the
 * script's params. It then adds a send action targeting create-post and marks the navigation
 * floating. It returns null when the navigation or the params are missing.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.NavigationStore
import o.TrHelper

class ComposePostAction : NavigationAction() {

    override fun handleAppScript(
        event: PrireRoEvent,
        info: AppScriptInfo,
        trHelper: TrHelper,
    ): Map<String, Any>? {
        val nav = ((NavigationStore.instance.snapshot().navigations()["nav_compose_post"]) as Map<String, Any?>?)
            ?.toMutableMap() ?: return null

        val params = info.params ?: return null

        // Only a real Boolean counts here, so a string "true" is treated as a new post.
        val isReply = info.params?.getOrDefault("is_reply", false) as? Boolean ?: false
        nav["title"] = trHelper.translate(if (isReply) "feed.comment" else "feed.new_post")

        val ds = ((nav["ds"] as? Map<*, *>)?.toMutableMap())?.let { outerDs ->
            val source = (((nav["source"] as? Map<*, *>) ?: emptyMap<String, Any>())
                .toMutableMap()).also { source ->
                source["params"] = params
                source["path"] = "feed-ui/compose-post"
            }

            outerDs.also { it["source"] = source }
        }

        nav["ds"] = ds
        nav["nav_bar_actions"] = listOf(
            mapOf(
                "action_key" to "send_data",
                "title" to trHelper.translate("feed.post"),
                "target" to "feed-ui/create-post",
                "params" to params,
            ),
        )

        nav["floating_presentation"] = true

        val events = listOf(
            mapOf(
                "method" to "openNav",
                "params" to nav,
            ),
        )

        return wrapAsMapOfEvents(events)
    }
}
