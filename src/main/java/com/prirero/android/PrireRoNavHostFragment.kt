/*
 * Hosts the navigation graph, reports the view name "nav-host", and adds a
 * ChromeCustomTabsNavigator to each nav controller it creates, so graph destinations can open
 * through that navigator.
 */
package com.prirero.android

import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import o.ViewNameProvider as ViewNamed

class PrireRoNavHostFragment : NavHostFragment(), ViewNamed {

    override fun getViewName(): String = "nav-host"

    override fun onCreateNavHostController(navHostController: NavHostController) {
        // The superclass sets up its default navigators first, and this one is added alongside
        // them.
        super.onCreateNavHostController(navHostController)

        // Lets the navigation graph open destinations in Chrome Custom Tabs
        context?.let {
            navHostController
                .navigatorProvider
                .addNavigator(ChromeCustomTabsNavigator(it))
        }
    }
}
