/*
 * Analytics event named legal_requirement_evt; its property records the given class string.
 */
package com.prirero.android.utils.analytics.events

import o.LegalRequirementProperty

class LegalRequirementEvent(isFromClass: String) : Event("legal_requirement_evt") {

    init {
        val property = LegalRequirementProperty()
        property.setFromClass(isFromClass)
        setProperty(property)
    }
}
