/*
 * Runs as a Runnable that applies an optional icon to one bottom-navigation menu item and then
 * syncs that item's enabled and checkable flags from the fragment view model's list state.
 */
package o

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.bottombar.data.BottomNavItem

class BatteryStatusRunnable(
    private var icon: Drawable?,
    private var fragment: BottomNavigationNavFragment,
    private var navItem: BottomNavItem,
    private var menuItem: MenuItem

) :
    Runnable {
    override fun run() {
        icon?.let {
            menuItem.icon = it
        }
        fragment.espressoIdlingResource
        val items =
            fragment.viewModel.getListState().value
                ?.takeIf { it.size == fragment.bottomNavigationView.menu.size() }
        items?.getOrNull(navItem.position)?.let {
            // Any entry that is not Enabled both disables the item and makes it uncheckable.
            val isEnabled = it is BottomNavigationViewModel.Enabled
            
            menuItem.isEnabled = isEnabled
            menuItem.isCheckable = isEnabled
        }
    }

}
