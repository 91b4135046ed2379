/*
 * Clears the installed events from the database and selects an event, so the app starts on the
 * landing screen with a current event. It then navigates to a home nav doc read from JSON. Going
 * there adds a BottomNavigationNavFragment to the bar container and shows it. Popping back to the
 * landing screen hides the same container again. The current event is a shared singleton, cleared
 * after the test.
 */
package com.prirero.android.bottombar

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.runBlocking
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.CurrentEventProvider
import o.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The bottom bar: with an event open, the host adds the bar when home shows and shows it there; the landing,
 * a screen of the set that hides the bar, hides it again.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationNavFragmentTest {

    @After
    fun clear() = CurrentEventProvider.getInstance().clear()

    @Test
    fun homeShowsTheBottomBarOfTheOpenEvent() {
        // The database outlives a test: no installed event may start the app on its home instead of the landing
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        // Every stored event is deleted one by one before the activity is built, because the start
        // screen is chosen at launch.
        runBlocking { dao.getAllEvents().forEach { dao.deleteEvent(it) } }
        // Selected before the activity starts. The title in the event description is the only
        // content set, and the trailing empty lambda ignores the callback.
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", mapOf("title" to "Event e1"), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
            emptyMap(), emptyMap(), "Europe/Zurich", "testing", true, false, emptyMap(), ""
        )) {}
        // A list nav with an Enum data source and empty params, read by the app's own ObjectMapper
        // into a DecoratedNavDoc.
        val home = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_home", "type": "list_nav", "title": "Home", "data_source": {"source_type": "Enum", "params": {}}}""",
            DecoratedNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        var waited = 0
        // The landing screen is reached asynchronously: up to 1000 rounds of idling plus 10 ms.
        while (navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The container view is looked up once and checked after each navigation.
        val bar = activity.findViewById<View>(R.id.flBottomNavigation)

        navController.navigate(NavigationHelper.HomeDirection(home))
        // Idled so the fragment transaction that adds the bar has run.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flBottomNavigation) is BottomNavigationNavFragment)
        assertEquals(View.VISIBLE, bar.visibility)

        // Back on the landing screen, one of the screens that hide the bar.
        navController.popBackStack()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, bar.visibility)
    }
}
