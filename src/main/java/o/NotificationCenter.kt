package o

import kotlinx.coroutines.flow.MutableSharedFlow

/** The app's in-app notifications as they are posted, for whoever collects them. */
class NotificationCenter private constructor() {
    val events = MutableSharedFlow<InAppNotificationEvent>(extraBufferCapacity = 64)

    companion object {
        private val instance = NotificationCenter()

        @JvmStatic
        fun get(): NotificationCenter = instance
    }
}
