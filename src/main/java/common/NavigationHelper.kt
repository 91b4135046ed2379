package common

import androidx.fragment.app.FragmentManager

/** The event list's navigation step on a fragment manager. */
object NavigationHelper {
    /** Empties the manager's back stack (every transaction on it is popped). */
    @JvmStatic
    fun clearNavigation(manager: FragmentManager) {
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
