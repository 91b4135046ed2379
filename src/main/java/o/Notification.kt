/*
 * The public constructor assigns a random UUID id, so notifications with identical type and data
 * compare unequal.
 */
package o

import java.util.UUID

data class Notification private constructor(
    internal val type: String,
    internal val data: Map<String, Any>,
    private val id: String
) {
    constructor(type: String, data: Map<String, Any>) : this(type, data, UUID.randomUUID().toString())
}
