/*
 * Builds OpenTok objects under Robolectric. A session for Bob connects and publishes.
 * SubscriberAdder then subscribes a second session to Bob's stream inside a VideoCallSession that
 * runs on Dispatchers.Unconfined, so its work runs at once in the calling thread. The test drives
 * the session's subscriber stream listener and the subscriber's video flag, then checks both the
 * remote tile and a listener registered for that stream id.
 */
package o

import android.os.Looper
import com.opentok.android.Publisher
import com.opentok.android.Session
import common.VideoSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Video calls: a participant who mutes or turns the camera off, as the OpenTok SDK reports it to the listeners
 * SubscriberAdder sets, shows so on the participant's tile.
 */
@RunWith(RobolectricTestRunner::class)
class OszVideoCallStateTest {

    @Test
    fun aParticipantsMuteAndCameraOffReachTheirTile() {
        val context = RuntimeEnvironment.getApplication()
        val bob = Session.Builder(context, "key", "osz-call-state").build()
        bob.connect("token-bob")
        // Idles the main looper so that work posted by connect runs before publish.
        shadowOf(Looper.getMainLooper()).idle()
        val publisher = Publisher.Builder(context).name("Bob").build()
        bob.publish(publisher)

        val callSession = VideoCallSession(CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined)
        runBlocking { SubscriberAdder(publisher.stream, Session.Builder(context, "key", "osz-call-state").build(), callSession) }
        // Exactly one subscriber must exist after SubscriberAdder, because single() fails
        // otherwise.
        val subscriber = callSession.subscribers.value.single()
        val tile = VideoSubscriber.remote(subscriber, callSession)
        val heard = ArrayList<String>()
        callSession.addListener(object : VideoCallSession.Listener {
            override fun onAudioLevelChanged(level: Float) {}
            override fun onVideoStateChanged(shouldShow: Boolean) { heard += "video $shouldShow" }
            override fun onAudioStateChanged(hasAudio: Boolean) { heard += "audio $hasAudio" }
        }, publisher.stream.streamId)
        assertTrue(tile.hasAudio() && tile.hasVideo())

        // Audio is turned off through the stream listener and video through the subscriber itself.
        // Both changes reach the tile and the listener, which hears them in that order.
        callSession.subscriberStreamListener!!.onAudioDisabled(subscriber)
        subscriber.setSubscribeToVideo(false)
        assertFalse(tile.hasAudio())
        assertFalse(tile.hasVideo())
        callSession.subscriberStreamListener!!.onAudioEnabled(subscriber)
        assertTrue(tile.hasAudio())
        assertEquals(listOf("audio false", "video false", "audio true"), heard)
        bob.unpublish(publisher)
    }
}
