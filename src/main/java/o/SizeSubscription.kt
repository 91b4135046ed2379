package o

/** A subscription to a size that is decoded while it is subscribed (o.ConstraintsSizeAdapter). */
interface SizeSubscription {
    fun subscribe()

    fun unsubscribe()

    fun sizeValue(): Long

    fun resolveSize(): SizeResult

    fun size(): Long
}
