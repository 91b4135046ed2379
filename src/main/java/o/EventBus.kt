/*
 * Carries notifications: producers emit into events, while readers collect the read-only
 * sharedEvents view.
 */
package o

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventBus {
    val events = MutableSharedFlow<Notification>(extraBufferCapacity = 1)
    internal val sharedEvents: SharedFlow<Notification> = events.asSharedFlow()
}
