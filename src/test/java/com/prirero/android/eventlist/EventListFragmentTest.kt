/*
 * Drives the real PrireRoActivity: each test waits for the landing destination, navigates to
 * EventListFragment and reads the RecyclerView rows through their title views. Data is written
 * through the shared DAO before the list opens, except in one test where it is written after the
 * landing shows. waitFor pumps the main looper until a condition such as an expected adapter count
 * holds, and titles() forces a measure and layout so that rows exist as children. Tests with
 * invitations start a StandInServer on a free port and stop it in finally. clear() empties events,
 * accounts and the current event after each test.
 */
package com.prirero.android.eventlist

import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.sisii16.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.StandInServer

/**
 * The event list screen through the app: the installed events (Room) and a third-party account's invitations
 * (the backend stand-in's, for the account's token) are shown under their category header, an invitation marked as not installed; the accounts
 * dialog deletes an installed event after its confirmation, and an account with the installed events of its
 * invitations. A tapped event is synced and its home shown; back on the list with no open event closes the app.
 */
@RunWith(RobolectricTestRunner::class)
class EventListFragmentTest {

    /**
     * JUnit builds a new instance for each test, but the DAO comes from the same database
     * singleton every time.
     */
    private val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()

    /**
     * The start and end dates are epoch seconds 86,400 apart (one day) and lie far enough ahead
     * that the row lands under the future-events header; the node URL is null and the environment
     * is "production".
     */
    private fun event(eid: String, pid: String = "p1") = PrireRoEvent(
        eid, pid, "$eid-$pid", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), null, "", "", mapOf("title" to "Event $eid", "start_date" to 4102444800L,
            "end_date" to 4102531200L), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "production", false, false, emptyMap(), ""
    )

    /**
     * Gives up silently after about 1000 passes of 10 ms (roughly ten seconds), leaving the
     * assertions that follow to report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /**
     * measure(0, 0) uses an unspecified measure spec, and layout with a 1080×1920 box makes the
     * RecyclerView create its children; header rows also carry an R.id.title view, so headers
     * appear in the result.
     */
    private fun RecyclerView.titles(): List<String> {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @After
    fun clear() = runBlocking {
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        dao.accounts().first().forEach { dao.deleteAccount(it) }
        CurrentEventProvider.getInstance().clear()
    }

    /** The launcher's event list (opened from the landing), once its rows are there. */
    private fun openList(rows: Int): Triple<PrireRoActivity, NavHostFragment, RecyclerView> {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The start destination has to be showing before navigating to the list from it.
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        navHost.navController.navigate(EventListFragment.navDirection(true))
        ShadowLooper.idleMainLooper()
        // The nav host's primary navigation fragment is the destination now showing, the event
        // list.
        val list = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.event_list)
        // Row counts include headers; for example, one installed event gives a header plus its
        // row, which is 2.
        waitFor { list.adapter!!.itemCount == rows }
        return Triple(activity, navHost, list)
    }

    @Test
    fun aTappedEventIsSyncedAndItsHomeShown() {
        runBlocking { dao.insertEvent(event("e1")) }
        val (_, navHost, list) = openList(2)
        // The section header shows its translation key, since no translations are loaded.
        assertEquals(listOf("eventslist.sections.future_events", "Event e1"), list.titles())

        // Child 1 is the event row under the header at child 0.
        list.getChildAt(1).performClick()
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_home }

        assertEquals(R.id.fragment_home, navHost.navController.currentDestination?.id)
        // Opening the event marks the stored event active.
        assertEquals(listOf(true), runBlocking { dao.getAllEvents() }.map { it.activeEvent })
        assertEquals("e1", CurrentEventProvider.getInstance().currentEvent?.eid)
    }

    /** A long press on a row is its own gesture: the row is not opened as its finger lifts. */
    @Test
    fun aLongPressedEventIsNotOpened() {
        runBlocking { dao.insertEvent(event("e1")) }
        val (_, navHost, list) = openList(2)
        // Called only to lay out the rows so that child 1 exists.
        list.titles()
        val row = list.getChildAt(1)

        // The touch point (10, 10) is in the row's own coordinates.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Advancing virtual time past the long-press timeout, plus a 100 ms margin, lets the
        // long-press callback run before the finger lifts.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.fragment_event_list, navHost.navController.currentDestination?.id)
    }

    @Test
    fun anEventRowShowsItsTitleAndDatesBesideItsIcon() {
        runBlocking { dao.insertEvent(event("e1")) }
        val (_, _, list) = openList(2)
        list.titles()
        val row = list.getChildAt(1)
        val (icon, title, dates) = listOf(R.id.eventIcon, R.id.title, R.id.llEventDates).map { row.findViewById<View>(it) }

        // The title and the dates both start at or right of the icon's right edge, and the dates
        // sit below the title.
        assertTrue(title.left >= icon.right && dates.left >= icon.right)
        assertTrue(dates.top >= title.bottom)
    }

    @Test
    fun backWithNoOpenEventClosesTheApp() {
        runBlocking { dao.insertEvent(event("e1")) }
        val (activity, _, _) = openList(2)

        // Back goes through the dispatcher, as a system back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.isFinishing }

        assertEquals(true, activity.isFinishing)
    }

    /** Removing a third-party account drops it and the installed events of its invitations; the others stay. */
    @Test
    fun removingAnAccountRemovesTheEventsOfItsInvitations() {
        // Port 0 lets the system pick a free port, and baseUrl() reports it.
        val server = StandInServer.start(0)
        try {
            runBlocking {
                dao.insertEvent(event("e1"))
                // This installed event, under pid "ann", is the one that the account's invitation
                // refers to.
                dao.insertEvent(event("spring-summit", "ann"))
                dao.insertAccount(DBAccount("a1", DBAccount.Type.ThirdPartyClient,
                    endpoint = server.baseUrl() + "invitations", token = "ann-invites"))
            }
            // Three rows: the header and the two installed events, with no separate invitation
            // row.
            val (_, navHost, list) = openList(3)
            // The invitation of an installed event is not listed twice.
            assertEquals(listOf("eventslist.sections.future_events", "Event e1", "Event spring-summit"), list.titles())

            navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
                .findViewById<View>(R.id.event_list_accounts).performClick()
            // The accounts dialog lists one child per account in its content layout.
            val accounts = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.content)
            waitFor { accounts.childCount == 1 }
            accounts.getChildAt(0).findViewById<View>(R.id.trash).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The count falls to 2, the header and e1.
            waitFor { list.adapter!!.itemCount == 2 }

            assertEquals(emptyList<DBAccount>(), runBlocking { dao.accounts().first() })
            // e1 is not among the account's invitations, so it stays.
            assertEquals(listOf("e1"), runBlocking { dao.getAllEvents() }.map { it.eid })
            assertEquals(listOf("eventslist.sections.future_events", "Event e1"), list.titles())
        } finally {
            server.stop()
        }
    }

    /** The removal's confirmation, open as the device turns: the screen is made anew without it, nothing removed. */
    @Test
    fun aTurnWithTheRemovalConfirmationOpenRemovesNothing() {
        runBlocking { dao.insertEvent(event("e1")) }
        // The controller is kept so that the activity can be recreated later.
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        navHost.navController.navigate(EventListFragment.navDirection(true))
        ShadowLooper.idleMainLooper()
        navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.event_list_accounts).performClick()
        // event_content lists installed events, one child each; their trash button opens the
        // removal confirmation.
        val events = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.event_content)
        waitFor { events.childCount == 1 }
        events.getChildAt(0).findViewById<View>(R.id.trash).performClick()
        ShadowLooper.idleMainLooper()

        // recreate() tears the activity down and builds it again, as a configuration change does.
        controller.recreate()
        ShadowLooper.idleMainLooper()

        // No fragment is found under the confirmation's tag after the rebuild, and the event is
        // still stored.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("remove_installed_event_dialog"))
        assertEquals(listOf("e1"), runBlocking { dao.getAllEvents() }.map { it.eid })
    }

    /** An invitation link's token and e-mail, handed to the list, become an e-mail account. */
    @Test
    fun anInvitationLinkBecomesAnAccount() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        // The token and e-mail go into the direction's argument bundle before navigating, the way
        // an invitation link would deliver them.
        navHost.navController.navigate(EventListFragment.navDirection(false).apply {
            arguments.putString("invitationToken", "t0k"); arguments.putString("email", "a@b.c")
        })
        // Waits until the account has been written to the database.
        waitFor { runBlocking { dao.accounts().first() }.isNotEmpty() }

        // The expected account uses the e-mail as its id and type Email, with the device id from
        // SurfaceCloseTask.deviceId() as identifier and the link's token.
        assertEquals(listOf(DBAccount("a@b.c", DBAccount.Type.Email, identifier = o.SurfaceCloseTask.deviceId(), token = "t0k")),
            runBlocking { dao.accounts().first() })
    }

    @Test
    fun showsEventsAndInvitationsAndTheAccountsDialogDeletesAnEvent() {
        val server = StandInServer.start(0)
        try {
            // Unlike openList, the activity starts before the data is inserted; the list reads
            // both when it is navigated to.
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
            runBlocking {
                dao.insertEvent(event("e1"))
                dao.insertAccount(DBAccount("a1", DBAccount.Type.ThirdPartyClient,
                    endpoint = server.baseUrl() + "invitations", token = "ann-invites"))
            }
            navHost.navController.navigate(EventListFragment.navDirection(true))
            ShadowLooper.idleMainLooper()
            val screen = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            val list = screen.findViewById<RecyclerView>(R.id.event_list)
            // Four rows: the invitation category header and its invitation, then the future-events
            // header and e1.
            waitFor { list.adapter!!.itemCount == 4 }

            // The category name and the invitation label come from the server's reply for this
            // token, and they are listed before the installed events.
            assertEquals(listOf("Conferences", "Spring Summit", "eventslist.sections.future_events", "Event e1"), list.titles())
            assertEquals(listOf(View.GONE, View.VISIBLE),
                listOf(3, 1).map { list.getChildAt(it).findViewById<View>(R.id.notInstalledOverlay).visibility })

            screen.findViewById<View>(R.id.event_list_accounts).performClick()
            val events = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.event_content)
            waitFor { events.childCount == 1 }
            // The dialog lists only installed events, so e1 is its single child.
            assertEquals("Event e1", events.getChildAt(0).findViewById<TextView>(R.id.event_name).text.toString())
            events.getChildAt(0).findViewById<View>(R.id.trash).performClick()
            ShadowLooper.idleMainLooper()
            // The confirmation is a DialogFragment found by tag in the activity's fragment
            // manager.
            val confirm = activity.supportFragmentManager.findFragmentByTag("remove_installed_event_dialog") as DialogFragment
            (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Two rows remain: the category header and the invitation.
            waitFor { list.adapter!!.itemCount == 2 }

            assertEquals(emptyList<PrireRoEvent>(), runBlocking { dao.getAllEvents() })
            assertEquals(listOf("Conferences", "Spring Summit"), list.titles())
        } finally {
            server.stop()
        }
    }
}
