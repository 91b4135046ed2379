package o

import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StandInServer

/**
 * The renewal of an event's node session (o.RenewSessionUseCase through app.TokenAuthenticator): a call the node
 * refuses because it no longer has the event's session (here a new message's participants search, against the
 * backend stand-in) is answered by renew-session; refused three times, the event is removed and, with no event left,
 * the app goes to the landing.
 */
@RunWith(RobolectricTestRunner::class)
class SessionRenewalTest {
    private val server = StandInServer.start(0)
    private val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()

    @After
    fun stop() = runBlocking {
        server.stop()
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        CurrentEventProvider.getInstance().clear()
    }

    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun aSessionTheNodeNoLongerHasIsRenewedAndOnRefusalTheEventGoes() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        // An installed event whose session (auth key) the node has not handed out
        val event = PrireRoEvent("spring-summit", "ann", null, "SPRING1", "gone", null, false, false, false, null, null,
            null, null, null, server.baseUrl().trimEnd('/'), null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, 0L, null, null, null, null, null, true, false, null, null)
        runBlocking {
            dao.getAllEvents().forEach { dao.deleteEvent(it) }
            dao.insertEvent(event)
        }
        CurrentEventProvider.getInstance().selectEvent(event) {}
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "new_msg", "type": "newmessage_nav", "mustache_templates": {"pid": "{{_id}}", "name": "{{name}}"}}""",
            MessageNavDoc::class.java
        )
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as NewMessageNavFragment

        page.navView!!.holder.autocompleteContainer.editText.setText("Mara")
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }

        assertEquals(R.id.fragment_landing, navHost.navController.currentDestination?.id)
        assertEquals(emptyList<PrireRoEvent>(), runBlocking { dao.getAllEvents() })
        assertNull(CurrentEventProvider.getInstance().currentEvent)
    }
}
