/*
 * Abstract sink that delivers write and read requests for an id through callback lists, appends
 * text to a target, and can be cleared.
 */
package o

internal abstract class EventSink {
    abstract fun requestWrites(
        id: Int, callback: Callback<StorageEventResource.WriteEntry>
    )

    interface Callback<T> {
        fun onResult(items: List<T>)
    }

    abstract fun <T> write(target: T, text: String) where T : Appendable, T : CharSequence

    abstract fun clear()

    abstract fun requestReads(
        fIdFilter: Int,
        callback: Callback<StorageEventResource.ReadEntry>
    )
}
