/*
 * Forwards navigation changes to the activity: the listener keeps the PrireRoActivity it was built
 * with and hands every new destination and its arguments to handleDestinationChange.
 */
package o

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.prirero.android.PrireRoActivity

object ScheduledWriter {

    class DestinationListener(private val app: PrireRoActivity) :
        NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            widgets: NavDestination,
            arguments: Bundle?
        ) {
            app.handleDestinationChange(widgets, arguments)
        }
    }
}
