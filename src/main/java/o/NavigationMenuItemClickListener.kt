package o

import android.view.MenuItem
import com.prirero.android.fragments.`NavFragment$3`
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

/**
 * Handles on fragment menu item click. Two hosts: the nav fragment's menu (`NavFragment$3`), whose
 * fragment handles the action with a callback, and a NavFrg, which handles the action alone.
 */
class NavigationMenuItemClickListener private constructor(
    private val host : `NavFragment$3`?,
    private val fragment: NavFrg<*>?,
    private val action: NavigationBarAction
) : MenuItem.OnMenuItemClickListener {

    constructor(host : `NavFragment$3`, action: NavigationBarAction) : this(host, null, action)

    constructor(fragment: NavFrg<*>, action: NavigationBarAction) : this(null, fragment, action)

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (fragment != null) {
            fragment.handleNavigationAction(action)

            // Returning true marks the click as consumed, so no further handling of this menu item runs
            // after the navigation action.
            return true
        }
        // The item is disabled before dispatch so further taps cannot start the same action again
        // while it runs.
        item.isEnabled = false
        host!!.`this$0`.handleNavigationAction(action, MenuItemCallback(host, item), MenuItemAction(host, item))
        return true
    }

}
