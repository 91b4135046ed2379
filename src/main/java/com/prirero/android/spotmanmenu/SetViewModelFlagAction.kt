package com.prirero.android.spotmanmenu

internal class SetViewModelFlagAction(
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    override fun invoke() {
        // The sync row asks for a sync as the user forced it.
        fragment.viewModel.refresh(true)
    }
}
