/*
 * Shows the given popup menu whenever the attached view is clicked.
 */
package o

import android.view.View
import android.widget.PopupMenu

class PopupMenuClickListener(private val menu: PopupMenu) : View.OnClickListener {
    override fun onClick(v: View?) {
        menu.show()
    }
}
