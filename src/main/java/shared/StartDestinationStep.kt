package shared

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/** One step down a graph's start destinations: a graph gives its start destination, any other destination null. */
class StartDestinationStep private constructor() : (NavDestination) -> NavDestination? {
    override fun invoke(destination: NavDestination): NavDestination? =
        (destination as? NavGraph)?.findNode(destination.startDestinationId)

    companion object {
        @JvmField
        val INSTANCE = StartDestinationStep()
    }
}
