package o

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** A request to select a tab of the bottom bar: the first one, or the one of a title. */
sealed class NavigationEvent {
    object SelectFirst : NavigationEvent()

    data class SelectByTitle(val title: String) : NavigationEvent()
}

/** The NavigationEvents posted by the app's screens, which the bottom bar follows. */
object NavigationEvents {
    private val events = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 8)

    val navigationEvents: SharedFlow<NavigationEvent> get() = events

    @JvmStatic
    fun post(event: NavigationEvent) {
        events.tryEmit(event)
    }
}
