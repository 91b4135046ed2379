package shared

import android.content.Context
import o.ScheduledWriterCompanion

/** The application as the sessions pager reads it (`appContext`, for its local broadcasts). */
object ScheduledWriter {
    val appContext: Context get() = ScheduledWriterCompanion.getInstance()
}
