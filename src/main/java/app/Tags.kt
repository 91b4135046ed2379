package app

/**
 * Tags keyed by their class. [EMPTY] is the shared instance without any tags.
 */
class Tags private constructor(
    @JvmField val tags: Map<Class<*>, Any?>
) {
    /**
     * Equality and hashing depend only on the tag map, so Tags with equal maps are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tags) return false

        return tags == other.tags
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    override fun toString(): String {
        return "Tags(tags=$tags)"
    }

    internal companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
