/*
 * Starts the app's PrireRoActivity under Robolectric with a stored, selected event and checks what
 * happens as the app comes to the front: the sync manager's last sync time changes and a
 * ConnectivityChangedReceiver is registered on the application. After pause and stop, that
 * receiver is no longer registered. idle() pumps the main looper with short real sleeps between
 * passes, so work that finishes off the main thread can post its result. clear() resets the
 * database and the shared singletons after each test, because they live on in the process.
 */
package com.prirero.android.di

import android.os.Looper
import androidx.startup.InitializationProvider
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import core.NavigationStore
import kotlinx.coroutines.runBlocking
import o.ConnectivityChangedReceiver
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.EventTracker

/**
 * The app's lifecycle observer (ComponentManager, on the process lifecycle): as the app comes to the front the current
 * event is synced and the connectivity receiver is registered; as it goes to the background the receiver goes.
 */
@RunWith(RobolectricTestRunner::class)
class AppLifecycleTest {

    /**
     * Runs at most `rounds` passes and stops early once done() holds; with 300 passes of about 10
     * ms each, the wait is roughly three seconds of real time.
     */
    private fun idle(rounds: Int, done: () -> Boolean = { false }) {
        var round = 0
        while (round++ < rounds && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            // The real sleep gives background threads time to post before the next looper pass.
            Thread.sleep(10)
        }
    }

    /**
     * Reads Robolectric's record of receivers registered on the application and matches one by its
     * class.
     */
    private fun connectivityReceiverRegistered() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        .any { it.broadcastReceiver is ConnectivityChangedReceiver }

    @After
    fun clear() = runBlocking {
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        // Each event is deleted one at a time through the DAO, leaving the shared database empty
        // for the next test.
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        CurrentEventProvider.getInstance().clear()
        NavigationStore.instance.setNavigation(null)
        // A theme built from MissingNode carries no theme data, replacing whatever the activity
        // loaded.
        ThemeHelper.getInstance().eventTheme = EventTheme(MissingNode.getInstance(), false)
        EventTracker.getInstance().endpoint = null
    }

    @Test
    fun theEventIsSyncedAsTheAppComesToTheFrontAndTheReceiverGoesWithTheBackground() {
        // Positional constructor arguments: eid "lifecycle-e1", pid "p1", a node URL and time
        // zone, with every other field empty or false.
        val event = PrireRoEvent(
            "lifecycle-e1", "p1", "lifecycle-e1-p1", "LIFE1", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
            emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
        )
        // The event is stored and made current before the activity starts, so the foreground sync
        // has an event to act on.
        runBlocking { PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().insertEvent(event) }
        CurrentEventProvider.getInstance().selectEvent(event) {}
        val sync = DatadogUserInfoProvider.eventSyncManager()
        // The value taken here is later compared by identity (!== and assertNotSame), so any newly
        // set value object counts as a sync, even one equal to the old one.
        val before = sync.getLastSyncTime()

        // Robolectric makes a manifest's providers only when asked: androidx.startup's starts the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // Waits up to 300 passes until the last sync time is a different object from the one taken
        // before start.
        idle(300) { sync.getLastSyncTime() !== before }
        assertNotNull(sync.getLastSyncTime())
        assertNotSame(before, sync.getLastSyncTime())
        assertTrue(connectivityReceiverRegistered())

        controller.pause().stop()
        // The process lifecycle reports going to the background only after a short delay, so
        // virtual time is advanced a full second to let that dispatch and the unregister run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(connectivityReceiverRegistered())
    }
}
