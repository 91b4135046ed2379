package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.domain.data.model.PrireRoEvent

/** Opens a meeting document (fp_type "meeting") as the event's custom action: presents it as a navigation. */
data class MeetingCustomAction(val event: PrireRoEvent, val params: Map<String, Any?>) : CustomAppScriptAction() {
    override val response: Map<String, Any>
        get() = presentDocument(params, "meeting")
}
