package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.LazyListState

/**
 * Runs an empty block with PreventUserInput priority.
 */
suspend fun preventUserInputOnce(state: LazyListState) {
    // The empty block returns at once, so the priority is held only briefly.
    state.scroll(MutatePriority.PreventUserInput) {
    }
}
