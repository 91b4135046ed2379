package o

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A pager's state under its compiled name: [write] is the page it shows, and [IconCompatParcelizer] moves it to a
 * page (the compiled call of a suspend move, its continuation passed in). Hands on to Compose foundation's
 * [PagerState].
 */
class animateRemove(val pager: PagerState) {

    @JvmField
    val write: State<Int> = derivedStateOf { pager.currentPage }

    companion object {
        /** Animates [state]'s pager to [page]; returns COROUTINE_SUSPENDED while the move runs. */
        @JvmStatic
        fun IconCompatParcelizer(state: animateRemove, page: Int, continuation: Continuation<Any?>): Any? =
            (suspend { state.pager.animateScrollToPage(page) }).startCoroutineUninterceptedOrReturn(continuation)
    }
}
