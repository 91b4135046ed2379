package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import java.io.Serializable

/**
 * One row of an agenda day, as the agenda sessions endpoint (or the event's offline agenda) gives it: the session's
 * texts, its start and end (as shown and as timestamps in seconds), registration and the actions a tap runs.
 * Its row type chooses the row's class (and layout, see AgendaDayRecyclerAdapter): "banner", "master", else a
 * regular session row. The last row of a page carries the next page's key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "row_type",
    visible = true, defaultImpl = RegularAgendaRowInfo::class)
@JsonSubTypes(
    JsonSubTypes.Type(value = BannerAgendaRowInfo::class, name = "banner"),
    JsonSubTypes.Type(value = MasterAgendaRowInfo::class, name = "master"),
)
open class BaseAgendaRowInfo : Serializable, AgendaDayRecyclerAdapter.AgendaBinder {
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
    var nextPage: Map<String, Any>? = null

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String) {}

    /** Shows or hides the row's "now / next" indicator; a row without one ignores it. */
    open fun setIndicatorVisibility(visible: Boolean) {}

    companion object {
        private const val serialVersionUID = 1L
    }
}
