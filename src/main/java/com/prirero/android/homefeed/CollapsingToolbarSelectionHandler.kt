/*
 * Mirrors focus into the collapsed flag. The flag is true while the watched element is focused and
 * false once focus leaves.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class CollapsingToolbarSelectionHandler(
    private val collapsed: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(observer: FocusState) {
        collapsed.value = observer.isFocused
    }
}
