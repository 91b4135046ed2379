package o

import android.content.ContextWrapper
import common.AppEnvironment

/**
 * The application's context as the theme code reads it: its resources (orientation) and whether
 * the device is a tablet (common.AppEnvironment's rule).
 */
class AppContext private constructor() : ContextWrapper(ScheduledWriterCompanion.getInstance()) {

    val isTablet: Boolean
        get() = AppEnvironment.isTablet()

    /** The signed-in user's id: the current event's user ("" when no event is current). */
    val userId: String
        get() = CurrentEventProvider.getInstance().currentEvent?.userId ?: ""

    companion object {
        @JvmStatic
        val instance: AppContext by lazy { AppContext() }

        /** [instance], under the name the web view's photo upload reads it by. */
        fun get(): AppContext = instance
    }
}
