package o

import android.view.MenuItem
import android.view.View

/** The action view of a menu item (the search box of a list's toolbar). */
object MenuItemHelper {
    @JvmStatic
    fun getActionView(item: MenuItem?): View? = item?.actionView
}
