package shared

import o.MenuViewModel

/** The side menu view model's call that com.prirero.android.spotmanmenu.StopViewModelAction makes. */
object ViewModelStopper {
    /** Refreshes the side menu with refresh's defaults (not forced), as the menu's pull-to-refresh does. */
    @JvmStatic
    fun stop(viewModel: MenuViewModel) {
        viewModel.refresh()
    }
}
