package o

import android.view.MenuItem
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

class NavigationMenuItemClickListener(
    private val fragment: NavFrg,
    private val action: NavigationBarAction
) : MenuItem.OnMenuItemClickListener {

    /**
     * Returning true marks the click as consumed, so no further handling of this menu item runs
     * after the navigation action.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        fragment.handleNavigationAction(action)

        return true
    }
}
