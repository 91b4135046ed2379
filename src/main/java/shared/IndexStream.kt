package shared

/**
 * The index streams the list adapters walk to find a row: the indices 0 until a bound ([upTo]), read one by one
 * through [iterator]; a [FilteringIndexIterator] passes on only the indices its [IndexPredicate] accepts, and the
 * first one found is kept as an [OptionalIndex].
 */
class IndexStream(val params: Int, val iterator: IndexIterator) {
    companion object {
        @JvmStatic
        fun upTo(bound: Int): IndexStream = IndexStream(bound, RangeIndexIterator(bound))
    }
}

interface IndexIterator {
    fun hasNext(): Boolean
    fun nextIndex(): Int
}

fun interface IndexPredicate {
    fun test(index: Int): Boolean
}

/** 0, 1, ... bound - 1. */
class RangeIndexIterator(private val bound: Int) : IndexIterator {
    private var next = 0
    override fun hasNext(): Boolean = next < bound
    override fun nextIndex(): Int {
        if (!hasNext()) throw NoSuchElementException()
        return next++
    }
}

/** The indices of [source] that [predicate] accepts. */
class FilteringIndexIterator(private val source: IndexIterator, private val predicate: IndexPredicate) : IndexIterator {
    private var found = false
    private var nextFound = 0

    override fun hasNext(): Boolean {
        while (!found && source.hasNext()) {
            val index = source.nextIndex()
            if (predicate.test(index)) {
                nextFound = index
                found = true
            }
        }
        return found
    }

    override fun nextIndex(): Int {
        if (!hasNext()) throw NoSuchElementException()
        found = false
        return nextFound
    }
}

/** An index that may be absent. */
class OptionalIndex private constructor(val isPresent: Boolean, private val index: Int) {
    val value: Int
        get() {
            if (!isPresent) throw NoSuchElementException("No index present")
            return index
        }

    companion object {
        private val EMPTY = OptionalIndex(false, 0)

        @JvmStatic
        fun of(index: Int): OptionalIndex = OptionalIndex(true, index)

        @JvmStatic
        fun empty(): OptionalIndex = EMPTY
    }
}
