/*
 * Drives PrireRoActivity with new intents and follows its nav graph. Each test drains the main
 * looper until the destination or callback it expects appears, then reads the back stack entry's
 * arguments. The notification case stores two events, selects one, and sends a notification intent
 * for the other. The last test has no assertion: it passes only if opening a link no activity
 * handles returns without throwing.
 */
package com.prirero.android.intents

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.RenderValues
import com.prirero.sisii16.R
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import shared.AppEnvironment
import shared.UrlOpener

/**
 * Links into the running launcher: an activation link opens the sync of its code; an invitation link opens the
 * event list with its token and e-mail. A notification's tap for another installed event than the open one opens
 * the sync of that event.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherLinksTest {

    @Test
    fun activationAndInvitationLinksOpenTheSyncAndTheEventList() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Polls up to 1000 rounds of about 10 ms and then asserts, so a timeout fails showing the
        // destination actually reached.
        fun waitFor(destination: Int) {
            var waited = 0
            while (navHost.navController.currentDestination?.id != destination && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
            assertEquals(destination, navHost.navController.currentDestination?.id)
        }
        waitFor(R.id.fragment_landing)

        // newIntent delivers the link to the activity that is already running, as onNewIntent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("prirero://act?ev42")))
        waitFor(R.id.fragment_sync)
        // The query is taken as the code and upper-cased: ev42 becomes EV42.
        assertEquals("EV42", navHost.navController.currentBackStackEntry!!.arguments!!.getString("act_code"))

        // The e-mail is percent-encoded in the link, and %40 decodes to @.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("prirero://invite?invitationToken=t0k&email=a%40b.c")))
        waitFor(R.id.fragment_event_list)
        val arguments = navHost.navController.currentBackStackEntry!!.arguments!!
        assertEquals("t0k", arguments.getString("invitationToken"))
        assertEquals("a@b.c", arguments.getString("email"))
    }

    /**
     * Builds events that differ only in eid and activation code; person id p1 makes the combined
     * id eid-p1.
     */
    private fun event(eid: String, actCode: String) = PrireRoEvent(
        eid, "p1", "$eid-p1", actCode, "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
    )

    @Test
    fun aNotificationOfAnotherEventOpensTheSyncOfThatEvent() {
        val context = RuntimeEnvironment.getApplication()
        val open = event("open-e1", "OPEN1")
        val other = event("other-e2", "OTHER2")
        // Both events are stored before the activity starts, so the notification's event id can be
        // found in the database.
        runBlocking { PrireRoDB.getInstance(context).dao().apply { insertEvent(open); insertEvent(other) } }
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // open is the current event when the notification arrives, which makes other-e2 a
        // different event.
        CurrentEventProvider.getInstance().selectEvent(open) {}

        var syncedCode: String? = null
        // The listener records act_code whenever the sync destination is reached, so the wait does
        // not depend on staying on that destination.
        navHost.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.fragment_sync) syncedCode = arguments?.getString("act_code")
        }

        // As NotificationHelper / PrireRoJobService build it: the event's ids and the links to open.
        controller.newIntent(Intent(context, PrireRoActivity::class.java).setAction("com.prirero.android.notification")
            .putExtra("event_id", "other-e2").putExtra("person_id", "p1")
            .putStringArrayListExtra("notification_urls", arrayListOf()))
        var waited = 0
        while (syncedCode == null && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        assertEquals("OTHER2", syncedCode)
        // The notification also switches the current event, whose combined id becomes other-e2-p1.
        assertEquals("other-e2-p1", CurrentEventProvider.getInstance().currentEvent!!.appEIDPID)
    }

    @Test
    fun aNotificationLinkThatNoInstalledAppHandlesIsLeftAlone() {
        // checkActivities(true) makes starting an activity throw when nothing resolves the intent,
        // so this test passes only if open handles that case.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        UrlOpener.open(RenderValues(), AppEnvironment, "nosuchapp://page")
    }
}
