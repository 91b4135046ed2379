/*
 * Timed navigation event whose NavProperty destination is fixed to open_source_info when the event
 * is constructed.
 */
package com.prirero.android.utils.analytics.events

import com.prirero.android.utils.analytics.properties.NavProperty

class OpenSourceEvent : TimedEvent("nav_evt") {

    init {
        initProperty()
    }

    private fun initProperty() {
        val property = NavProperty()
        property.setDestination("open_source_info")
        setProperty(property)
    }
}
