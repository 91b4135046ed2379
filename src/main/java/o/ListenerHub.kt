package o

import java.util.concurrent.CopyOnWriteArraySet

/** The app-wide registry of the live stream player's event listeners (LiveStreamSubscriber adds itself while started). */
object ListenerHub {
    val listeners: MutableSet<PlayerEventListener> = CopyOnWriteArraySet()

    @JvmStatic
    fun registry(): ListenerHub = this
}
