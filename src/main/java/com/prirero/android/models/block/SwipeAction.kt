package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import java.io.Serializable

/**
 * An action offered by swiping a row (a row's "swipe_actions" entry). No screen reads its fields yet, so it keeps
 * the entry's values as they come, under their own names.
 */
class SwipeAction : Serializable {
    private val values: MutableMap<String, Any?> = LinkedHashMap()

    @JsonAnySetter
    fun set(name: String, value: Any?) {
        values[name] = value
    }

    @JsonAnyGetter
    fun values(): Map<String, Any?> = values
}
