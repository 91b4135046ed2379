package o

class Selector() {
    var lock: Any? = null
    private var source: DataSource? = null
    var count: Int = 0

    /**
     * Only this constructor creates a lock; the no-argument one leaves it null.
     */
    internal constructor(source: DataSource?) : this() {
        lock = Any()
        this.source = source
    }

    /**
     * In select, 3 ms becomes 3,000,000 ns; values beyond about 9.2e12 ms overflow Long.
     */
    companion object {

        // Converts the time from milliseconds to nanoseconds before delegating to the spec.
        @JvmStatic
        fun <V : ValueVector> select(spec: VectorSpec<V>, timeMillis: Long, first: V, second: V, third: V): V = spec.valueAtNanos(timeMillis * 1000000, first, second, third)
    }
}
