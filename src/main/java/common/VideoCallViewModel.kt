package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import o.ContextProvider
import o.DatadogUserInfoProvider as ServiceLocator
import o.VideoCallSession

/**
 * The video call screen's model: connects to the call's OpenTok session (the loaded config's api key, session
 * and token) and gives the screen the call's tiles and events.
 */
class VideoCallViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    private val callSession: VideoCallSession = ServiceLocator.videoCallSession(),
) : ViewModel() {

    val events: SharedFlow<VideoCallSession.Event> get() = callSession.events

    /** The local publisher first, then the remote subscribers. */
    val subscribers: LiveData<List<VideoSubscriber>> =
        combine(callSession.publisher, callSession.subscribers) { publisher, remote ->
            listOfNotNull(publisher?.let { VideoSubscriber.local(it, callSession) }) +
                remote.map { VideoSubscriber.remote(it, callSession) }
        }.asLiveData()

    private val toggleControls = MutableLiveData<Unit>()

    /** A tile was tapped: the screen shows or hides its controls. */
    val toggleControlsEvent: LiveData<Unit> get() = toggleControls

    fun toggleControls() {
        toggleControls.value = Unit
    }

    /** Joins the call's session, unless this process is already in it. */
    fun connect() {
        if (callSession.session != null) return
        callSession.connect(ContextProvider.applicationContext(), apiKey, sessionId, token)
    }

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VideoCallViewModel(token, apiKey, sessionId) as T
    }
}
