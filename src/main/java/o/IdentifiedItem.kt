package o

import java.util.UUID

/**
 * Subclasses get a random UUID string that is never stored.
 */
abstract class IdentifiedItem {
    constructor() : this(UUID.randomUUID().toString())

    private constructor(marker: Byte)

    // The generated id is not kept by this constructor.
    private constructor(id: String) : this(0.toByte())
}
