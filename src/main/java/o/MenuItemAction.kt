package o

import android.view.MenuItem
import com.prirero.android.fragments.`NavFragment$3`
import java.util.function.Consumer

/**
 * A navigation bar action of the nav fragment's menu failed: the script's error is logged under the fragment's view
 * name, and its item, disabled while it ran, can be tapped again.
 */
class MenuItemAction(private val host: `NavFragment$3`, private val item: MenuItem) : Consumer<String> {
    override fun accept(error: String) {
        ErrorLogger.log(host.`this$0`.getViewName(), error)
        item.isEnabled = true
    }
}
