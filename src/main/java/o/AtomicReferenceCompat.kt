package o

import java.util.concurrent.atomic.AtomicReference

/**
 * Compare-and-set on an AtomicReference, for callers that take it as a static call.
 */
object AtomicReferenceCompat {
    @JvmStatic
    fun <T> compareAndSet(reference: AtomicReference<T>, expect: T, update: T): Boolean =
        reference.compareAndSet(expect, update)
}
