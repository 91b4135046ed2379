package com.prirero.android.spotmanmenu

import vendor.NavDocumentSync

/** Hands the fragment's nav document to its view model. */
internal suspend fun SpotManMenuComposeFragment.syncNavDoc() {
    // Callable only from a coroutine or another suspend function.
    NavDocumentSync.update(viewModel, navDoc)
}
