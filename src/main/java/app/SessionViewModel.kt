package app

import androidx.lifecycle.LiveData
import com.opentok.android.Session
import kotlinx.coroutines.flow.SharedFlow

class SessionViewModel(
    @JvmField val token: String,
    @JvmField val apiKey: String,
    @JvmField val sessionId: String,
    @JvmField val repository: SessionRepository = ServiceLocator.sessionRepository()
) : ViewModelBase() {
    @JvmField
    val sessionCache = BrandingCache<Session>()

    @JvmField
    val sessionItems: LiveData<List<SpeakerItem>> = FlowLiveData.fromFlow(repository.speakers)

    @JvmField
    val sessionEvents: SharedFlow<SessionRepository.Event> = repository.events

    @JvmField
    val initialized = LiveEvent<Void>()

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String
    ) : ViewModelFactories.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModelBase> create(modelClass: Class<T>): T {
            return SessionViewModel(token, apiKey, sessionId) as T
        }

        override fun create(modelClass: Class<*>, params: CreationParams): ViewModelBase {
            return FactoryDefaults.create(this, modelClass, params)
        }
    }
}
