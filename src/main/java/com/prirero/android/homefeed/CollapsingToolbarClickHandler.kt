/*
 * Clears the search when invoked: it hides the soft keyboard if a controller exists, has the view
 * model clear its search, then empties the holder's query text.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class CollapsingToolbarClickHandler(
    private val focusManager: SoftwareKeyboardController?,
    private val keyboardController: HomeFeedViewModel,
    private val values: HomeFeedComposeFragment.BlocksListStateHolder
) : (() -> Unit) {
    override fun invoke() {
        focusManager?.hide()
        keyboardController.clearSearch()
        (values.searchQuery as MutableState<String>).value = ""
    }
}
