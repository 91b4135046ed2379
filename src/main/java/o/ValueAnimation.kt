/*
 * Describes an animation through its duration, infinite flag, target, converter, and per-time
 * value, vector, and finished queries. The nested resolver hands a future's completer to a waiter.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

public interface ValueAnimation<T, V : ValueVector> {
    public val duration: Long

    public val isInfinite: Boolean

    public fun targetValue(): T

    public fun valueAt(time: Long): T

    public fun vectorAt(time: Long): V

    public fun isFinishedAt(time: Long): Boolean

    public fun converter(): VectorConverter<T, V>

    public class ResolverImpl(
        @JvmField public var waiter: CaptureRequests.ResultWaiter? = null
    ) : CallbackToFutureAdapter.Resolver<Any> {
        public override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
            // waiter must be set before attach, or !! throws. The returned string becomes the
            // future's descriptive tag.
            waiter!!.completer = completer
            return "waitFor3AResult"
        }
    }
}
