package com.prirero.android.ui.livestream

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.sisii16.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import o.ClapView
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.FullPageVirtualSessionActivity
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The live stream job (J16): a web view nav doc naming a live stream opens the virtual session; its screen loads
 * the stream and its initial state from the event's node and shows them, a question typed there is posted to the
 * node, and an answer the node refuses as over the poll's limit gives that alert and closes the poll's answers.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamScreenTest {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val posted = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        CurrentEventProvider.getInstance().clear()
        server.stop(0)
    }

    private fun serve(stream: String = """{"id": "ls-1", "width": 0, "height": 0, "url": "https://cdn.invalid/ls-1.m3u8", "qna": true,
                    "polls_enabled": true, "provider": "studio", "state": "live", "is_live": true, "is_published": true}""",
                      poll: String = """{"text": "Best talk?", "answers": [{"id": "a1", "text": "This one"}],
                    "pollExecution": {"id": "x1", "type": "MULTIPLE_CHOICE"}}""") {
        server.createContext("/api/v1/eid/e1/log/live-stream/ls-1/reactions") { exchange ->
            posted.add("reactions " + exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.createContext("/api/v1/eid/e1/live-stream/ls-1") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/api/v1/eid/e1/live-stream/ls-1")
            val request = exchange.requestBody.readBytes().decodeToString()
            if (exchange.requestMethod == "POST") posted.add("$path $request")
            val status = if (path.startsWith("/poll/")) 400 else 200
            val body = when (path) {
                "" -> stream
                "/initial-state" -> """{"questions": [{"id": "q1", "participant": "Ada", "question": "Why?"}], "poll": $poll}"""
                "/poll/x1" -> """{"error": "ANSWER_LIMIT_EXCEEDED"}"""
                "/poll/x2" -> """{"error": "ANSWER_CONTAINS_BLOCKED_WORDS"}"""
                else -> "{}"
            }.toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    private fun waitFor(condition: () -> Boolean) {
        var waited = 0
        while (!condition() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> nodes(view).flatMap { text(it) }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The Compose nodes (merged) that the view shows. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(node: SemanticsNode) = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    /** The poll answer button showing [text]. */
    private fun answerButton(view: View, text: String) =
        nodes(view).first { SemanticsActions.OnClick in it.config && text in text(it) }

    /** Opens the virtual session of live stream ls-1 through OpenNav, as the app does. */
    private fun openSession(): Pair<ActivityController<FullPageVirtualSessionActivity>, View> {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        CurrentEventProvider.getInstance().selectEvent(event("http://127.0.0.1:${server.address.port}")) {}
        FunctionFactory.fromMap(mapOf("method" to "OpenNav",
            "params" to mutableMapOf<String, Any>("_id" to "nav_live", "live_stream_id" to "ls-1")))
            .build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)

        val started = shadowOf(activity).nextStartedActivity
        val session = Robolectric.buildActivity(FullPageVirtualSessionActivity::class.java, started).setup()
        return session to session.get().supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun theScreenShowsTheStreamsInitialStateAndPostsAQuestion() {
        serve()
        val (session, view) = openSession()
        waitFor { "This one" in texts(view) }
        assertEquals(View.GONE, view.findViewById<View>(R.id.clapping_view).visibility)
        assertEquals("live", view.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("https://cdn.invalid/ls-1.m3u8", DatadogUserInfoProvider.playerManager().currentUrl)
        assertTrue(texts(view).toString(), "Ada: Why?" in texts(view))
        assertTrue(texts(view).toString(), "Best talk?" in texts(view))

        view.findViewById<EditText>(R.id.text_input).setText("Hello")
        view.findViewById<CheckBox>(R.id.check_box_anonymous).isChecked = true
        view.findViewById<Button>(R.id.button_send_question).performClick()
        // The node has the question once its confirmation shows (the answer's alert must come after it)
        waitFor { ShadowToast.getTextOfLatestToast() == "qna.input.posted" }
        val question = posted.first { it.startsWith("/questions ") }
        assertTrue(question, question.contains("\"question\":\"Hello\"") && question.contains("\"anonymous\":true"))

        // An answer over the poll's limit: the node's 400 names it, the alert says so and the answers are closed.
        answerButton(view, "This one").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { ShadowToast.getTextOfLatestToast() == "live-stream.polling.alert.you_cannot_submit_more" }
        assertEquals("live-stream.polling.alert.you_cannot_submit_more", ShadowToast.getTextOfLatestToast())
        assertTrue(posted.toString(), "/poll/x1 {\"answers\":[\"a1\"]}" in posted)
        waitFor { SemanticsProperties.Disabled in answerButton(view, "This one").config }
        assertTrue(SemanticsProperties.Disabled in answerButton(view, "This one").config)
        session.pause().stop().destroy()
    }

    /** A word cloud poll: the input sends its word as the poll's answer; a word the node blocks gives that alert. */
    @Test
    fun aWordCloudPollTakesTheInputsWord() {
        serve(poll = """{"text": "One word?", "pollExecution": {"id": "x2", "type": "WORD_CLOUD"}}""")
        val (session, view) = openSession()
        waitFor { "One word?" in texts(view) }
        view.findViewById<EditText>(R.id.text_input).setText("darn")
        view.findViewById<Button>(R.id.button_send_question).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "live-stream.polling.alert.blockedWords" }
        assertEquals("live-stream.polling.alert.blockedWords", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("/poll/x2 {\"answers\":[\"darn\"]}"), posted.filter { !it.startsWith("/start-watching") })
        session.pause().stop().destroy()
    }

    /** A live stream that takes polls but runs none yet: the poll page says a poll is coming. */
    @Test
    fun aLiveStreamWithoutAPollSaysOneIsComing() {
        serve(poll = "null")
        val (session, view) = openSession()
        waitFor { "live-stream.polling.poll_incoming_title" in texts(view) }
        assertTrue(texts(view).toString(), "live-stream.polling.poll_incoming_subtitle" in texts(view))
        session.pause().stop().destroy()
    }

    /** A live remote stream with clapping: the clap view shows, and the user's claps reach the node when the screen goes. */
    @Test
    fun clapsOfALiveRemoteStreamAreSentToTheNode() {
        serve("""{"id": "ls-1", "width": 0, "height": 0, "url": "https://cdn.invalid/ls-1.m3u8", "clapping_enabled": true,
            "resolved_session_type": "remote", "provider": "studio", "state": "live", "is_live": true, "is_published": true}""")
        val (session, view) = openSession()
        val claps = view.findViewById<ClapView>(R.id.clapping_view)
        waitFor { claps.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, claps.visibility)
        repeat(3) { buttons(claps).single().performClick() }
        session.pause().stop().destroy()
        waitFor { posted.any { it.startsWith("reactions ") } }
        assertEquals(listOf("reactions {\"claps\":3}"), posted.filter { it.startsWith("reactions ") })
    }

    private fun event(nodeUrl: String) = PrireRoEvent(
        eid = "e1", pid = "p1", appEIDPID = null, actCode = null, authKey = null, imgUrl = null,
        isActivating = false, isInvitation = false, isTestEvent = false, languages = null, mixPanelPID = null,
        activationUUID = null, privateKey = null, manifest = null, nodeUrl = nodeUrl, parentEvent = null,
        categoryId = null, eventDescription = null, eventSettings = null, eventConfig = null,
        eventActions = null, i18n = null, analyticsEndpoint = null, theme = null, allNavs = null,
        menuItems = null, bottomBarItems = null, offlineBannerUrl = null, offlineAgenda = null,
        lastOfflineRefreshMillis = 0L, dynamicExtensions = null, config = null, user = null,
        timeZoneName = null, stage = null, activeEvent = true, isActivationStoryboardChecked = false,
        streamID3Enabled = null, anonymizedPid = null,
    )
}
