package o

import java.util.UUID

// Identified by the most significant bits of a random UUID
abstract class UniqueIdHolder private constructor(@JvmField val id: Long) {
    /**
     * Each no-argument construction draws a fresh random id. Subclasses cannot supply their own.
     */
    constructor() : this(UUID.randomUUID().mostSignificantBits)
}
