package o

import java.util.concurrent.atomic.AtomicLong

/** One-off events of the live stream screen, queued by its view model for the screen to act on. */
sealed interface ListItem

/** The stream went live. */
object StreamStatusEvent : ListItem

/** The stream became available (published). */
object StreamAvailabilityEvent : ListItem

/** The session was released for good. */
object HardReleaseEvent : ListItem

/** Poll answers are being sent. */
object SubmitStartedEvent : ListItem

/** Sending poll answers ended (either way). */
object SubmitFinishedEvent : ListItem

/** The stream's content is to be shown. */
object StreamViewEvent : ListItem

/** An alert the live stream screen shows until it is dismissed by its [id]. */
data class AlertMessage(val text: String, val id: Long = ids.incrementAndGet()) {
    private companion object {
        val ids = AtomicLong()
    }
}
