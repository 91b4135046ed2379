/*
 * Checks that MenuViewModel falls back to rows stored on the current event when there is no
 * internet. The event is inserted and selected, the navigation store is emptied, and a one-element
 * enum_nav doc is parsed. A first view model, built while the shadowed network reports internet,
 * receives that doc through updateNav, and the test waits until the event's menuItems hold
 * "items". The network then loses internet, and a second view model, given no doc, is polled until
 * its state has rows. Those rows must be the single Photos row with its tap target.
 */
package o

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.utils.ObjectMapperFactory
import core.NavigationStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The side menu's rows offline (MenuViewModel): the rows built online are stored on the event (its menuItems
 * "items"), and a menu opened offline, which builds no rows from its nav doc, shows those stored rows.
 */
@RunWith(RobolectricTestRunner::class)
class OmrMenuOfflineRowsTest {
    /**
     * clear() deletes only this event, by its own value, rather than every stored event.
     */
    private val event = PrireRoEvent(
        "oe1", "op1", "oe1-op1", "MENU", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "https://node", "", "", mapOf("title" to "Event oe1"), emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(), emptyMap(),
        emptyMap(), "Europe/Zurich", "testing", true, false, emptyMap(), ""
    )

    @After
    fun clear() {
        CurrentEventProvider.getInstance().clear()
        runBlocking { PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().deleteEvent(event) }
    }

    /**
     * Replaces the active network's capabilities with a fresh set and adds NET_CAPABILITY_INTERNET
     * only when internet is true. With false, a network is still present but lacks internet.
     */
    private fun online(internet: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        // Polls up to 500 rounds of 10 ms, about 5 s, and returns without failing. The assertions
        // after it catch a timeout.
        while (!done() && rounds++ < 500) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    @Test
    fun theRowsBuiltOnlineAreShownOffline() {
        runBlocking { PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().insertEvent(event) }
        CurrentEventProvider.getInstance().selectEvent(event) {}
        // Clears any navigation a previous test left in the shared store.
        NavigationStore.instance.setNavigation(null)
        val menu = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_menu", "type": "enum_nav", "elements": [
                {"_id": "m1", "type": "row_nav", "is_in_nav_bar": false,
                 "render": {"row_type": "spotmanitemrow_nav", "params": {"mapping": {"title": "Photos"}}},
                 "on": [{"event": "tap", "target": "prirero://opennav?{\"nav_id\": \"nav_photos\"}"}]}]}""",
            EnumNavDoc::class.java
        )
        val context = RuntimeEnvironment.getApplication()
        online(true)
        // This first view model only builds and stores the rows; its own state is never read.
        MenuViewModel(networkStateMonitor = NetworkStateMonitor(context)).updateNav(menu)
        waitFor { CurrentEventProvider.getInstance().currentEvent?.menuItems?.get("items") != null }

        online(false)
        val offline = MenuViewModel(networkStateMonitor = NetworkStateMonitor(context))
        // The offline view model is given no doc, so the test waits for it to fill its rows
        // itself.
        waitFor { offline.state.value.rows != null }

        val row = offline.state.value.rows!!.single() as ItemRow
        assertEquals("Photos", row.title)
        assertEquals(listOf("prirero://opennav?{\"nav_id\": \"nav_photos\"}"), row.target)
    }
}
