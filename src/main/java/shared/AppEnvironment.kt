package shared

import android.content.Context
import o.ScheduledWriterCompanion

/** The app's environment for URL opening: the application context. */
object AppEnvironment {
    val context: Context get() = ScheduledWriterCompanion.getInstance()
}
