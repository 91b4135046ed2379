/*
 * Runs a notification job through PrireRoJobService, takes the intent wrapped by the posted
 * notification's content PendingIntent, and delivers it to a running PrireRoActivity with
 * newIntent, as a tap would. Whether the event named by eid and pid is in the database decides the
 * result: with it, the event is selected and a VIEW intent for the link is started; without it,
 * the event list is shown. An app link must instead open its list nav inside the app, and no
 * activity may be started. The event row and the provider's selection are shared state, so both
 * are reset after each test.
 */
package com.prirero.android.services.job

import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Intent
import android.os.PersistableBundle
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.standInWithEvent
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
import org.robolectric.shadows.ShadowLooper

/**
 * A tap on a scheduled notification: the launcher gets the notification's extras; for an installed event it
 * selects the event and opens the notification's link (the app's own as a function, another in the app that handles
 * it); for an event that is gone it shows the event list.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {

    private val application = RuntimeEnvironment.getApplication()
    private val dao = PrireRoDB.getInstance(application).dao()
    /**
     * Its first two values, ev1 and p7, are the default eid and pid of tapIntent, so once inserted
     * this row is the event the notification names.
     */
    private val event = PrireRoEvent(
        "ev1", "p7", null, null, null, null, false, false, false, null, null, null, null, null,
        "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        0L, null, null, null, null, null, true, false, null, null,
    )

    @After
    fun clear() {
        // Deleting the row keeps the database from handing the event to the next test, and
        // clearing the provider drops the selection the tap made.
        runBlocking { dao.deleteEvent(event) }
        CurrentEventProvider.getInstance().clear()
    }

    /** The intent the notification of a job for [eid]/[pid] (ev1/p7) with [url] opens when tapped. */
    private fun tapIntent(url: String, eid: String = "ev1", pid: String = "p7"): Intent {
        val extras = PersistableBundle().apply {
            putInt("JOB_KIND", JobKindType.NOTIFICATION.code)
            putString("status", "scheduled")
            putString("eid", eid)
            putString("pid", pid)
            putString("title", "Keynote")
            putString("subtitle", "Starts in 10 minutes")
            putStringArray("urls", arrayOf(url))
        }
        // JobParameters is built by reflection from its constructor with the most parameters: the
        // bundle slot gets the extras, boolean, int and long slots get false, 0 and 0L, and every
        // other slot gets null.
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map {
            when (it) {
                PersistableBundle::class.java -> extras
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        }
        Robolectric.setupService(PrireRoJobService::class.java).onStartJob(constructor.newInstance(*args.toTypedArray()) as JobParameters)
        // The last posted notification is read back, and savedIntent is the Intent its content
        // PendingIntent wraps, which is what a tap would send.
        val notification = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications.last()
        return shadowOf(notification.contentIntent).savedIntent
    }

    /**
     * Idles the main looper in 10 ms steps for at most 1000 rounds, about ten seconds; on a
     * timeout it returns quietly and the next assertion reports the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun tapSelectsTheInstalledEventAndOpensTheLinkOrShowsTheEventListWhenTheEventIsGone() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val navController = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        waitUntil { navController.currentDestination?.id == R.id.fragment_landing }

        runBlocking { dao.insertEvent(event) }
        controller.newIntent(tapIntent("https://example.org/agenda"))
        val opened = shadowOf(application)
        var link: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in link inside
        // the wait and not read a second time.
        waitUntil { link = opened.nextStartedActivity; link != null }
        assertEquals("ev1", CurrentEventProvider.getInstance().currentEvent?.eid)
        assertEquals(Intent.ACTION_VIEW, link!!.action)
        assertEquals("https://example.org/agenda", link!!.dataString)

        runBlocking { dao.deleteEvent(event) }
        controller.newIntent(tapIntent("https://example.org/agenda"))
        waitUntil { navController.currentDestination?.id == R.id.fragment_event_list }
        assertEquals(R.id.fragment_event_list, navController.currentDestination?.id)
    }

    @Test
    fun tapOnAnAppLinkOpensItsNavInTheApp() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val server = standInWithEvent()
        try {
            // The test relies on standInWithEvent having selected an event, because currentEvent!!
            // throws otherwise; its eid and pid are put in the extras so the notification names
            // that event.
            val joined = CurrentEventProvider.getInstance().currentEvent!!
            controller.newIntent(tapIntent("prirero://opennav?{\"nav_id\": \"nav_speakers\"}", joined.eid, joined.pid))
            waitUntil { navHost.navController.currentDestination?.id == R.id.fragment_list_nav }

            assertEquals("nav_speakers", (navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment).navDoc.id)
            // Null means the opennav link was handled inside the app and no intent was sent to
            // another activity.
            assertNull(shadowOf(application).nextStartedActivity)
        } finally {
            // This runs in finally, so the server is stopped even when a wait or an assertion
            // fails.
            server.stop()
        }
    }
}
