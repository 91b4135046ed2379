package o

import android.view.MenuItem
import com.prirero.android.fragments.`NavFragment$3`
import com.prirero.android.models.actions.NavigationBarAction

/**
 * Handles on fragment menu item click.
 */
class NavigationMenuItemClickListener(private val host : `NavFragment$3`, private val action: NavigationBarAction) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The item is disabled before dispatch so further taps cannot start the same action again
        // while it runs.
        item.isEnabled = false
        host.`this$0`.handleNavigationAction(action, MenuItemCallback(host, item), MenuItemAction(host, item))
        return true
    }

}
