package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.awaitCancellation
import o.`BorderKt$drawGenericBorder$1`

/**
 * Suspends forever and forbids user input while suspending
 */
suspend fun preventUserInputForever(state: `BorderKt$drawGenericBorder$1`) {
    // awaitCancellation never returns, so the priority is held until this coroutine is cancelled.
    state.read(MutatePriority.PreventUserInput) {
        awaitCancellation()
    }
}
