package common

import android.content.Context
import o.ScheduledWriterCompanion

/**
 * The application context, as the Application (o.ScheduledWriterCompanion) holds it once created.
 */
object AppContextHolder {
    @JvmStatic
    val context: Context
        get() = ScheduledWriterCompanion.application
}
