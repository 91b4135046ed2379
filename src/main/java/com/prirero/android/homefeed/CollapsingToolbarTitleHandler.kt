/*
 * On a keyboard action, hides the soft keyboard if a controller exists, then asks the view model
 * to search with the holder's current query text.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class CollapsingToolbarTitleHandler(
    private val focusManager: SoftwareKeyboardController?,
    private val keyboardController: HomeFeedViewModel,
    private val values: HomeFeedComposeFragment.BlocksListStateHolder
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager?.hide()
        // The query is read as a State and cast to String, so a non-String value throws before
        // search is called.
        keyboardController.search((values.searchQuery as State<*>).value as String)
    }
}
