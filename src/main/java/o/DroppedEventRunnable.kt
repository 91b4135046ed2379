/*
 * Runs ViewTasks.process on the dropped event's view, cast to View.
 */
package o

import android.view.View

class DroppedEventRunnable(private val dropped: DroppedEvent) : Runnable {
    override fun run() {
        ViewTasks.process(dropped.view as View)
    }
}
