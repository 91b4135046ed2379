package o

import android.view.MenuItem
import com.prirero.android.fragments.`NavFragment$3`

/** A navigation bar action of the nav fragment's menu ran: its item, disabled while it ran, can be tapped again. */
class MenuItemCallback(private val host: `NavFragment$3`, private val item: MenuItem) : Runnable {
    override fun run() {
        item.isEnabled = true
    }
}
