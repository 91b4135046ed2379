package com.prirero.android.spotmanmenu

/** Hands the fragment's nav document to its view model. */
internal suspend fun SpotManMenuComposeFragment.syncNavDoc() {
    // Callable only from a coroutine or another suspend function.
    viewModel.updateNav(navDoc)
}
