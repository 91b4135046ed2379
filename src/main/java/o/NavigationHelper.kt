/*
 * Builds navigation directions and options for the home, offline home and document screens. Each
 * direction class pairs an action id with an argument bundle made by createArgs. homeOptions and
 * offlineHomeOptions share one animation pair and differ only in which destination they pop up to.
 * navigateToHome removes any existing home entry, pushes a fresh home destination, then pops it
 * and navigates to home with home arguments.
 */
package o

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavAction
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.sisii16.R
import java.util.Collections
import com.prirero.android.models.navdoc.navDirectionsType

internal class NavigationHelper(
    val view: NavHostFragment,
    val tag: String): Runnable {

    override fun run() {
      Collections.emptyList<Any>()
    }

  class DocDirection(doc: NavDoc, isBeforeStart: Boolean, withToolbar: Boolean) : AndroidViewNavDirection {
    /**
     * The target comes from the doc's navDirectionsType, so it varies per doc, unlike the fixed
     * ids of the two directions below.
     */
    override val actionId: Int = doc.navDirectionsType.destination
    override val arguments: Bundle = createArgs(doc, isBeforeStart, withToolbar)
  }

  class OfflineHomeDirection: AndroidViewNavDirection {
    /**
     * An empty bundle with zero initial capacity, since offline home takes no arguments.
     */
    override val arguments: Bundle = Bundle(0)
    override val actionId: Int
      get() = R.id.to_fragment_offline_home
  }

  class HomeDirection(doc: NavDoc) : AndroidViewNavDirection {
    override val actionId: Int
      get() = R.id.to_fragment_home
    /**
     * Home never shows a back button and is flagged as home; isBeforeStart and withToolbar keep
     * their defaults of false and true.
     */
    override val arguments: Bundle = createArgs(doc, showNavBack = false, isHome = true)
  }

  companion object {
    /**
     * The fullscreen entry is not a parameter but is read from navDoc.isFullscreen(), so callers
     * cannot set it.
     */
    fun createArgs(
        navDoc: NavDoc,
        isBeforeStart: Boolean = false,
        withToolbar: Boolean = true,
        showNavBack: Boolean = true,
        isHome: Boolean = false
    ) = bundleOf(
        "nav_doc" to navDoc,
        "is_before_start" to isBeforeStart,
        "with_toolbar" to withToolbar,
        "fullscreen" to navDoc.isFullscreen(),
        "show_nav_back" to showNavBack,
        "is_home" to isHome
    )

    // enter/exit animation resources: 2130772000 and 2130772001
    fun homeOptions(): NavOptions = NavOptions.Builder()
        .setEnterAnim(2130772000)
        .setExitAnim(2130772001)
        .setPopEnterAnim(2130772000)
        .setPopExitAnim(2130772001)
        .setPopUpTo(R.id.fragment_home, false, false)
        .build()

    /**
     * Same animations as homeOptions; inclusive false keeps offline home itself while popping the
     * entries above it.
     */
    fun offlineHomeOptions(): NavOptions = NavOptions.Builder()
        .setEnterAnim(2130772000)
        .setExitAnim(2130772001)
        .setPopEnterAnim(2130772000)
        .setPopExitAnim(2130772001)
        .setPopUpTo(R.id.fragment_offline_home, false, false)
        .build()

    fun navigate(navCallbacks: FragmentNavigator,
                 backStack: NavBackStack,
                 direction: NavDirectionsType, fragmentId: Int) {
      // A fragment destination bound to the given navigator, carrying the caller's id and the
      // direction's fragment class name.
      val sir = FragmentNavigator.Destination(navCallbacks).apply {
        this.id = fragmentId
        setClassName(direction.fragmentName)
      }
      backStack.push(sir)
    }

    fun navigateToHome(
      navCallbacks: FragmentNavigator,
      backStack: NavBackStack,
      dir: NavDoc) {
      val defHome = backStack.findBackStackEntry(R.id.fragment_home, true)

      // remove nav entry from defined home before pushing nav into backstack
      if (defHome != null) backStack.removeEntry(defHome)
      // The new destination reuses the fragment_home id, taking the place of the home entry
      // removed above.
      navigate(navCallbacks, backStack, dir.navDirectionsType, R.id.fragment_home)

      // Same animations as homeOptions, but with no popUpTo.
      val options = NavOptions.Builder()
          .setEnterAnim(2130772000)
          .setExitAnim(2130772001)
          .setPopEnterAnim(2130772000)
          .setPopExitAnim(2130772001)
          .build()

      val args = createArgs(dir, showNavBack = false, isHome = true)
      // The home entry is popped, then reached again via to_fragment_home with home arguments (no
      // back button, isHome true).
      backStack.popEntry(R.id.fragment_home)
      backStack.navigateTo(R.id.to_fragment_home, NavAction(R.id.fragment_home, options, args))
    }
  }
}
