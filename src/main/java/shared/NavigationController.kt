package shared

import android.app.Activity
import android.content.ContextWrapper
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/** Look-ups on an AndroidX NavController that the host's up navigation uses. */
object NavigationController {
    /** The destination with [id] in [graph], the graph itself included. */
    fun findDestination(graph: NavGraph, id: Int): NavDestination? = if (graph.id == id) graph else graph.findNode(id)
}

/** The activity the controller's context belongs to. */
val NavController.activity: Activity?
    get() = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?

/** The entries on the back stack, the graph entries included. */
val NavController.backQueue: List<NavBackStackEntry>
    get() = currentBackStack.value

/** Whether the activity was started from a navigation deep link. */
val NavController.deepLinkHandled: Boolean
    get() = activity?.intent?.extras?.getIntArray("android-support-nav:controller:deepLinkIds") != null

/** How many destinations (not graphs) are on the back stack. */
fun NavController.destinationCountOnBackStack(): Int = backQueue.count { it.destination !is NavGraph }

/** The child with [id], searched in this graph and, when asked, its parents. */
fun NavGraph.findChild(id: Int, searchParents: Boolean): NavDestination? =
    findNode(id) ?: if (searchParents) parent?.findChild(id, true) else null
