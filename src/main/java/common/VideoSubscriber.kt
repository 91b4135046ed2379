package common

import android.view.View
import android.view.ViewGroup
import com.opentok.android.Publisher
import com.opentok.android.Subscriber
import o.VideoCallSession

/**
 * One participant's tile of the video call: a remote subscriber or the local publisher, with its stream's
 * name, audio and video state and its video view.
 */
class VideoSubscriber(
    val streamId: String,
    val displayName: String,
    val isRemote: Boolean,
    val tracker: VideoCallSession,
    private val videoView: View?,
    private val audio: () -> Boolean,
    private val video: () -> Boolean,
) {
    /** Stable id of the tile (its stream; the local publisher before it publishes). */
    val id: String get() = streamId

    /** The name's initials, shown while there is no video. */
    val initials: String
        get() = displayName.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }

    fun isActiveSpeaker(): Boolean = tracker.activeStreamId == streamId

    fun hasAudio(): Boolean = audio()

    fun hasVideo(): Boolean = video()

    /** What a tile shows of it (the list's content comparison). */
    fun contentState(): List<Any> = listOf(displayName, hasAudio(), hasVideo())

    /** Moves the video view into the container. */
    fun attachVideo(container: ViewGroup) {
        val view = videoView ?: return
        if (view.parent === container) return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
    }

    override fun equals(other: Any?): Boolean = other is VideoSubscriber && other.streamId == streamId

    override fun hashCode(): Int = streamId.hashCode()

    companion object {
        @JvmStatic
        fun remote(subscriber: Subscriber, callSession: VideoCallSession): VideoSubscriber {
            val stream = subscriber.stream
            return VideoSubscriber(
                stream?.streamId ?: "", stream?.name ?: "", true, callSession, subscriber.view,
                { callSession.subscriberStates[subscriber]?.hasAudio ?: (stream?.hasAudio() ?: false) },
                { callSession.subscriberStates[subscriber]?.hasVideo ?: (stream?.hasVideo() ?: false) })
        }

        @JvmStatic
        fun local(publisher: Publisher, callSession: VideoCallSession): VideoSubscriber =
            VideoSubscriber(
                publisher.stream?.streamId ?: "publisher", publisher.name ?: "", false, callSession, publisher.view,
                { publisher.publishAudio }, { publisher.publishVideo })
    }
}
