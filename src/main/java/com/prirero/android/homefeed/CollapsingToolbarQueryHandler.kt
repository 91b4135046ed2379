/*
 * Writes each new text value into the holder's search query state, which must be a MutableState of
 * String.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState

internal class CollapsingToolbarQueryHandler(
    private val values: HomeFeedComposeFragment.BlocksListStateHolder
) : (String) -> Unit {
    override fun invoke(query: String) {
        (values.searchQuery as MutableState<String>).value = query
    }
}
