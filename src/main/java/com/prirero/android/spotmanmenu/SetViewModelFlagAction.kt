package com.prirero.android.spotmanmenu

internal class SetViewModelFlagAction(
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    override fun invoke() {
        // Only ever sets the sync flag to true; it never clears it.
        fragment.viewModel.setSyncRequested(true)
    }
}
