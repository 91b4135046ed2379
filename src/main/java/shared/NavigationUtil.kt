/*
 * Finds the activity's NavHostFragment by its layout id and hands up navigation to its controller.
 */
package shared

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.prirero.sisii16.R

object NavigationUtil {
    /** Up navigation in the activity's nav host. */
    fun navigateUp(activity: FragmentActivity): Boolean {
        // Returns false when no nav host fragment is found.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return false
        return host.navController.navigateUp()
    }
}
