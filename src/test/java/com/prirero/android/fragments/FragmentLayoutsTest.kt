/*
 * Robolectric tests that start a real activity, open one screen, pump the main looper until the
 * screen has its data, and then force a measure and layout at 1080x1920 pixels before checking
 * where views landed. The screens are opened in several ways: an opennav target run against the
 * landing fragment, a nav controller action with built arguments, a second activity, or a dialog.
 * The private helpers are shared by every test. idle polls a condition, layOut fixes the screen
 * size, and bounds and onScreen turn a view into a window rectangle and check it against that
 * size. The current event and the video call session are reached through static accessors, so the
 * @After step resets both after each test.
 */
package com.prirero.android.fragments

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.videocall.OnBoardingDialogFragment
import com.prirero.android.ui.videocall.VideoCallFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import core.AppLockManager
import core.VideoCallActivity
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.NavArgsBuilder
import java.time.Duration

/**
 * Screens whose fragment layouts held their views without arranging them, laid out on a 1080x1920 screen: the
 * sessions nav's pager shows its sessions under its title and day strip, the conversation details list every member, the video call's buttons
 * stand apart with the other participant's name above them, the app lock's field holds the code input under its hint,
 * and the loading nav's cancel button says so.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentLayoutsTest {

    /**
     * Runs after every test, pass or fail, so that an event selected or a call session started in
     * one test is not seen by the next one.
     */
    @After
    fun clearEventAndCall() {
        CurrentEventProvider.getInstance().clear()
        // Drops the session and empties the subscribers flow's value, leaving the call holder as a
        // fresh test would expect.
        DatadogUserInfoProvider.videoCallSession().apply { session = null; subscribersFlow.value = emptyList() }
    }

    /**
     * Polls a condition by idling the main looper. It never fails by itself: if the condition is
     * still false after the last pass, the test carries on and its own assertions report the
     * problem.
     */
    private fun idle(until: () -> Boolean) {
        var waited = 0
        // Post-increment compares the old count, so the body runs at most 500 times, about 5
        // seconds of sleeping. The 10 ms sleep leaves time for work on other threads to post back
        // to the main looper before the next idle.
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /**
     * EXACTLY specs size the root at 1080x1920 whatever the device configuration is, so every
     * rectangle onScreen checks is relative to the same screen. Layout must follow measure because
     * it places children by their measured sizes.
     */
    private fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /**
     * Top-left corner in window coordinates plus the view's size. For example, a view at (40, 300)
     * that is 200x60 gives Rect(40, 300, 240, 360).
     */
    private fun bounds(view: View) = IntArray(2).also(view::getLocationInWindow)
        .let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /**
     * An empty rectangle, from zero width or height (as when a view was never laid out), counts as
     * off screen. contains needs all four edges inside, so Rect(1000, 0, 1100, 50) fails because
     * 1100 > 1080.
     */
    private fun onScreen(view: View) = bounds(view).let { !it.isEmpty && Rect(0, 0, 1080, 1920).contains(it) }

    /**
     * setup drives the activity through create, start and resume. The wait then lets the nav host
     * reach the landing destination, which the other tests navigate away from.
     */
    private fun landing(): Pair<PrireRoActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        return activity to navHost
    }

    /**
     * Gives screens that need a current event one to read. Most values are empty, and the trailing
     * empty lambda is passed as selectEvent's last argument and does nothing.
     */
    private fun selectEvent() = CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
        "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "https://node", "", "", mapOf("title" to "Event"), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
        "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(), emptyMap(),
        mapOf("fname" to "Ada", "lname" to "Lovelace"), "Europe/Zurich", "testing", true, false, emptyMap(), "")) {}

    @Test
    fun theSessionsNavShowsTheSessionsOfItsFirstPage() {
        val (activity, navHost) = landing()
        // Both sessions share the day Monday and the pagination key is {{day}}, so the pager is
        // expected to hold exactly one page. The page's rows take their title from each session's
        // name.
        FunctionFactory.fromTarget("prirero://opennav?{\"_id\": \"nav_sessions\", \"type\": \"sessionslist_nav\", \"title\": \"Sessions\"," +
            " \"data_source\": {\"source_type\": \"Enum\", \"source\": [{\"agenda_type\": \"regular\", \"name\": \"Keynote\"," +
            " \"day\": \"Monday\"}, {\"agenda_type\": \"regular\", \"name\": \"Workshop\", \"day\": \"Monday\"}]}," +
            " \"render\": {\"pagination_templates\": {\"key\": \"{{day}}\"}, \"regular\": {\"row_type\": \"regularsession2row_nav\"," +
            " \"params\": {\"mapping\": {\"title\": \"{{name}}\"}}}}}"
        ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        // One idle lets the navigation started by the target take effect before the new screen's
        // view is looked up.
        ShadowLooper.idleMainLooper()
        val pager = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<ViewPager>(R.id.sessions_pager)
        // The pager must have one page in its adapter and must also have created that page's view,
        // or the list lookup below finds nothing.
        idle { (pager.adapter?.count ?: 0) == 1 && pager.childCount == 1 }
        layOut(activity.window.decorView)

        val list = pager.findViewById<ExpandableListView>(R.id.list)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title) }
        assertEquals(listOf("Keynote", "Workshop"), titles.map { it.text.toString() })
        assertTrue(titles.all(::onScreen))
        // Above them, the toolbar's title and the strip of the day titles
        val screen = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The toolbar id names a container, and its first child is the Toolbar whose title is
        // checked.
        assertEquals("Sessions", (screen.findViewById<ViewGroup>(R.id.toolbar).getChildAt(0) as Toolbar).title)
        val days = screen.findViewById<View>(R.id.indicator)
        // The day strip must be visible and must end at or above the top of the first session
        // title.
        assertTrue(onScreen(days) && bounds(days).bottom <= bounds(titles[0]).top)
    }

    @Test
    fun theConversationDetailsListEveryMemberOnScreen() {
        selectEvent()
        // The details data source lists two participants, which is why the test waits for exactly
        // two rows.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "chat_1", "type": "conversation_nav", "chat_name": "Team",
                "actions": {"participant_interactions": {"path": "chats/participant"}, "rename_chat_room": {"path": "chats/rename"}},
                "details": {"data_source": {"source_type": "Enum", "source": {"participants": {
                    "p1": {"fullName": "Ada Lovelace"}, "p2": {"fullName": "Alan Turing"}}}}}}""", MessageNavDoc::class.java)
        val (activity, navHost) = landing()
        // NavArgsBuilder turns the parsed doc into the destination's arguments. The two flags are
        // passed as they stand.
        navHost.navController.navigate(R.id.to_fragment_conversation_detail, NavArgsBuilder.build(doc, false, true))
        ShadowLooper.idleMainLooper()
        val rows = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<ViewGroup>(R.id.participantsContainer)
        idle { rows.childCount == 2 }
        layOut(activity.window.decorView)

        val members = (0 until rows.childCount).map { rows.getChildAt(it) as app.ParticipantRowView }
        assertTrue(members.all { onScreen(it.nameView) })
        // The first row must end at or above where the second starts, so the rows are stacked and
        // not drawn over each other.
        assertTrue(members[0].bottom <= members[1].top)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theVideoCallButtonsStandApartOnScreen() {
        selectEvent()
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java,
            VideoCallActivity.createIntent(context, null, "conv-7")).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // single() fails the test unless exactly one onboarding dialog is showing. Its join button
        // is tapped before the call screen is opened.
        navHost.childFragmentManager.fragments.filterIsInstance<OnBoardingDialogFragment>().single()
            .requireView().findViewById<View>(R.id.join).performClick()
        navHost.navController.navigate(R.id.to_fragment_video_call, VideoCallFragment.videoCallArgs("token-1", "key", "session-8"))
        // A second session in the test joins the same key and session id with another token, and
        // it publishes as "Jonas Berg" once it connects. That is the participant whose name the
        // call screen should show.
        Session.Builder(context, "key", "session-8").build().apply {
            setSessionListener(object : Session.SessionListener {
                override fun onConnected(session: Session) = session.publish(Publisher.Builder(context).name("Jonas Berg").build())
                override fun onDisconnected(session: Session) {}
                override fun onStreamReceived(session: Session, stream: Stream) {}
                override fun onStreamDropped(session: Session, stream: Stream) {}
                override fun onError(session: Session, error: OpentokError) {}
            })
            connect("token-2")
        }
        var waited = 0
        // Up to 300 passes, each advancing the main looper clock by 100 ms, so delayed posts get
        // up to 30 seconds of simulated time to show the name.
        while (activity.findViewById<TextView>(R.id.main_name)?.text != "Jonas Berg" && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
        }
        layOut(activity.window.decorView)

        // Hidden buttons are filtered out. At least five of the six must remain, so one may be
        // hidden.
        val buttons = listOf(R.id.fab_pax_list, R.id.fab_switch_camera, R.id.fab_pip, R.id.fab_disable_camera, R.id.fab_hang_up,
            R.id.fab_mute).map { activity.findViewById<View>(it) }.filter { it.visibility == View.VISIBLE }
        val bounds = buttons.map(::bounds)
        assertTrue(buttons.size >= 5 && buttons.all(::onScreen))
        // Each rectangle is compared with every earlier one. Rect.intersects is strict, so buttons
        // that only share an edge, like (0,0,100,100) and (100,0,200,100), still count as apart.
        assertFalse(bounds.indices.any { i -> (0 until i).any { Rect.intersects(bounds[i], bounds[it]) } })
        val name = activity.findViewById<TextView>(R.id.main_name)
        assertTrue(onScreen(name) && bounds(name).bottom <= bounds(activity.findViewById(R.id.fab_hang_up)).top)
    }

    @Test
    fun theLoadingNavsCancelButtonSaysSoAndLeavesTheScreen() {
        val (_, navHost) = landing()
        // A downloading_nav doc opened through an opennav target run against the landing fragment.
        FunctionFactory.fromTarget("prirero://opennav?{\"_id\": \"nav_download\", \"type\": \"downloading_nav\", \"title\": \"Guide\"}")
            .build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()
        val cancel = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.cancel_button)

        assertEquals("Cancel", cancel.text.toString())
        cancel.performClick()
        ShadowLooper.idleMainLooper()
        // Tapping cancel must return the nav host to the landing destination.
        assertEquals(R.id.fragment_landing, navHost.navController.currentDestination?.id)
    }

    @Test
    fun theAppLockFieldHoldsTheCodeInputUnderItsHint() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // The lock screen is shown only after the lock manager has loaded and its startup has
        // finished.
        AppLockManager.getInstance().load()
        idle { !AppLockManager.isStartupInProgress() }
        val lock = ShowLockFragment.newInstance()
        // Shown as a dialog, so its views live in the dialog's own window and not the activity's.
        lock.show(activity.supportFragmentManager, "app_lock_fragment")
        idle { lock.view != null }
        val field = lock.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout)

        // The password field found by id must be the very view the TextInputLayout holds as its
        // edit text, which proves the input sits inside the layout.
        assertSame(lock.requireView().findViewById<View>(R.id.password), field.editText)
        // The dialog's decor view is laid out because the field is in the dialog window; laying
        // out the activity would leave it unmeasured.
        layOut(lock.dialog!!.window!!.decorView)
        assertTrue(onScreen(field.editText!!))
    }
}
