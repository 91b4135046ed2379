package com.prirero.android.ui.livestream

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.models.result.NetworkResult
import com.prirero.sisii16.R
import common.ApiConfig
import kotlinx.coroutines.runBlocking
import o.ClapView
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.FullPageVirtualSessionActivity
import o.FunctionFactory
import o.LiveStreamRepository
import o.ReactionsRepository
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.util.Collections

/**
 * The live stream job, against the backend stand-in with an event activated through it: a web view nav doc
 * naming a live stream opens the virtual session; its screen loads the stream and its initial state from the event's
 * node and shows them with the viewers (the user among them), a question typed there is posted to the node and listed
 * under the user's name, an upvote on a question counts and a second takes it back, and an answer over the poll's limit
 * gives that alert and closes the poll's answers.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamScreenTest {
    private lateinit var server: StandInServer

    @Before
    fun start() = runBlocking {
        FakeAndroidKeyStore.install()
        server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        EventLoader().load("SPRING1", true, true, false, { e, _ -> throw AssertionError(e) }, {})
    }

    @After
    fun tearDown() = server.stop()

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

    /** The clap view that the screen's claps box shows (the layout's own stays hidden); null without one. */
    private fun clapView(view: View): ClapView? = when (view) {
        is ClapView -> view.takeIf { it.isShown }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clapView(view.getChildAt(it)) }
        else -> null
    }

    /** The Compose nodes (merged) that the view shows. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun layOut(view: View): Unit = when (view) {
        is ViewRootForTest -> view.measureAndLayoutForTest()
        is ViewGroup -> (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        else -> {}
    }

    private fun text(node: SemanticsNode) = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    /** The questions' upvote buttons, in the list's order. */
    private fun upvotes(view: View) = nodes(view).filter {
        SemanticsActions.OnClick in it.config && "upvote" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
    }

    /** The poll answer button showing [text]. */
    private fun answerButton(view: View, text: String) =
        nodes(view).first { SemanticsActions.OnClick in it.config && text in text(it) }

    /** Opens the virtual session of the live stream [id] from the event's home through OpenNav, as the app does. */
    private fun openSession(id: String): Pair<ActivityController<FullPageVirtualSessionActivity>, View> {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_home }
        // As a device does, only an activity that the manifest declares starts
        shadowOf(activity.application).checkActivities(true)
        FunctionFactory.fromMap(mapOf("method" to "OpenNav",
            "params" to mutableMapOf<String, Any>("_id" to "nav_live", "live_stream_id" to id)))
            .build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)

        val started = checkNotNull(shadowOf(activity).nextStartedActivity) { "the live stream's activity did not start" }
        val session = Robolectric.buildActivity(FullPageVirtualSessionActivity::class.java, started).setup()
        return session to session.get().supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun theScreenShowsTheStreamsInitialStateListsAQuestionAndCountsAVote() {
        val (session, view) = openSession("keynote")
        waitFor { "Mobile" in texts(view) }
        assertEquals(null, clapView(view))
        assertEquals("live", view.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("https://cdn.invalid/spring-keynote.m3u8", DatadogUserInfoProvider.playerManager().currentUrl)
        val list = listOf("Ben Ode", "Will the slides be shared?", "Anonymous", "Is there a recording?")
        assertTrue(texts(view).toString(), texts(view).containsAll(list))
        assertTrue(texts(view).toString(), "Which track next?" in texts(view))
        // The viewers that the node reports: Ben, who also asked the first question, and the user, counted.
        waitFor { view.findViewById<TextView>(R.id.who_is_watching_tv).text.toString() == "2" }
        assertEquals("2", view.findViewById<TextView>(R.id.who_is_watching_tv).text.toString())
        assertEquals(2, texts(view).count { it == "Ben Ode" })
        waitFor { "Ann Lee" in texts(view) }
        assertTrue(texts(view).toString(), "Ann Lee" in texts(view))

        view.findViewById<EditText>(R.id.text_input).setText("Hello")
        view.findViewById<CheckBox>(R.id.check_box_anonymous).isChecked = false
        view.findViewById<Button>(R.id.button_send_question).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Your question is sent." }
        // An upvote on the second question: the node counts it and the list shows its count; a second tap takes it back.
        upvotes(view)[1].config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { text(upvotes(view)[1]) == listOf("2") }
        assertEquals(listOf("1", "2"), upvotes(view).take(2).flatMap { text(it) })
        val event = CurrentEventProvider.getInstance().currentEvent!!
        fun initialState() = runBlocking { LiveStreamRepository().getInitialState(event, "keynote") } as NetworkResult.Success
        assertEquals("q2" to 2, initialState().data.questionsSortedByUpvotes!!.first().let { it.id to it.upvotes })
        upvotes(view)[1].config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { text(upvotes(view)[1]) == listOf("1") }
        assertEquals(listOf("1"), text(upvotes(view)[1]))
        // The node lists the question under the user's name, as the list shows it beside the viewer.
        waitFor { texts(view).count { it == "Ann Lee" } == 2 }
        assertEquals(2, texts(view).count { it == "Ann Lee" })
        val state = initialState()
        assertEquals(listOf("Ann Lee" to "Hello"), state.data.questions!!.drop(2).map { it.participant to it.question })
        assertEquals(listOf(1, 1, 0), state.data.questions!!.map { it.upvotes })

        // The poll takes one answer: the node refuses the second with a 400 naming it, the alert says so and the
        // answers are closed.
        repeat(2) { answerButton(view, "Mobile").config[SemanticsActions.OnClick].action!!.invoke() }
        waitFor { ShadowToast.getTextOfLatestToast() == "You cannot send more answers." }
        assertEquals("You cannot send more answers.", ShadowToast.getTextOfLatestToast())
        waitFor { SemanticsProperties.Disabled in answerButton(view, "Mobile").config }
        assertTrue(SemanticsProperties.Disabled in answerButton(view, "Mobile").config)

        // Leaving the screen puts the stream in picture-in-picture, which the manifest lets the activity enter as itself
        session.userLeaving()
        assertTrue(session.get().isInPictureInPictureMode)
        val info = session.get().packageManager.getActivityInfo(session.get().componentName, 0)
        val pipChanges = ActivityInfo.CONFIG_SCREEN_SIZE or ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE or
            ActivityInfo.CONFIG_SCREEN_LAYOUT or ActivityInfo.CONFIG_ORIENTATION
        assertTrue(info.supportsPictureInPicture())
        assertEquals(pipChanges, info.configChanges and pipChanges)
        // The system pauses it in a small window and tells it the mode: the window shows the stream alone; back to full
        // screen, the app bar, the question bar, the questions and the poll show again.
        val screen = RuntimeEnvironment.getQualifiers()
        fun pip(on: Boolean, qualifiers: String) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            session.configurationChange()
            session.get().onPictureInPictureModeChanged(on, session.get().resources.configuration)
            if (on) session.pause() else session.resume()
            ShadowLooper.idleMainLooper()
        }
        val parts = listOf(R.id.toolbar, R.id.text_input, R.id.button_send_question, R.id.interactive_container)
        pip(true, "w240dp-h135dp")
        assertEquals(listOf(false, false, false, false), parts.map { view.findViewById<View>(it).isShown })
        assertTrue(view.findViewById<View>(R.id.live_player_view).isShown)
        pip(false, screen)
        assertEquals(listOf(true, true, true, true), parts.map { view.findViewById<View>(it).isShown })
        session.pause().stop().destroy()
    }

    /**
     * A word cloud poll: the input sends its word as the poll's answer, and the cloud shows the words the node counted,
     * the more voted one larger; a word the node blocks gives that alert.
     */
    @Test
    fun aWordCloudPollTakesTheInputsWordAndDrawsTheCloud() {
        val (session, view) = openSession("workshop")
        waitFor { "One word for today?" in texts(view) }
        fun send(word: String) {
            view.findViewById<EditText>(R.id.text_input).setText(word)
            view.findViewById<Button>(R.id.button_send_question).performClick()
        }
        // The words' sizes as laid out (a frame lays the screen's Compose roots out).
        fun fontSizes() = layOut(view).let { nodes(view) }.filter { text(it).singleOrNull() in listOf("Spring", "Rain") }
            .associate { node ->
                val layout = mutableListOf<TextLayoutResult>()
                node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
                text(node).single() to layout.firstOrNull()?.layoutInput?.style?.fontSize?.value
            }
        send("Spring")
        waitFor { "Spring" in texts(view) }
        send("Rain")
        waitFor { "Rain" in texts(view) }
        send("Spring")
        waitFor { fontSizes()["Spring"] == 24f }
        assertEquals(mapOf("Spring" to 24f, "Rain" to 12f), fontSizes())
        send("Darn")
        waitFor { ShadowToast.getTextOfLatestToast() == "That word is not allowed." }
        assertEquals("That word is not allowed.", ShadowToast.getTextOfLatestToast())
        session.pause().stop().destroy()
    }

    /**
     * A live remote stream with clapping that takes polls but runs none yet: the poll page says a poll is coming, the
     * clap view shows, and the user's claps are counted by the node when the screen goes.
     */
    @Test
    fun aClappingStreamWithoutAPollSaysOneIsComingAndItsClapsAreCounted() {
        val (session, view) = openSession("panel")
        waitFor { "A poll is coming" in texts(view) }
        assertTrue(texts(view).toString(), "Stay here to answer it." in texts(view))
        waitFor { clapView(view) != null }
        val claps = clapView(view)!!
        repeat(3) { buttons(claps).single().performClick() }
        session.pause().stop().destroy()
        val reactions = ReactionsRepository(DatadogUserInfoProvider.userInfoDeserializer())
        fun counted() = (runBlocking { reactions.fetchReactions("panel") } as? NetworkResult.Success)?.data?.claps
        waitFor { counted() == 3 }
        assertEquals(3, counted())
    }

    /**
     * A stream not live on the player (its claps come with its interactions signal, sent as a viewer starts watching):
     * the clap view pops up an icon for the claps of others, which goes as its animation ends.
     */
    @Test
    fun aStreamsInteractionsSignalPopsUpTheClapsOfOthers() {
        val (session, view) = openSession("lounge")
        waitFor { clapView(view) != null }
        val claps = clapView(view)!!
        val added = Collections.synchronizedList(mutableListOf<View>())
        val removed = Collections.synchronizedList(mutableListOf<View>())
        claps.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { if (child is ImageView) added += child }
            override fun onChildViewRemoved(parent: View, child: View) { if (child is ImageView) removed += child }
        })
        val event = CurrentEventProvider.getInstance().currentEvent!!
        val reactions = ReactionsRepository(DatadogUserInfoProvider.userInfoDeserializer())
        waitFor {
            removed.isNotEmpty() || runBlocking {
                reactions.sendClaps(1, "lounge")
                LiveStreamRepository().startWatching(event, "lounge")
            }.let { false }
        }
        assertTrue(added.isNotEmpty())
        assertEquals(added.first(), removed.firstOrNull())
        session.pause().stop().destroy()
    }
}
