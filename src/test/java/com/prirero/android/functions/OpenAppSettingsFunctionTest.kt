/*
 * Stores an event and starts the activity, which is then expected to land on the event list. The
 * test selects the event and sends a local broadcast carrying the function's map as the
 * "target_object" extra. It waits for the SettingsFragment and checks the title of its
 * EditLockCodePreference against the event's manifest. Database rows and the selected event
 * outlive a single activity in the process, so clear() deletes every stored event and the
 * selection. It runs after the test and also between the test's two halves.
 */
package com.prirero.android.functions

import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.SettingsFragment
import com.prirero.android.lock.event.edit.EditLockCodePreference
import com.prirero.sisii16.R
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app settings: an app script's "openappsettings" function, broadcast to the launcher's function receiver,
 * opens the settings screen; its event-lock preference is titled only for an event whose manifest has a lock.
 */
@RunWith(RobolectricTestRunner::class)
class OpenAppSettingsFunctionTest {

    /**
     * Taken from the application's database singleton and shared by the helpers and clear().
     */
    private val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()

    /**
     * Only eid and the manifest vary between calls; the manifest decides whether an "event-lock"
     * entry with enabled true is present.
     */
    private fun event(eid: String, manifest: Map<String, Any>) = PrireRoEvent(
        eid, "p1", "$eid-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
        manifest, "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
    )

    @After
    fun clear() = runBlocking {
        // Deletes row by row, so the second openSettings starts with only its own event stored.
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        CurrentEventProvider.getInstance().clear()
    }

    /**
     * Idles the main looper in 10 ms steps until done() holds or 1000 rounds pass.
     */
    private fun idleUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opens the app with [event] selected and sends the settings function; returns the settings screen. */
    private fun openSettings(event: PrireRoEvent): SettingsFragment {
        // The event is stored before launch, which is why the wait below is for the event list
        // rather than the landing screen used when nothing is stored.
        runBlocking { dao.insertEvent(event) }
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.fragment_event_list }
        CurrentEventProvider.getInstance().selectEvent(event) {}
        // The intent action and the "target_object" extra are what the receiver matches on. The
        // HashMap is a serializable extra of the same shape fromMap takes, here with a method and
        // no params.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                .putExtra("target_object", hashMapOf<String, Any>("method" to "openappsettings"))
        )
        // Waits for the fragment type first; only then does the destination id have to match
        // fragment_settings.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SettingsFragment }
        assertEquals(R.id.fragment_settings, host.navController.currentDestination?.id)
        return host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @Test
    fun theSettingsFunctionOpensTheSettingsWhoseLockPreferenceIsTitledOnlyForALockedEvent() {
        val locked = openSettings(event("e1", mapOf("event-lock" to mapOf("enabled" to true))))
        // The title is compared as its string key, so it must be set exactly when the manifest has
        // an enabled lock.
        assertEquals("event_lock.settings.title", locked.findPreference<EditLockCodePreference>("")!!.title)

        // Clearing mid-test removes e1 and the selection, so the second activity sees only the
        // unlocked event.
        clear()
        val open = openSettings(event("e2", emptyMap()))
        assertNull(open.findPreference<EditLockCodePreference>("")!!.title)
    }
}
