package com.prirero.android.domain.data.model.node

import java.io.Serializable

/**
 * How a person reaches an event's node server when the event is activated.
 */
open class NodeInfo : Serializable {

    /** Activation by code plus the person's value for the event's pax field (e.g. an email). */
    data class ActivationPlus(val paxField: String?, val value: String?) : NodeInfo()
}
