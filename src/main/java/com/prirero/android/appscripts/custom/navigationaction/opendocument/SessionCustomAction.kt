package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent

/** Opens a session document (fp_type "session") as the event's custom action: presents it as a navigation. */
data class SessionCustomAction(val event: PrireRoEvent, val params: Map<String, Any?>) : CustomAppScriptAction() {
    override val response: Map<String, Any>
        get() = presentDocument(params, "session")
}

/** Presents [params] as a navigation document, with the analytic params of a document of [type]. */
internal fun presentDocument(params: Map<String, Any?>, type: String): Map<String, Any> {
    val navDoc = params.toMutableMap()
    val id = params["id"] as? String ?: params["_id"] as? String ?: ""
    navDoc["analytic_params"] = mapOf("document_id" to id, "document_type" to type)
    return listOf(mapOf("method" to "presentNav", "params" to navDoc)).wrapAsMapOfEvents()
}
