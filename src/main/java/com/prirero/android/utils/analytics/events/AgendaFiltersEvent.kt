/*
 * Analytics event that attaches an AgendaFiltersProperty built from the list id and from whichever
 * optional values were supplied. The property is set on the event first and filled in afterwards.
 * A null argument leaves its field unset.
 */
package com.prirero.android.utils.analytics.events

import o.AgendaFiltersProperty

open class AgendaFiltersEvent constructor(
        agendaFilterEventName: String,
        private val listId: String,
        private val hasBeenApplied: Boolean? = null,
        private val filters: String? = null,
        private val query: String? = null) : Event(agendaFilterEventName), AnalyticEvent {

    init {
        initProperty()
    }

    private fun initProperty() {
        val property = AgendaFiltersProperty(listId)
        setProperty(property)

        hasBeenApplied?.let {
            property.setHasBeenApplied(hasBeenApplied)
        }

        filters?.let {
            property.setFilters(filters)
        }

        query?.let {
            property.setQuery(query)
        }
    }

}
