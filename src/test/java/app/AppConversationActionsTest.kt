/*
 * Drives the real activity under Robolectric to the conversation details screen and checks which
 * rows show the kick menu and what the kick and leave actions send. details selects an event,
 * parses a conversation document, starts the activity, waits for the landing screen, then swaps
 * the lazily held script executor on DatadogUserInfoProvider for one that only records each script
 * into runs. restore puts the original executor back and clears the current event after each test.
 * The required order is details first, then the clicks, then confirmLatestDialog after each action
 * that asks for confirmation.
 */
package app

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import java.util.Collections
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import shared.NavArgsBuilder

/**
 * Conversation details: only an admin gets the kick menu, and not on the own row; kicking and leaving run
 * the conversation's participant script with the conversation id and the participant (a list for a kick, the own
 * id for leaving).
 */
@RunWith(RobolectricTestRunner::class)
class AppConversationActionsTest {

    /**
     * Synchronized so that writes made by the recording runner are seen by the polling in
     * idleUntil, whichever thread makes them.
     */
    private val runs: MutableList<AppScriptInfo> = Collections.synchronizedList(mutableListOf())
    /**
     * Reads the static backing field of a Kotlin lazy delegate through reflection; get(null) works
     * because the field is static.
     */
    private val scripts = DatadogUserInfoProvider::class.java.getDeclaredField("scriptsExecutor\$delegate")
        .apply { isAccessible = true }.get(null)
    /**
     * _value is where the lazy holder keeps its computed value, so writing it replaces the
     * executor that later reads get.
     */
    private val value = scripts.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    /**
     * Stays null until details has run, so restore leaves the field alone when a test failed
     * before the swap.
     */
    private var before: Any? = null

    @After
    fun restore() {
        before?.let { value.set(scripts, it) }
        CurrentEventProvider.getInstance().clear()
    }

    /**
     * Polls for at most 500 rounds of running queued main-looper tasks and sleeping 10 ms, about 5
     * s in all. On timeout it returns without error, and the next assertion fails instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /** Opens the details screen of a conversation whose admins are [admins]; its rows once both are shown. */
    private fun details(admins: String): List<ParticipantRowView> {
        // p1 is the own participant id: it makes the first row the own row and is the id that the
        // leave action sends.
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "ev1", "p1", null, null, null, null, false, false, false, null, null, null, null, null,
            "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, true, false, null, null,
        )) {}
        // participant_interactions supplies the path and the base params of each run,
        // conversation_id from ds_context is added to them, and the participants map yields the
        // two rows, p1 and p2.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "chat_1", "type": "conversation_nav", "chat_name": "Team", "admin_pid_list": [$admins],
                "ds_context": {"conversation_id": "c42"},
                "actions": {"participant_interactions": {"path": "chats/participant", "params": {"source": "details"}},
                    "rename_chat_room": {"path": "chats/rename"}},
                "details": {"data_source": {"source_type": "Enum", "source": {"participants": {
                    "p1": {"fullName": "Ada Lovelace"}, "p2": {"fullName": "Alan Turing"}}}}}}""",
            MessageNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        before = value.get(scripts)
        // The local runner records the script and returns an empty result, so no real script runs.
        value.set(scripts, AppScriptsExecutor(activity, localRunner = { script -> runs += script; emptyMap() }))

        navHost.navController.navigate(R.id.to_fragment_conversation_detail, NavArgsBuilder.build(doc, false, true))
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ConversationDetailsNavFragment
        val container = fragment.requireView().findViewById<ViewGroup>(R.id.participantsContainer)
        // Two children are expected, one for each participant in the document.
        idleUntil { container.childCount == 2 }
        // Rows come back in container order; the tests take the first as p1's own row and the
        // second as p2's.
        return (0 until container.childCount).map { container.getChildAt(it) as ParticipantRowView }
    }

    /**
     * Presses the positive button of the most recent dialog, then waits until the recording runner
     * has seen a script.
     */
    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { runs.isNotEmpty() }
    }

    @Test
    fun anAdminKicksAnotherParticipantButHasNoMenuOnTheOwnRow() {
        // p1 is both the only admin and the own id, so the own row hides its overflow button and
        // p2's row shows it.
        val (own, other) = details(""""p1"""")
        assertEquals(View.GONE, own.overflowButton.visibility)
        assertEquals(View.VISIBLE, other.overflowButton.visibility)

        other.overflowButton.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Fires the first menu item through the popup's listener, as a tap would; the item's title
        // is not checked.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        confirmLatestDialog()
        assertEquals("chats/participant", runs.single().path)
        // kick_participant is a list even for a single person, next to the base param source and
        // the conversation id.
        assertEquals(mapOf("source" to "details", "conversation_id" to "c42", "kick_participant" to listOf("p2")),
            runs.single().params)
    }

    @Test
    fun aParticipantWhoIsNoAdminHasNoKickMenuAndLeavesWithTheOwnId() {
        // p9 is an admin who is not on the screen, so the own id p1 is not an admin and no row
        // gets the menu.
        val rows = details(""""p9"""")
        rows.forEach { assertEquals(View.GONE, it.overflowButton.visibility) }

        // rootView is the top of the window's view hierarchy, so the leave button is looked up
        // across the whole screen, not only inside the row.
        rows.first().rootView.findViewById<View>(R.id.leave).performClick()
        confirmLatestDialog()
        // leave_conversation carries the own id as a single string rather than a list.
        assertEquals(mapOf("source" to "details", "conversation_id" to "c42", "leave_conversation" to "p1"),
            runs.single().params)
    }
}
