package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import java.io.Serializable

/**
 * The person's session on the event's node server, as the session endpoint returns it.
 */
class Session : Serializable {

    private val values: MutableMap<String, Any?> = LinkedHashMap()

    @JsonAnyGetter
    fun values(): Map<String, Any?> = values

    @JsonAnySetter
    fun set(key: String, value: Any?) {
        values[key] = value
    }
}
