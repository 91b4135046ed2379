package o

import android.view.View
import com.opentok.android.PublisherKit
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The state of the current video call: the OpenTok session, its subscribers and publisher, the
 * conversation it belongs to, and the events the call screen reacts to.
 */
class VideoCallSession(
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {
    /** Scope of the session's own callbacks (stream received or dropped, connected). */
    val sessionScope: CoroutineScope get() = scope

    /** The event servers' client (the current event, the call's requests): the locator's. */
    val apiClient: UserInfoDeserializer get() = DatadogUserInfoProvider.userInfoDeserializer()

    /** Runs the call's app scripts (start, join, leave): the locator's. */
    val appScriptsExecutor: com.prirero.android.appscripts.AppScriptsExecutor get() = DatadogUserInfoProvider.appScriptsExecutor()

    var session: Session? = null
    var sessionId: String? = null
    var conversationId: String? = null
    var embeddedUrl: String? = null
    var embeddedUrlEnabled: Boolean = false

    val subscribersFlow = MutableStateFlow<List<Subscriber>>(emptyList())
    val subscribers: StateFlow<List<Subscriber>> get() = subscribersFlow

    /**
     * Each subscriber's participant (the call's participant list): the profile id its connection carries (the
     * connection data given with its token) and its stream's name. A connection without data has none.
     */
    val states: Flow<Map<Subscriber, Pair<String, String>>>
        get() = subscribers.map { list ->
            list.mapNotNull { subscriber ->
                val stream = subscriber.stream ?: return@mapNotNull null
                stream.connection?.data?.takeIf { it.isNotEmpty() }?.let { subscriber to (it to stream.name) }
            }.toMap()
        }

    /** The view each subscriber is shown in. */
    val subscriberViews = MutableStateFlow<MutableMap<SubscriberKit, View>>(HashMap())

    /** Audio and video state of each subscriber, as its stream reports it (SubscriberAdder starts it from the stream). */
    val subscriberStates = HashMap<SubscriberKit, SubscriberState>()

    val publisherFlow = MutableStateFlow<Publisher?>(null)
    val publisher: StateFlow<Publisher?> get() = publisherFlow

    /** Values kept for the running call; cleared when it ends. */
    val callCache = HashMap<String, Any?>()

    val events = MutableSharedFlow<Event>(extraBufferCapacity = 16)

    /** The call's tiles: the local publisher first, then the remote subscribers. */
    val speakers: Flow<List<common.VideoSubscriber>>
        get() = kotlinx.coroutines.flow.combine(publisher, subscribers) { local, remote ->
            listOfNotNull(local?.let { common.VideoSubscriber.local(it, this) }) +
                remote.map { common.VideoSubscriber.remote(it, this) }
        }

    var subscriberStreamListener: SubscriberKit.StreamListener? = SubscriberStreamListener(this)
    val subscriberVideoListener = SubscriberVideoListener(this)
    var subscriberAudioLevelListener: SubscriberKit.AudioLevelListener? =
        SubscriberKit.AudioLevelListener { subscriber, level -> subscriber.stream?.streamId?.let { onAudioLevel(it, level) } }
    var publisherAudioLevelListener: PublisherKit.AudioLevelListener? = null
    var participantLimitListener: ParticipantLimitListener = ParticipantLimitListener { }

    /** A special guest takes part through the embedded page (the loaded config's embedded_url_enabled). */
    val hasSpecialGuest: Boolean get() = embeddedUrlEnabled

    /** The embedded page of the call (the loaded config's embedded_url). */
    val embedUrl: String? get() = embeddedUrl

    /** Whether the local user sends audio (the call screen's mute button); the user's own tiles are told. */
    var audioSelected: Boolean = true
        private set

    fun setAudioSelected(selected: Boolean) {
        audioSelected = selected
        tilesOf(publisher.value?.stream?.streamId).forEach { it.onAudioStateChanged(selected) }
    }

    /** Told when the local user switches the camera on or off: first the user's own tiles. */
    val videoListeners = arrayListOf(VideoSelectionListener { selected ->
        tilesOf(publisher.value?.stream?.streamId).forEach { it.onVideoStateChanged(selected) }
    })

    fun interface VideoSelectionListener {
        fun setVideoSelected(selected: Boolean)
    }

    /** Connects to the OpenTok session of the loaded config; its listener publishes and subscribes once connected. */
    fun connect(context: android.content.Context, apiKey: String, sessionId: String, token: String) {
        val openTokSession = Session.Builder(context, apiKey, sessionId).build()
        session = openTokSession
        openTokSession.setSessionListener(SessionEventsListener(this))
        openTokSession.connect(token)
    }

    /** Loads the call's config for the conversation (VideoCallConfigLoader); its call screen's arguments are handed on on the main thread. */
    fun run(sessionId: String?, conversationId: String, onConfigLoaded: (android.os.Bundle) -> Unit) {
        scope.launch(dispatcher) {
            VideoCallConfigLoader(this@VideoCallSession, sessionId, conversationId) { args ->
                scope.launch(Dispatchers.Main) { onConfigLoaded(args) }
            }
        }
    }

    /** Ends the call: leaves the session and tells the node it was stopped or left (SessionCleanupJob). */
    fun hangUp() {
        scope.launch(dispatcher) { SessionCleanupJob(this@VideoCallSession) }
    }

    /** The tiles on screen, each told about its stream's audio level, audio and video (by stream id). */
    private val streamListeners = LinkedHashMap<Listener, String>()

    /** The streams whose tiles are on screen. */
    val visibleStreamIds: Collection<String> get() = streamListeners.values

    /** The stream last heard speaking. */
    var activeStreamId: String? = null
        private set

    /** The call has an embedded special guest: the speaker row shows its label instead of a main tile. */
    val embedded: Boolean get() = hasSpecialGuest

    fun addListener(listener: Listener, streamId: String) {
        streamListeners[listener] = streamId
    }

    fun removeListener(listener: Listener) {
        streamListeners.remove(listener)
    }

    /** The tiles on screen of the stream. */
    private fun tilesOf(streamId: String?): Set<Listener> = streamListeners.filterValues { it == streamId }.keys

    /** A stream's audio level changed: its tiles are told, and a stream heard speaking becomes the active one. */
    fun onAudioLevel(streamId: String, level: Float) {
        if (level > 0f) activeStreamId = streamId
        streamListeners.filterValues { it == streamId }.keys.forEach { it.onAudioLevelChanged(level) }
    }

    /** A tile of the call, told about its stream. */
    interface Listener {
        fun onAudioLevelChanged(level: Float)
        fun onVideoStateChanged(shouldShow: Boolean)
        fun onAudioStateChanged(hasAudio: Boolean)
    }

    /** Told when the call already has more participants than it can take. */
    fun interface ParticipantLimitListener {
        fun onLimitReached()
    }

    /** Whether one subscriber's stream currently carries audio and video; its tiles are told of each change. */
    inner class SubscriberState(private val streamId: String?, hasAudio: Boolean, hasVideo: Boolean) {
        var hasAudio: Boolean = hasAudio
            private set
        var hasVideo: Boolean = hasVideo
            private set

        fun setAudioEnabled(enabled: Boolean) {
            hasAudio = enabled
            tilesOf(streamId).forEach { it.onAudioStateChanged(enabled) }
        }

        fun setVideoEnabled(enabled: Boolean) {
            hasVideo = enabled
            tilesOf(streamId).forEach { it.onVideoStateChanged(enabled) }
        }
    }

    sealed class Event
    object ReadState : Event()
    object WriteState : Event()
    object AudioState : Event()
    object UnmuteRequested : Event()
    object KickedOut : Event()
    object Muted : Event()
}
