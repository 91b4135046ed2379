/*
 * Opens the new message screen from a parsed MessageNavDoc and checks its initial recipients and
 * text, then its delayed recipient search against a local server. The activity must reach the
 * landing destination first. The event must also be selected, with its node URL pointing at that
 * server, before the screen is opened through NavigationHelper.DocDirection, so the search goes
 * there. After typing, the main looper's clock is moved past the pause, and the test polls until
 * the field is enabled again before it reads the adapter.
 */
package com.prirero.android.fragments.conversation

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import java.util.concurrent.TimeUnit
import o.NavigationHelper
import com.prirero.android.domain.data.model.PrireRoEvent
import o.CurrentEventProvider
import org.junit.After
import server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The new message screen: the doc's recipients show as tags in the recipient field; a name typed there is
 * searched once typing pauses (the field is locked while the search runs): the event node's participants search
 * (the backend stand-in) offers the people found, and the field is usable again.
 */
@RunWith(RobolectricTestRunner::class)
class NewMessageSearchTest {

    @After
    fun stop() {
        server.stop()
        CurrentEventProvider.getInstance().clear()
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, which
     * stop() shuts down afterwards.
     */
    private val server = StandInServer.start(0)

    @Test
    fun typedNameIsSearchedAfterThePause() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "new_msg", "type": "newmessage_nav", "message": "Hi!",
                "recipients": [{"_id": "p2", "name": "Alan Turing"}],
                "mustache_templates": {"pid": "{{_id}}", "token": "{{name}}", "name": "{{name}}"}}""",
            MessageNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // Polls at most 1000 rounds of an idle and a 10 ms sleep, about ten seconds. The sleep
        // lets work on other threads progress between idles. The loop never fails by itself; the
        // cast and asserts after it report a timeout.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // trimEnd('/') drops the trailing slash of the server's base URL before it becomes the
        // event's node URL.
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent("spring-summit", "ann", null, "SPRING1", null, null,
            false, false, false, null, null, null, null, null, server.baseUrl().trimEnd('/'), null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, true, false, null, null)) {}
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as NewMessageNavFragment
        val view = fragment.navView!!
        val field = view.holder.autocompleteContainer

        assertEquals(listOf("p2"), view.recipients.map { it.id })
        assertEquals("Alan Turing", field.container.getChildAt(0).findViewById<TextView>(R.id.text).text.toString())
        assertEquals("Hi!", view.holder.searchInput.editText.text.toString())

        field.editText.setText("Mara")
        ShadowLooper.idleMainLooper()
        // Checked after a single idle: the pause has not passed yet, so the search has not locked
        // the field.
        assertTrue(field.isEnabled)
        // Moves the main looper's clock forward 1100 ms, past the typing pause, which starts the
        // search.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        waited = 0
        // Waits up to about three seconds, 300 rounds of 10 ms, for the search to finish and the
        // field to be enabled again.
        while (!field.isEnabled && waited++ < 300) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        assertTrue(field.isEnabled)
        assertEquals(listOf("Mara Quill"), (0 until view.adapter.count).map { view.adapter.getItem(it)!!.name })
    }
}
