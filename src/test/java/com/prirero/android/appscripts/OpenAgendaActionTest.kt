/*
 * Starts the real activity, selects an event whose navs hold an agenda_nav named nav_agenda, then
 * runs the open-agenda runscript call with source tabbar on the screen shown at the time. It
 * passes when the agenda screen becomes current and its fragment carries nav_agenda. The window
 * recomposer factory is global: the Before hook swaps in one whose infinite animations never
 * start, and the After hook puts the default back and clears the shared current event. Without the
 * swap the waiting loops would spin, since the main looper never goes idle.
 */
package com.prirero.android.appscripts

import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import org.junit.Before
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.sisii16.R
import o.CurrentEventProvider
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The open-agenda script, answered by the app itself: run from a menu item, it opens the event's agenda nav
 * on the agenda screen.
 */
@RunWith(RobolectricTestRunner::class)
class OpenAgendaActionTest {

    // Offline, the agenda shows the offline banner, whose refresh icon turns in an infinite transition: the
    // compositions run without infinite animations (with them, the main looper never idles).
    @OptIn(InternalComposeUiApi::class)
    @Before
    fun stopInfiniteAnimations() = WindowRecomposerPolicy.setFactory {
        // Each window gets a lifecycle-aware recomposer with its own infinite animation policy.
        it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            // awaitCancellation suspends until the composition is cancelled, so the block of an
            // infinite animation never runs.
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
    }

    @OptIn(InternalComposeUiApi::class)
    @After
    fun clear() {
        // The factory is static state, so it is set back to the default for later tests.
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        // The current event is a shared singleton and is cleared for later tests.
        CurrentEventProvider.getInstance().clear()
    }

    @Test
    fun theOpenAgendaScriptOpensTheEventsAgenda() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // The start screen is reached asynchronously: up to 1000 rounds of idling plus 10 ms
        // before giving up.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The 25th argument (the event's navs) holds nav_agenda typed agenda_nav with empty
        // data-source params, which the script finds by its type.
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(),
            mapOf("nav_agenda" to mapOf("_id" to "nav_agenda", "type" to "agenda_nav", "data_source" to mapOf("params" to emptyMap<String, Any>()))),
            emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "",
            true, false, emptyMap(), ""
        )) {}

        // The call runs on the primary nav fragment, here still the landing screen.
        FunctionFactory.fromMap(mapOf("method" to "runscript", "params" to mutableMapOf<String, Any>(
            "path" to "actions/open-agenda", "params" to mapOf("source" to "tabbar")
        ))).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        waited = 0
        // Up to 500 rounds for the agenda screen; on timeout the cast below fails.
        while (navHost.navController.currentDestination?.id != R.id.fragment_agenda && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        val agenda = navHost.childFragmentManager.primaryNavigationFragment as AgendaNavFragment
        // The agenda screen got the event's own agenda nav doc.
        assertEquals("nav_agenda", agenda.navDoc.id)
    }
}
