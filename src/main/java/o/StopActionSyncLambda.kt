/*
 * Suspends until the pager moves to targetPage, and returns at once if the current page, read as a
 * Number, already equals it.
 */
package o

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Moves the pager to the target page unless it is already showing it. */
internal class StopActionSyncLambda(
    private val pagerState: animateRemove,
    private val targetPage: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (((pagerState.write as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Number)
                .toInt() == targetPage.element
        ) {
            return
        }
        // The target is copied before suspending, so later writes to the shared IntRef do not
        // change this request.
        val page = targetPage.element
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            animateRemove.IconCompatParcelizer(pagerState, page, continuation)
        }
    }
}
