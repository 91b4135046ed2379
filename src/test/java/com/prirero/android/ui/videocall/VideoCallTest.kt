package com.prirero.android.ui.videocall

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.sisii16.R
import core.VideoCallActivity
import java.time.Duration
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Video calls (J15): the conversation's call screen (core.VideoCallActivity) opens on the onboarding dialog; with the
 * config the loader hands on, the call screen connects (OpenTok stand-in), publishes the user's stream, shows another
 * participant's stream, and hanging up leaves the call.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun clearEvent() = CurrentEventProvider.getInstance().clear()

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
        }
    }

    @Test
    fun joinsTheCallSeesAnotherParticipantAndHangsUp() {
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", mapOf("title" to "Event"), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
            "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(), emptyMap(),
            mapOf("fname" to "Ada", "lname" to "Lovelace"), "Europe/Zurich", "testing", true, false, emptyMap(), "")) {}
        val callSession = DatadogUserInfoProvider.videoCallSession()
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java,
            VideoCallActivity.createIntent(context, null, "conv-7")).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.dialog_video_call_onboarding, navController.currentDestination?.id)

        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<OnBoardingDialogFragment>().single().requireView().findViewById<View>(R.id.join).performClick()
        // The loader's config (its address is hidden, so "join" loads none) opens the call screen
        navController.navigate(R.id.to_fragment_video_call, VideoCallFragment.videoCallArgs("token-1", "key", "session-1"))
        val other = Session.Builder(context, "key", "session-1").build()
        val othersStreams = ArrayList<Stream>()
        other.setSessionListener(object : Session.SessionListener {
            override fun onConnected(session: Session) = session.publish(Publisher.Builder(context).name("Bob").build())
            override fun onDisconnected(session: Session) {}
            override fun onStreamReceived(session: Session, stream: Stream) { othersStreams.add(stream) }
            override fun onStreamDropped(session: Session, stream: Stream) { othersStreams.remove(stream) }
            override fun onError(session: Session, error: OpentokError) {}
        })
        other.connect("token-2")
        idleUntil { othersStreams.isNotEmpty() && callSession.subscribers.value.isNotEmpty() }
        assertEquals("Ada Lovelace", othersStreams.single().name)
        assertEquals("Bob", callSession.subscribers.value.single().stream.name)

        activity.findViewById<View>(R.id.fab_hang_up).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dialog_hang_up, navController.currentDestination?.id)
        val hangUp = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<HangUpDialogFragment>().single()
        hangUp.requireView().findViewById<View>(R.id.hang_up).performClick()
        idleUntil { callSession.session == null && othersStreams.isEmpty() }
        assertTrue(activity.isFinishing)
        assertNull(callSession.session)
        assertTrue(othersStreams.isEmpty())
    }
}
