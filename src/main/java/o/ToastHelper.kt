package o

import android.content.Context

/** The context toasts are shown from: the application's. */
object ToastHelper {
    @JvmStatic
    fun current(): Context = ScheduledWriterCompanion.application
}
