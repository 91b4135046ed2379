/*
 * Content slot that reads the fragment's current view-model state and renders
 * SessionDetailsContent with it.
 */
package com.prirero.android.offline.sessiondetails

import androidx.compose.runtime.Composable
import o.ContentPadding

class SessionDetailsFragmentOnCreateViewSlot(private val fragment: SessionDetailsFragment) : @Composable ContentPadding.() -> Unit {

    @Composable
    override operator fun invoke(padding: ContentPadding) {
        val state = fragment.viewModel.state.value
        fragment.SessionDetailsContent(state = state)
    }

}
