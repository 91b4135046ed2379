/*
 * Parses a list nav doc whose data source names "agenda-changed" among its in-app notice triggers,
 * then navigates to it directly with NavigationHelper.DocDirection. The list's swipe-refresh
 * indicator is used as the sign of a reload. postnotification runs on the list twice, with a
 * different name each time, and only the listed name must turn the indicator on.
 */
package com.prirero.android.functions

import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.FunctionFactory
import o.NavigationHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The postnotification app function: an in-app notice reloads the screens whose data source names it among its
 * reload triggers; another notice leaves them be.
 */
@RunWith(RobolectricTestRunner::class)
class PostNotificationReloadTest {

    @Test
    fun aNoticeReloadsTheScreensThatWaitForIt() {
        // The Enum source carries one inline row, and reload_triggers.timers_and_in_app_notices
        // lists the single notice name that must reload it.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_agenda", "type": "list_nav", "title": "Agenda",
                "data_source": {"source_type": "Enum", "source": [{"first": "Ada"}],
                    "reload_triggers": {"timers_and_in_app_notices": ["agenda-changed"]}}}""",
            DecoratedNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The doc is shown through the nav controller directly, without an OpenNav function.
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        val list = navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment
        val refresh = list.navView!!.getViews().swipeRefreshLayout!!
        // Reset so that any refresh still showing from the first load cannot be mistaken for a
        // reload.
        refresh.isRefreshing = false

        fun post(name: String) = FunctionFactory.fromMap(mapOf("method" to "postnotification",
            "params" to mutableMapOf<String, Any>("name" to name))).build().execute(list).also { ShadowLooper.idleMainLooper() }
        // The unlisted name goes first: the indicator staying false shows that names are matched,
        // not that any notice reloads.
        post("other-notice")
        assertFalse(refresh.isRefreshing)
        post("agenda-changed")
        assertTrue(refresh.isRefreshing)
    }
}
