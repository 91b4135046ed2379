package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * The agenda's calendar as the "agenda/calendar" endpoint returns it. No screen reads its content
 * yet: it is read (and cached) as a whole.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarInfo : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
