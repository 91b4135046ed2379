/*
 * Holds named entries, each with a value and an optional memory cache key, and compares Parameters
 * by entry contents. Builder starts from an empty insertion-ordered map or copies an existing
 * Parameters, and Grid allocates rows of a fixed column count.
 */
package app

class Parameters private constructor(@JvmField val entries: Map<String, Entry>) : Iterable<Pair<String, Entry>> {

    constructor() : this(emptyMap())

    class Builder {
        internal val entries: MutableMap<String, Entry>

        constructor() {
            entries = LinkedHashMap()
        }

        constructor(parameters: Parameters) {
            // toMutableMap copies, so edits here leave the source Parameters unchanged.
            entries = parameters.entries.toMutableMap()
        }
    }

    class Grid private constructor() {
        @JvmField
        var rows: Array<Cells.Row>? = null

        constructor(rowCount: Int, columnCount: Int) : this() {
            rows = Array(rowCount) { Cells.Row(columnCount) }
        }
    }

    class Entry {
        @JvmField
        var value: Any? = null
        @JvmField
        var memoryCacheKey: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Entry && value == other.value && memoryCacheKey == other.memoryCacheKey
        }

        override fun hashCode(): Int {
            // Null fields hash as 0, consistent with equals.
            return (value?.hashCode() ?: 0) * 31 + (memoryCacheKey?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Entry(value=$value, memoryCacheKey=$memoryCacheKey)"
        }
    }

    override fun iterator(): Iterator<Pair<String, Entry>> {
        // Builds a fresh list of pairs on every call, in the map's iteration order.
        return entries.map { (key, value) -> key to value }.iterator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is Parameters && entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    companion object {
        @JvmField
        val EMPTY = Parameters()
    }
}
