package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.awaitCancellation
import androidx.compose.foundation.lazy.LazyListState

/**
 * Suspends forever and forbids user input while suspending
 */
suspend fun preventUserInputForever(state: LazyListState) {
    // awaitCancellation never returns, so the priority is held until this coroutine is cancelled.
    state.scroll(MutatePriority.PreventUserInput) {
        awaitCancellation()
    }
}
