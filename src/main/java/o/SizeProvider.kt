package o

/** A size (packed in a Long), and the size to take while none is decoded. */
interface SizeProvider {
    fun size(): Long

    fun defaultSize(): Long
}
