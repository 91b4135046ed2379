/*
 * Pairs a message text with a random id from a fresh UUID.
 */
package common

import java.util.UUID

internal data class Message private constructor(
        @JvmField val message: String,
        @JvmField val id: Long,
) {
    constructor(message: String) : this(message, UUID.randomUUID().mostSignificantBits)
}
