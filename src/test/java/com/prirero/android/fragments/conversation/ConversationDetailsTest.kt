/*
 * Drives the real activity under Robolectric to check the conversation details screen against an
 * inline data source. The test selects an event, then parses a conversation nav document whose
 * details source is an Enum map of two participants. It waits for the activity to reach the
 * landing destination and navigates to the details destination with that document as arguments.
 * After polling the main looper until the participant rows exist, it compares their names, the
 * member count and the rename field with the document.
 */
package com.prirero.android.fragments.conversation

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ParticipantRowView
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.CurrentEventProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import shared.NavArgsBuilder

/** Conversation details: the details screen lists the participants its data source gives. */
@RunWith(RobolectricTestRunner::class)
class ConversationDetailsTest {

    @Test
    fun detailsScreenListsTheConversationsParticipants() {
        // The event is cleared again once the rows have loaded, before any assertion runs, so a
        // failing assertion does not leave it selected for later tests.
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "ev1", "p1", null, null, null, null, false, false, false, null, null, null, null, null,
            "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, true, false, null, null,
        )) {}
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "chat_1", "type": "conversation_nav", "chat_name": "Team",
                "actions": {"participant_interactions": {"path": "chats/participant"}, "rename_chat_room": {"path": "chats/rename"}},
                "details": {"data_source": {"source_type": "Enum", "source": {"participants": {
                    "p1": {"fullName": "Ada Lovelace"}, "p2": {"fullName": "Alan Turing", "description": "Speaker"}}}}}}""",
            MessageNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // Each round drains the main looper and sleeps 10 ms. After 1000 rounds (about ten
        // seconds) the loop gives up, and the later cast or assertions report the failure.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        navHost.navController.navigate(R.id.to_fragment_conversation_detail, NavArgsBuilder.build(doc, false, true))
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ConversationDetailsNavFragment
        val rows = fragment.requireView().findViewById<android.view.ViewGroup>(R.id.participantsContainer)
        waited = 0
        // The rows arrive asynchronously, so this waits until both are added, for up to 500 rounds
        // (about five seconds).
        while (rows.childCount < 2 && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        CurrentEventProvider.getInstance().clear()
        // Each row is read as a ParticipantRowView in container order. The expected order is p1
        // then p2, as the map lists them.
        val names = (0 until rows.childCount).map { (rows.getChildAt(it) as ParticipantRowView).nameView.text.toString() }
        assertEquals(listOf("Ada Lovelace", "Alan Turing"), names)
        // "2" is the number of entries under participants.
        assertEquals("2", fragment.requireView().findViewById<TextView>(R.id.membersCount).text.toString())
        // The rename field starts out holding the document's chat_name, "Team".
        assertEquals("Team", fragment.navView.holder.renameInput.editText.text.toString())
    }
}
