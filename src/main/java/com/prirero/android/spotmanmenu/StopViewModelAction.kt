package com.prirero.android.spotmanmenu

import shared.ViewModelStopper

/**
 * Stops the given SpotManMenuComposeFragment's view model.
 */
class StopViewModelAction(private val fragment: SpotManMenuComposeFragment) : () -> Unit {
    /**
     * Implements () -> Unit so it can be passed as a plain callback.
     */
    override operator fun invoke() {
        ViewModelStopper.stop(fragment.viewModel)
    }
}
