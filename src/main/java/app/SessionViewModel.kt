/*
 * Holds the token, API key and session id of one call, exposes the repository's speakers as
 * LiveData and its events as a SharedFlow, and joins the session on demand. The nested Factory
 * passes the three strings in and leaves the repository to its default from
 * ServiceLocator.sessionRepository().
 */
package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.opentok.android.Session
import kotlinx.coroutines.flow.SharedFlow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import common.VideoSubscriber as SpeakerItem
import o.BrandingCache
import o.ContextProvider
import o.DatadogUserInfoProvider as ServiceLocator
import o.VideoCallSession as SessionRepository
import androidx.lifecycle.ViewModel

class SessionViewModel(
    @JvmField val token: String,
    @JvmField val apiKey: String,
    @JvmField val sessionId: String,
    @JvmField val repository: SessionRepository = ServiceLocator.sessionRepository()
) : ViewModel() {
    @JvmField
    val sessionCache = BrandingCache<Session>()

    @JvmField
    val sessionItems: LiveData<List<SpeakerItem>> = repository.speakers.asLiveData()

    @JvmField
    val sessionEvents: SharedFlow<SessionRepository.Event> = repository.events

    @JvmField
    val initialized = MutableLiveData<Void>()

    private val toggleControls = MutableLiveData<Unit>()

    /** A tile was tapped: the call screen shows or hides its controls. */
    val toggleControlsEvent: LiveData<Unit> get() = toggleControls

    fun toggleControls() {
        // Setting value must happen on the main thread, and each call notifies observers even
        // though the value is always Unit.
        toggleControls.value = Unit
    }

    /** Joins the call's session, unless this process is already in it. */
    fun connect() {
        // Once the repository holds a session, repeated calls do nothing.
        if (repository.session != null) return
        repository.connect(ContextProvider.applicationContext(), apiKey, sessionId, token)
    }

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so a request for any other class still gets a
            // SessionViewModel and fails only where the caller uses it.
            return SessionViewModel(token, apiKey, sessionId) as T
        }

        override fun <T : ViewModel> create(modelClass: Class<T>, params: CreationExtras): T {
            // The default create with extras calls the one-argument create, so both paths build
            // the same model.
            return super.create(modelClass, params)
        }
    }
}
