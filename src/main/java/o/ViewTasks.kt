package o

import android.view.View

/** Work done on the view of a dropped event (o.DroppedEventRunnable). */
object ViewTasks {
    /** Lays the view out and draws it again, so it shows what was dropped on it. */
    @JvmStatic
    fun process(view: View) {
        view.requestLayout()
        view.invalidate()
    }
}
