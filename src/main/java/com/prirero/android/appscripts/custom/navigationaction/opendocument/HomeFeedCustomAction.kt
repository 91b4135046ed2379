/*
 * Builds the response for a home feed action from the event and its params. With a navtype, the
 * params become a nav document, returned directly for the home-launcher source and wrapped as a
 * presentNav event otherwise; without one, a resetnavigation event is returned.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent

data class HomeFeedCustomAction(val event: PrireRoEvent, val params: Map<String, Any?>) : CustomAppScriptAction() {

    /**
     * A getter, so it is rebuilt on each read; a navtype mapped to null counts as absent.
     */
    override val response
        get() = if (params["navtype"] != null) {
            val navDoc = updateNavDoc(event, params)
            if (params["source"] == "home-launcher") {
                mapOf("response" to navDoc)
            } else {
                listOf(
                    mapOf(
                        "method" to "presentNav",
                        "params" to navDoc
                    )
                ).wrapAsMapOfEvents()
            }
        } else {
            listOf(
                mapOf(
                    "method" to "resetnavigation",
                    "params" to emptyMap<String, String>()
                )
            ).wrapAsMapOfEvents()
        }

    /**
     * Copies the params, replacing the header image with the home feed banner from the event settings
     * and adding the search flag and analytic params.
     */
    private fun updateNavDoc(event: PrireRoEvent, params: Map<String, Any?>): Map<String, Any?> {
        // Works on a copy, so the caller's params map stays unchanged.
        val navDoc = params.toMutableMap()
        findBannerLink(event)?.let { banner ->
            val headerParams = (navDoc["parallax_header"] as? Map<*, *>)?.toMutableMap()
            headerParams?.put("image_url", banner)
            // With no parallax_header map in the params, an empty map is stored and the banner is
            // lost.
            navDoc["parallax_header"] = headerParams ?: emptyMap<Any?, Any?>()
        }
        navDoc["searchable"] = true

        val cacheKey = navDoc["cache_key"] as? String
        if (cacheKey != null) {
            // The looked-up value is not used.
            (((navDoc[""] as? Map<*, *>)?.get("source") as? Map<*, *>)?.get("params") as? Map<*, *>)?.get("_cache_key")
        }

        navDoc["analytic_params"] = mapOf("document_id" to "", "document_type" to "nav")
        return navDoc
    }

    private fun findBannerLink(event: PrireRoEvent): String? {
        // Null when home-feed is missing or not a map, or banner is not a string; the header is
        // then left untouched.
        return (event.eventSettings["home-feed"] as? Map<*, *>)?.get("banner") as? String
    }
}
