/*
 * Analytics event that carries the opened URL in an OpenUrlProperty attached at construction.
 */
package com.prirero.android.utils.analytics.events

import o.OpenUrlProperty

class OpenUrlEvent(val url: String) : Event("open_url_event"), AnalyticEvent {

    init {
        initProperty()
    }

    private fun initProperty() {
        val props = OpenUrlProperty(url)
        setProperty(props)
    }
}
