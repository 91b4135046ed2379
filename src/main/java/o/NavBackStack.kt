package o

import androidx.navigation.NavAction
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/**
 * The navigation graph's destinations as the app edits them at run time (a document's screen put in
 * the home slot, see NavigationHelper): hands on to AndroidX's [NavGraph].
 */
class NavBackStack(val graph: NavGraph) {
    /** Adds the destination, replacing one that has the same id. */
    fun push(destination: NavDestination) = graph.addDestination(destination)

    /** The destination with that id: in nested graphs too when [searchChildren], else among this graph's own. */
    fun findBackStackEntry(id: Int, searchChildren: Boolean): NavDestination? =
        if (searchChildren) graph.findNode(id) else graph.nodes[id]

    fun removeEntry(destination: NavDestination) = graph.remove(destination)

    /** Drops the action registered under that id. */
    fun popEntry(actionId: Int) = graph.removeAction(actionId)

    /** Registers the action under that id, replacing an earlier one. */
    fun navigateTo(actionId: Int, action: NavAction) = graph.putAction(actionId, action)
}
