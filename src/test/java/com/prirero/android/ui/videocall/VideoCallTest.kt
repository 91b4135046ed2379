/*
 * Checks the video call screens under Robolectric against a session library that delivers streams
 * between `Session` objects in the same process. A fixed event with the profile "Ada Lovelace" is
 * selected before each test, and the shared call session is cleared after it. `openCall` starts
 * the call activity and clicks join on its onboarding dialog, then navigates directly to the call
 * fragment with a token, key and session id. `participant` connects another session that publishes
 * under a given name and records the streams it receives. The tests poll the main looper with
 * `idleUntil`, then inspect the call session's subscribers, views, dialogs and picture-in-picture
 * state. One test uses the call delegate alone.
 */
package com.prirero.android.ui.videocall

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.ui.videocall.detail.PaxListDetailBottomSheetFragment
import java.util.Base64
import android.net.Uri
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.models.navdoc.WebViewNavDoc
import core.SignalClient
import o.VideoCallDelegate

/**
 * Video calls: the conversation's call screen (core.VideoCallActivity) opens on the onboarding dialog; with the
 * config the loader hands on, the call screen connects (OpenTok stand-in), publishes the user's stream, shows another
 * participant's stream, and hanging up leaves the call; the user's camera and microphone switches show on the user's own
 * tile. A call that already has more than 50 participants is left. In a small picture-in-picture window the call's tile
 * fills the window with the participant's name at its bottom. Closing the onboarding before the camera is ready leaves
 * quietly; a web page's link to an outside host is handed off.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    /**
     * A getter, so the application is fetched on each access rather than when the test class is
     * built.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Read once per test instance; its session and subscriber flow outlive a test unless
     * `clearEventAndCall` resets them.
     */
    private val callSession = DatadogUserInfoProvider.videoCallSession()

    /**
     * The profile's fname and lname become the published stream name "Ada Lovelace" checked below;
     * the trailing empty lambda ignores the selection callback.
     */
    @Before
    fun selectEvent() = CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
        "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "https://node", "", "", mapOf("title" to "Event"), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
        "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(), emptyMap(),
        mapOf("fname" to "Ada", "lname" to "Lovelace"), "Europe/Zurich", "testing", true, false, emptyMap(), "")) {}

    @After
    fun clearEventAndCall() {
        CurrentEventProvider.getInstance().clear()
        // Resets the shared call state so streams and subscribers from one test do not appear in
        // the next.
        callSession.session = null
        callSession.subscribersFlow.value = emptyList()
    }

    /**
     * Up to 300 rounds, each advancing the looper clock 100 ms and sleeping 10 ms; it returns
     * without failing when time runs out, so the assertions after it must do the checking.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
        }
    }

    /** Another participant of the session: connects, publishes under the name, records the streams it sees. */
    private fun participant(sessionId: String, name: String, streams: MutableList<Stream> = ArrayList(), token: String = "token-$name"): Session =
        Session.Builder(context, "key", sessionId).build().apply {
            setSessionListener(object : Session.SessionListener {
                // Publishing waits for onConnected, so the name is attached only after the
                // connection succeeds.
                override fun onConnected(session: Session) = session.publish(Publisher.Builder(context).name(name).build())
                override fun onDisconnected(session: Session) {}
                override fun onStreamReceived(session: Session, stream: Stream) { streams.add(stream) }
                override fun onStreamDropped(session: Session, stream: Stream) { streams.remove(stream) }
                override fun onError(session: Session, error: OpentokError) {}
            })
            // Connecting last means the listener is already in place for the first callback.
            connect(token)
        }

    private fun openCall(sessionId: String): Pair<VideoCallActivity, NavController> {
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java,
            VideoCallActivity.createIntent(context, null, "conv-7")).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The activity must open on the onboarding dialog before join is clicked.
        assertEquals(R.id.dialog_video_call_onboarding, navHost.navController.currentDestination?.id)
        navHost.childFragmentManager.fragments.filterIsInstance<OnBoardingDialogFragment>().single()
            .requireView().findViewById<View>(R.id.join).performClick()
        // The loader's config (its address is hidden, so "join" loads none) opens the call screen
        navHost.navController.navigate(R.id.to_fragment_video_call, VideoCallFragment.videoCallArgs("token-1", "key", sessionId))
        return activity to navHost.navController
    }

    @Test
    fun joinsTheCallSeesAnotherParticipantAndHangsUp() {
        val (activity, navController) = openCall("session-1")
        val othersStreams = ArrayList<Stream>()
        participant("session-1", "Bob", othersStreams)
        // Waits until each side sees the other: Bob receives the user's stream and the user
        // subscribes to Bob.
        idleUntil { othersStreams.isNotEmpty() && callSession.subscribers.value.isNotEmpty() }
        assertEquals("Ada Lovelace", othersStreams.single().name)
        assertEquals("Bob", callSession.subscribers.value.single().stream.name)

        activity.findViewById<View>(R.id.fab_hang_up).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dialog_hang_up, navController.currentDestination?.id)
        // The hang-up dialog sits among the children of the primary navigation fragment, not of
        // the activity's own manager.
        val hangUp = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<HangUpDialogFragment>().single()
        hangUp.requireView().findViewById<View>(R.id.hang_up).performClick()
        // Leaving clears the session and makes Bob's listener drop the user's stream.
        idleUntil { callSession.session == null && othersStreams.isEmpty() }
        assertTrue(activity.isFinishing)
        assertNull(callSession.session)
        assertTrue(othersStreams.isEmpty())
    }

    @Test
    fun theCameraAndMicrophoneSwitchesShowOnTheUsersOwnTile() {
        val (activity, _) = openCall("session-4")
        // Granted after the call opens, so the permissions do not change the initial camera and
        // microphone state.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        participant("session-4", "Bob")
        // Waits for the main tile's name, not only the subscriber, so the view has been bound.
        idleUntil { callSession.subscribers.value.isNotEmpty() && activity.findViewById<TextView>(R.id.main_name)?.text == "Bob" }
        val ownName = activity.findViewById<TextView>(R.id.top_name)
        val ownInitials = activity.findViewById<View>(R.id.top_short_name)
        assertEquals("conversation_nav.details.you", ownName.text.toString())
        // The call's arguments ask for neither camera nor microphone: the user's tile shows initials and the muted mic
        assertEquals(View.VISIBLE, ownInitials.visibility)
        // Index 0 of compoundDrawablesRelative is the start drawable.
        assertNotNull(ownName.compoundDrawablesRelative[0])

        activity.findViewById<View>(R.id.fab_disable_camera).performClick()
        activity.findViewById<View>(R.id.fab_mute).performClick()
        // After both switches, the initials are INVISIBLE and the start drawable is gone.
        assertEquals(View.INVISIBLE, ownInitials.visibility)
        assertNull(ownName.compoundDrawablesRelative[0])
    }

    @Test
    fun aCallWithMoreThanFiftyParticipantsIsLeft() {
        val othersStreams = ArrayList<Stream>()
        (1..51).forEach { participant("session-2", "Pax $it", if (it == 1) othersStreams else ArrayList()) }
        // Runs pending main looper tasks so the 51 connections settle before the user joins.
        shadowOf(Looper.getMainLooper()).idle()
        val (activity, _) = openCall("session-2")
        idleUntil { activity.supportFragmentManager.findFragmentByTag("video_call_full") != null }
        // The user subscribes to none of the 51 streams.
        assertEquals(emptyList<Any>(), callSession.subscribers.value)
        // The first participant never receives a stream under the user's name, so the user did not
        // publish.
        assertTrue(othersStreams.none { it.name == "Ada Lovelace" })

        val full = activity.supportFragmentManager.findFragmentByTag("video_call_full") as VideoCallFullDialogFragment
        full.requireView().findViewById<View>(R.id.leave).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theParticipantListShowsTheCallsPeopleAndOpensAProfile() {
        val (activity, navController) = openCall("session-3")
        // An OpenTok token: "T1==" and the base64 of its parameters, the connection data (the profile id) among them
        val token = "T1==" + Base64.getEncoder().encodeToString(
            "partner_id=key&sig=0:session_id=session-3&role=publisher&connection_data=p2".toByteArray())
        participant("session-3", "Grace Hopper", token = token)
        idleUntil { callSession.subscribers.value.isNotEmpty() }

        activity.findViewById<View>(R.id.fab_pax_list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dialog_pax_list, navController.currentDestination?.id)
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<PaxListDetailBottomSheetFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)
        // Two rows are expected, the user first and Grace Hopper second.
        idleUntil { list.childCount == 2 }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.pax_name).text.toString() }
        assertEquals(listOf("conversation_nav.details.you", "Grace Hopper"), names)

        // Another participant's row offers the profile; opening it closes the list and the call goes on in a small window
        list.getChildAt(1).performClick()
        idleUntil { ShadowPopupMenu.getLatestPopupMenu() != null }
        val popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu())
        // Calls the popup's listener directly with the show_profile item instead of clicking the
        // menu.
        popup.onMenuItemClickListener.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.show_profile))
        // Either state counts, since the sheet may still be mid-removal when the loop checks.
        idleUntil { sheet.isRemoving || !sheet.isAdded }
        assertFalse(sheet.isAdded && !sheet.isRemoving)
        assertTrue(activity.isInPictureInPictureMode)
        // which the manifest lets the activity enter, and stay itself while its size changes
        val info = activity.packageManager.getActivityInfo(activity.componentName, 0)
        // ANDing with the mask checks that all four bits are set, not just one.
        val pipChanges = ActivityInfo.CONFIG_SCREEN_SIZE or ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE or
            ActivityInfo.CONFIG_SCREEN_LAYOUT or ActivityInfo.CONFIG_ORIENTATION
        assertTrue(info.supportsPictureInPicture())
        assertEquals(pipChanges, info.configChanges and pipChanges)
        // Cleared here as well as in tearDown, so the session does not linger before the activity
        // goes away.
        callSession.session = null
    }

    @Test
    fun thePictureInPictureTileFillsASmallWindowWithTheParticipantsNameInside() {
        val (activity, _) = openCall("session-5")
        participant("session-5", "Jonas Berg")
        idleUntil { activity.findViewById<TextView>(R.id.main_name)?.text == "Jonas Berg" }
        // The call goes on in a 240x135 dp window
        activity.enterPip()
        RuntimeEnvironment.setQualifiers("w240dp-h135dp")
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        val tile = activity.findViewById<View>(R.id.container_pip)
        val name = tile.findViewById<TextView>(R.id.name)
        idleUntil { name.text == "Jonas Berg" }
        // Uses the display metrics after the qualifiers change, so this is the small window's size
        // in pixels.
        val window = Rect(0, 0, activity.resources.displayMetrics.widthPixels, activity.resources.displayMetrics.heightPixels)
        activity.window.decorView.apply {
            // Forces an exact measure and layout at the window size, so the view positions below
            // reflect the small window.
            measure(View.MeasureSpec.makeMeasureSpec(window.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.height(), View.MeasureSpec.EXACTLY))
            layout(0, 0, window.width(), window.height())
        }

        val at = IntArray(2).also(name::getLocationInWindow)
        // The name's whole box, in window coordinates, must lie inside the window.
        assertTrue(window.contains(Rect(at[0], at[1], at[0] + name.width, at[1] + name.height)))
        assertEquals(window.height(), tile.findViewById<View>(R.id.video_container).height)
        // `name.bottom` is in its parent's coordinates; it must equal the tile's height.
        assertEquals(tile.height, name.bottom)
        callSession.session = null
    }

    @Test
    fun theOnboardingClosedBeforeTheCameraIsReadyLeavesQuietly() {
        // Built without clicking join, so only the onboarding and its permission request run.
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java,
            VideoCallActivity.createIntent(context, null, "conv-7")).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The user grants the camera and microphone, which asks for the camera, and closes the dialog before it is ready
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(context).grantPermissions(*request.requestedPermissions)
        // IntArray zeros are PERMISSION_GRANTED for each requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // Dismissing immediately closes the dialog while the camera provider is still loading.
        navHost.childFragmentManager.fragments.filterIsInstance<OnBoardingDialogFragment>().single().dismissNow()
        val cameraProvider = ProcessCameraProvider.getInstance(context)
        // Waits for the provider future; the test passes if finishing it and running the main
        // looper throws nothing.
        idleUntil { cameraProvider.isDone }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLinkToAnOutsideHostNamedLikeTheAppIsHandedOff() {
        // A default WebViewNavDoc under "nav_doc" is the only state the delegate gets.
        val delegate = VideoCallDelegate(CurrentEventProvider.getInstance(), SignalClient(),
            stateHandle = SavedStateHandle(mapOf("nav_doc" to WebViewNavDoc())))
        val handedOff = ArrayList<Uri>()
        val outside = Uri.parse("https://prirero.example.invalid/page")
        // A false result alongside the callback receiving the same Uri is the handing off that the
        // test expects.
        assertFalse(delegate.handleUrl(outside) { handedOff += it })
        assertEquals(listOf(outside), handedOff)
    }
}
