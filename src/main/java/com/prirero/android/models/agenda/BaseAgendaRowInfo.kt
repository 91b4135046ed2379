package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * One row of an agenda day, as the agenda sessions endpoint (or the event's offline agenda) gives it: the session's
 * texts, its start and end (as shown and as timestamps in seconds), registration and the actions a tap runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class BaseAgendaRowInfo : Serializable {
    var rowType: String? = null
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var start: String? = null
    var end: String? = null
    var startTimestamp: Long? = null
    var endTimestamp: Long? = null
    var isRegistered: Boolean? = null
    var actions: List<Map<String, Any?>>? = null

    /** Shows or hides the row's "now / next" indicator; a row without one ignores it. */
    open fun setIndicatorVisibility(visible: Boolean) {}

    companion object {
        private const val serialVersionUID = 1L
    }
}
