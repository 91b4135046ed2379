package o

import kotlinx.coroutines.flow.MutableSharedFlow

/** The app-wide stream of in-app notification events that script functions post and screens collect. */
class NotificationCenter private constructor() {

    val events = MutableSharedFlow<InAppNotificationEvent>(extraBufferCapacity = 16)

    companion object {
        private val instance = NotificationCenter()

        @JvmStatic
        fun get(): NotificationCenter = instance
    }
}
