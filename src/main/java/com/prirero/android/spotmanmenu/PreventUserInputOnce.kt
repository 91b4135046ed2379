package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import o.`BorderKt$drawGenericBorder$1`

/**
 * Runs an empty block with PreventUserInput priority.
 */
suspend fun preventUserInputOnce(state: `BorderKt$drawGenericBorder$1`) {
    // The empty block returns at once, so the priority is held only briefly.
    state.read(MutatePriority.PreventUserInput) {
    }
}
