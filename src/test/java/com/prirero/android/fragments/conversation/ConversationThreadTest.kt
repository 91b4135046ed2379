/*
 * Exercises the conversation thread screen under Robolectric, both with inline Enum data sources
 * and against the server that standInWithEvent starts. openConversation parses a conversation nav
 * document, waits for the landing destination, navigates to it and waits for two adapter items.
 * The server-backed tests instead wait for home and open the event's nav_conversation through an
 * opennav link. Helpers bind each adapter position into a fresh view holder, so bodies, right
 * alignment and time lines can be read whether or not the rows are laid out. Tests that select an
 * event or start a server clear or stop it afterwards, mostly in finally blocks.
 */
package com.prirero.android.fragments.conversation

import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ParticipantRowView
import com.prirero.android.PrireRoActivity
import com.prirero.android.postAsBen
import com.prirero.android.standInWithEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import o.FunctionFactory
import o.NavigationHelper
import o.UserInfoApi
import o.UserInfoDeserializer
import shared.ConversationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

/**
 * A conversation: the thread shows its data source's messages; a sent message shows as a sending row, and once
 * the node has it, as the user's sent message in that row's place.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationThreadTest {

    /**
     * The default source holds two messages, m1 and m2, which is what the wait for two items
     * expects. Callers with other sources still wait up to 500 rounds for two items and get the
     * fragment back even if fewer arrive.
     */
    private fun openConversation(
        dataSource: String = """{"source_type": "Enum", "params": {}, "source": [
                    {"_id": "m1", "body": "Hello", "timestamp": 10}, {"_id": "m2", "body": "Hi there", "timestamp": 20}]}""",
    ): ConversationNavFragment {
        // The render mapping fills each row field from a {{...}} placeholder over the source
        // entry. For example, _id m1 becomes both message_id and post_id. ds_context carries the
        // conversation id conv-7.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "chat_1", "type": "conversation_nav", "chat_name": "Team",
                "ds_context": {"conversation_id": "conv-7"},
                "data_source": $dataSource,
                "render": {"row_type": "conversation_row", "params": {"mapping":
                    {"message_id": "{{_id}}", "post_id": "{{_id}}", "body": "{{body}}", "timestamp": "{{timestamp}}",
                     "type": "{{type}}", "system_notification": "{{system_notification}}"}}},
                "actions": {"send_message": {"path": "chats/send_message"}}}""",
            MessageNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // Navigates with a DocDirection built from the document, not with a destination id. The
        // cast that follows requires the primary fragment to be a ConversationNavFragment.
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ConversationNavFragment
        waited = 0
        while (fragment.adapter.itemCount < 2 && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        return fragment
    }

    /**
     * Builds one holder per adapter position of that position's view type and binds it directly.
     * The result therefore lists every message, not only the rows currently on screen.
     */
    private fun bodies(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { position ->
        val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position))
        // The adapter is typed with an unknown holder type, so it must be cast before
        // bindViewHolder will accept the freshly created holder.
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
        holder.itemView.findViewById<TextView>(R.id.body).text.toString()
    }

    @Test
    fun theThreadShowsTheMessagesOfItsDataSource() {
        val fragment = openConversation()
        assertEquals(listOf("Hello", "Hi there"), bodies(fragment.navView.getViews().recyclerView))
    }

    @Test
    fun theMessagesAreDrawnAboveTheMessageField() {
        val fragment = openConversation()
        // A fixed 1080 by 1920 measure and layout makes the RecyclerView create its child rows,
        // which the next assertion reads as drawn.
        fragment.requireView().measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        fragment.requireView().layout(0, 0, 1080, 1920)
        val list = fragment.navView.getViews().recyclerView
        assertEquals(listOf("Hello", "Hi there"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.body).text.toString() })
        // The list's bottom edge must sit at or above the message field's top edge, so no message
        // row lies under the field.
        assertTrue(list.bottom <= fragment.navView.getViews().searchView.top)
    }

    @Test
    fun aMessageDrawnInTheRowOfACallNoticeShowsAtTheMessagesSize() {
        // Appends 120 messages, "Note 1" to "Note 120" with timestamps 11 to 130, after a call
        // notice at timestamp 5. This puts the notice first and makes the list far taller than one
        // screen, so rows are recycled as it scrolls.
        val messages = (1..120).joinToString("") { """, {"_id": "m$it", "body": "Note $it", "timestamp": ${10 + it}}""" }
        val fragment = openConversation("""{"source_type": "Enum", "params": {}, "source": [
                    {"_id": "c1", "type": "callstart", "system_notification": "Call started", "timestamp": 5}$messages]}""")
        val list = fragment.navView.getViews().recyclerView
        fun bodies(): List<TextView> {
            fragment.requireView().measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            fragment.requireView().layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.body) }
        }
        // The reference size comes from the last laid-out row, which is a Note message because the
        // notice sits at position 0.
        val size = bodies().last().textSize
        // Scrolled up to the call notice and down again: the rows that drew the notice are drawn again for messages.
        list.scrollBy(0, -100000)
        // Scrolling 100000 pixels up stops at the top, so the first drawn row is the call notice.
        assertEquals("Call started", bodies().first().text.toString())
        list.scrollBy(0, 600)
        // After scrolling 600 pixels back down, any Note row whose text size differs from the
        // reference is listed by its text. An empty list means recycled notice rows were restyled
        // for messages.
        assertEquals(emptyList<String>(), bodies().filter { it.text.startsWith("Note") && it.textSize != size }.map { it.text.toString() })
    }

    /**
     * Selects the same event as the details test. Each caller clears it when done.
     */
    private fun selectEvent() = CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
        "ev1", "p1", null, null, null, null, false, false, false, null, null, null, null, null,
        "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        0L, null, null, null, null, null, true, false, null, null,
    )) {}

    @Test
    fun aThreadServedByTheNodesScriptOpensAndFindsNothing() {
        // The node's script URL is built by a hidden resolver: the load finds nothing instead of crashing the app.
        val crashes = mutableListOf<Throwable>()
        // Errors that reach the main thread's uncaught-exception handler are collected instead of
        // ending the run. The previous handler is restored in finally.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, error -> crashes += error }
        try {
            selectEvent()
            // A JavaScript source names only a js_path and carries no messages. openConversation
            // therefore waits its full 500 rounds and returns the fragment anyway.
            val fragment = openConversation("""{"source_type": "JavaScript", "js_path": "chats/messages", "params": {}}""")
            assertEquals(emptyList<Throwable>(), crashes)
            assertEquals(0, fragment.adapter.itemCount)
            // With nothing loaded, the progress view is left visible.
            assertEquals(View.VISIBLE, fragment.navView.getViews().progressView.visibility)
        } finally {
            thread.uncaughtExceptionHandler = handler
            CurrentEventProvider.getInstance().clear()
        }
    }

    @Test
    fun theNavLoaderFindsNothingWhileNoEventIsSelected() = runBlocking {
        // The base URL uses the reserved .invalid domain, so no request made through this api can
        // reach a host.
        val api = Retrofit.Builder().baseUrl("http://example.invalid/").build().create(UserInfoApi::class.java)
        val emitted = mutableListOf<List<Map<String, Any?>>?>()
        // The loader is invoked as a function with a collector that records every emission. With
        // no event selected, exactly one emission, null, is expected.
        ConversationNavLoader(UserInfoDeserializer(api), "chats/messages")(FlowCollector { emitted += it }, null)
        assertEquals(listOf(null), emitted)
    }

    @Test
    fun aSentMessageShowsAsSendingAfterTheLastOne() {
        selectEvent()
        val fragment = openConversation()
        val input = fragment.navView.getViews().searchView
        // The empty field shows no send button; typed text shows it.
        assertEquals(View.GONE, input.findViewById<ImageView>(R.id.button).visibility)
        input.editText.setText("See you at noon")
        assertEquals(View.VISIBLE, input.findViewById<ImageView>(R.id.button).visibility)
        input.findViewById<ImageView>(R.id.button).performClick()
        ShadowLooper.idleMainLooper()

        // A successful send empties the field.
        assertEquals("", input.editText.text.toString())
        // The emptied input has no send button until text is typed again.
        assertEquals(View.GONE, input.findViewById<ImageView>(R.id.button).visibility)
        // lastItem is the new row, appended after m1 and m2 and flagged isSending before the node
        // answers.
        val last = fragment.adapter.lastItem
        assertEquals("See you at noon", last.body)
        assertTrue(last.isSending)
        // The sending row is the user's own: drawn at the right.
        val list = fragment.navView.getViews().recyclerView
        // Position 2 is the sending row, third after m1 and m2. Binding it into a fresh holder
        // yields its layout params without a layout pass.
        val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(2))
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 2)
        // A horizontal bias of 1 in the ConstraintLayout params pushes chat_row to the right edge.
        assertEquals(1f, (holder.itemView.findViewById<View>(R.id.chat_row).layoutParams as ConstraintLayout.LayoutParams).horizontalBias)
        CurrentEventProvider.getInstance().clear()
    }

    /**
     * Polls until the condition holds, draining the main looper and sleeping 10 ms per round for
     * up to 500 rounds. On timeout it returns silently and leaves the failure to the caller's next
     * assertion.
     */
    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /** The stand-in event's nav_conversation, opened from its home as a link opens it, with its messages loaded. */
    private fun openTheEventsConversation(navHost: NavHostFragment): ConversationNavFragment {
        // Home only has to be somewhere in the back stack, not the current destination.
        idle { navHost.navController.currentBackStack.value.any { it.destination.id == R.id.fragment_home } }
        // The link names the nav by nav_id. It is executed from whichever fragment is primary at
        // that moment.
        FunctionFactory.fromTarget("""prirero://opennav?{"nav_id": "nav_conversation"}""").build()
            .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()
        // Waits for at least two messages before returning the conversation fragment.
        return (navHost.childFragmentManager.primaryNavigationFragment as ConversationNavFragment).also { idle { it.adapter.itemCount >= 2 } }
    }

    /** Taps the conversation toolbar's Details. */
    private fun openDetails(activity: PrireRoActivity) {
        val root = activity.window.decorView
        // Laying out the whole window makes the toolbar's Details action findable by content
        // description. single() fails if no view, or more than one view, matches.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        arrayListOf<View>().also { root.findViewsWithText(it, "Details", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theDetailsListTheParticipantsSaveRenamesAndAPickedSpeakerJoins() {
        val server = standInWithEvent()
        try {
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Opens Details and waits until at least one participant row is present.
            fun details(): ConversationDetailsNavFragment {
                openDetails(activity)
                return (navHost.childFragmentManager.primaryNavigationFragment as ConversationDetailsNavFragment).also { details ->
                    idle { details.navView.holder.participantsContainer.childCount > 0 }
                }
            }
            fun names(details: ConversationDetailsNavFragment) = details.navView.holder.participantsContainer.let { rows ->
                (0 until rows.childCount).map { (rows.getChildAt(it) as ParticipantRowView).nameView.text.toString() }
            }
            openTheEventsConversation(navHost)
            val details = details()
            // Unlike the details test, the names, member count and current chat name here come
            // from the server's data.
            assertEquals(listOf("Ann Lee", "Ben Ode"), names(details))
            assertEquals("2", details.navView.holder.membersCount.text.toString())
            assertEquals("Ben Ode", details.navView.holder.renameInput.editText.text.toString())

            // Save (the toolbar's done icon) sends the typed name to the node; the details keep showing it, reopened too.
            details.navView.holder.renameInput.editText.setText("Summit lunch")
            (activity.findViewById<View>(R.id.navIcon).parent as View).performClick()
            // The rename request is sent asynchronously, so this waits until the server has
            // recorded it.
            idle { server.requests("spring-summit/script/chats/rename").isNotEmpty() }
            // The recorded request's params.chat_name carries the typed name.
            assertEquals("Summit lunch", server.requests("spring-summit/script/chats/rename").single().path("params").path("chat_name").asText())
            // A speaker picked from the add field's search joins the conversation.
            val add = details.navView.holder.addParticipantInput.editText
            add.requestFocus()
            add.setText("Mar")
            // Focus comes before typing. The looper is then advanced by one second so work posted
            // with a delay of up to that long runs.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            // lastQuery reaching "Mar" shows the search was issued for the typed text.
            idle { details.navView.lastQuery == "Mar" }
            // The search's suggestions show as it answers, without another letter.
            idle { add.isPopupShowing && add.adapter.count == 1 }
            // Clicks the first suggestion through the latest popup's list view, taking the item
            // view from the popup adapter.
            ShadowListPopupWindow.getLatestListPopupWindow().listView!!.let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
            idle { server.requests("spring-summit/script/chats/participant").isNotEmpty() }
            // Details is left and reopened, so the three names and the saved name must come from a
            // fresh load.
            activity.onBackPressedDispatcher.onBackPressed()
            ShadowLooper.idleMainLooper()
            val reopened = details()
            idle { reopened.navView.holder.participantsContainer.childCount == 3 }
            assertEquals(listOf("Ann Lee", "Ben Ode", "Mara Quill"), names(reopened))
            assertEquals("Summit lunch", reopened.navView.holder.renameInput.editText.text.toString())
        } finally {
            server.stop()
        }
    }

    /** Each message's body, whether it is drawn at the right and its time line. */
    private fun rows(fragment: ConversationNavFragment): List<Triple<String, Boolean, String>> {
        val list = fragment.navView.getViews().recyclerView
        return (0 until list.adapter!!.itemCount).map { position ->
            val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position))
            @Suppress("UNCHECKED_CAST")
            (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
            Triple(holder.itemView.findViewById<TextView>(R.id.body).text.toString(),
                (holder.itemView.findViewById<View>(R.id.chat_row).layoutParams as ConstraintLayout.LayoutParams).horizontalBias == 1f,
                holder.itemView.findViewById<TextView>(R.id.time).text.toString())
        }
    }

    @Test
    fun twoMessagesSentInTurnEachShowOnceAsSentAndSoAfterDetailsAndAfterReopening() {
        val server = standInWithEvent()
        try {
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fun open() = openTheEventsConversation(navHost)
            val fragment = open()
            // sent is 0 and then 1. The first round waits for 3 items and 2 message requests; the
            // second waits for 4 items and 3 requests.
            for ((sent, text) in listOf("See you at noon", "And lunch after?").withIndex()) {
                val input = fragment.navView.getViews().searchView
                input.editText.setText(text)
                input.findViewById<ImageView>(R.id.button).performClick()
                // The node's answer reloads the conversation, whose sent row replaces the sending one.
                idle { fragment.adapter.itemCount == 3 + sent && !fragment.adapter.lastItem.isSending && server.requests("spring-summit/script/chats/messages").size == 2 + sent }
            }
            val shown = rows(fragment)
            // Another participant's message shows its sender's name before the body and sits at
            // the left. The user's three messages sit at the right.
            assertEquals(listOf("Ben Ode\nAre you coming to the keynote?" to false, "Yes, see you in Hall A." to true,
                "See you at noon" to true, "And lunch after?" to true), shown.map { it.first to it.second })
            // shown.toString() is the failure message, so a failing check prints every row.
            assertTrue(shown.toString(), shown.none { it.third.contains("Sending") })
            // A video call asked for (a call row's Join) opens once: not again, nor a message sent again, after Details and back.
            ViewModelProvider(fragment)[ConversationViewModel::class.java].videoCall.join()
            ShadowLooper.idleMainLooper()
            // nextStartedActivity consumes the start it returns. The later assertNull therefore
            // catches any second start after Details and back.
            assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("VideoCallActivity"))
            openDetails(activity)
            assertTrue(navHost.childFragmentManager.primaryNavigationFragment is ConversationDetailsNavFragment)
            activity.onBackPressedDispatcher.onBackPressed()
            // Back from Details recreates the fragment's view, which this waits for.
            idle { fragment.view != null }
            assertEquals(shown, rows(fragment))
            assertNull(shadowOf(activity).nextStartedActivity)
            activity.onBackPressedDispatcher.onBackPressed()
            ShadowLooper.idleMainLooper()
            val reopened = open()
            // Reopening must rebuild the same four rows from the server alone.
            idle { reopened.adapter.itemCount == 4 }
            assertEquals(shown, rows(reopened))
        } finally {
            server.stop()
        }
    }

    @Test
    fun afterDetailsAndBackEachAnswerAndAnotherParticipantsMessageShow() {
        val server = standInWithEvent()
        try {
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val fragment = openTheEventsConversation(navHost)
            openDetails(activity)
            activity.onBackPressedDispatcher.onBackPressed()
            idle { fragment.view != null }
            // Ben, in his own session, posts to the conversation meanwhile.
            server.postAsBen("chats/send_message",
                """{"messageInfo": {"_id": "msg-ben-2", "conversation_id": "conv-ann-ben", "body": "Lunch at one?"}}""")
            for ((sent, text) in listOf("Second note", "Third note").withIndex()) {
                fragment.navView.getViews().searchView.let { it.editText.setText(text); it.findViewById<ImageView>(R.id.button).performClick() }
                // The expected counts start at 4 and then 5: the two loaded messages, Ben's post
                // and each note sent so far. No row may still be sending.
                idle { fragment.adapter.itemCount == 4 + sent && (0 until 4 + sent).none { fragment.adapter.getItem(it).isSending } }
            }
            val shown = rows(fragment)
            // endsWith allows another participant's body to carry the sender's name first. Each
            // text must appear exactly once.
            for (text in listOf("Lunch at one?", "Second note", "Third note")) assertEquals(shown.toString(), 1, shown.count { it.first.endsWith(text) })
            assertTrue(shown.toString(), shown.size == 5 && shown.none { it.third.contains("Sending") })
        } finally {
            server.stop()
        }
    }

    @Test
    fun inAJoinedEventTheMessageFieldStaysAboveTheBottomBar() {
        val server = standInWithEvent()
        try {
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            var waited = 0
            // Waits the same way idle does, until home is in the back stack.
            while (navHost.navController.currentBackStack.value.none { it.destination.id == R.id.fragment_home } && waited++ < 500) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
            // The link carries a whole conversation document with an empty Enum source, rather
            // than a nav_id.
            FunctionFactory.fromTarget("""prirero://opennav?{"_id": "chat_1", "type": "conversation_nav", "title": "Team",
                "data_source": {"source_type": "Enum", "params": {}, "source": []}}""").build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
            ShadowLooper.idleMainLooper()
            val root = activity.window.decorView
            root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            // The event's bottom bar shows under the screen, which ends above it.
            val input = (navHost.childFragmentManager.primaryNavigationFragment as ConversationNavFragment).navView.getViews().searchView
            val bar = activity.findViewById<View>(R.id.flBottomNavigation)
            // Window coordinates let the field and the bar be compared even though they sit in
            // different parents.
            fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
            assertTrue(bar.isShown && bar.height > 0)
            // The field's bottom edge must be at or above the bar's top edge. The message prints
            // both values on failure.
            assertTrue("${top(input) + input.height} > ${top(bar)}", input.isShown && top(input) + input.height <= top(bar))
        } finally {
            server.stop()
        }
    }
}
