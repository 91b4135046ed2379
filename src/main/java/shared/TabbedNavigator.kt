package shared

import androidx.navigation.NavArgument
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.sisii16.R

/**
 * Puts the home and tab destinations back into the graph after the activity is re-created: the home's nav doc
 * becomes the default of its `nav_doc` argument, and each tab destination (a placeholder in the graph) shows the
 * fragment of the nav type it had.
 */
object TabbedNavigator {
    fun restoreHome(provider: NavigatorProvider, graph: NavGraph, navDoc: NavDoc) {
        graph.findNode(R.id.fragment_home)?.addArgument("nav_doc", serializable(navDoc))
    }

    fun restoreTab(provider: NavigatorProvider, graph: NavGraph, type: NavDirectionsType, destinationId: Int) {
        (graph.findNode(destinationId) as? FragmentNavigator.Destination)?.setClassName(type.fragmentName)
    }

    private fun serializable(value: java.io.Serializable): NavArgument =
        NavArgument.Builder().setType(NavType.SerializableType(value.javaClass)).setDefaultValue(value).build()
}
