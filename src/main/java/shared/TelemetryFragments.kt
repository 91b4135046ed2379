/*
 * Records the name of the most recently resumed fragment and logs it. The name comes from
 * ViewNameProvider or else the class name. register hooks one shared callback into a fragment
 * manager, child fragments included.
 */
package shared

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import o.AppLog
import o.ViewNameProvider

/** Tracks the views shown by the fragments of a fragment manager under their view names. */
object TelemetryFragments {
    @Volatile
    var currentView: String? = null
        private set

    private val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            currentView = (f as? ViewNameProvider)?.getViewName() ?: f.javaClass.simpleName
            AppLog.log("view: $currentView")
        }
    }

    fun register(fragmentManager: FragmentManager) {
        // Unregistering first stops repeated calls from adding the same callback twice.
        fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
    }
}
