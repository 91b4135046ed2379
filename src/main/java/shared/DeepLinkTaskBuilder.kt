package shared

import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavGraph

/** Builds the task stack of a navigation deep link to the given destinations of the controller's graph. */
class DeepLinkTaskBuilder(private val controller: NavController) {
    data class DeepLinkDestination(val id: Int, val arguments: Bundle?)

    val destinations = mutableListOf<DeepLinkDestination>()
    val graph: NavGraph? get() = controller.graph
    val intent = Intent()

    /** Throws when a destination is not in the graph. */
    fun verifyAllDestinations() {
        val graph = graph ?: return
        for (destination in destinations) {
            require(NavigationController.findDestination(graph, destination.id) != null) {
                "Navigation destination ${destination.id} cannot be found in the navigation graph $graph"
            }
        }
    }

    fun createTaskStackBuilder(): TaskStackBuilder {
        val builder = NavDeepLinkBuilder(controller.context).setGraph(controller.graph)
        destinations.forEach { builder.addDestination(it.id, it.arguments) }
        builder.setArguments(intent.getBundleExtra("android-support-nav:controller:deepLinkExtras"))
        return builder.createTaskStackBuilder()
    }
}
