package o

import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import android.app.Activity
import java.util.concurrent.Executor

/**
 * Create WindowLayoutInfo callbacks for activities.
 */
interface WindowLayoutRegistry {

    /**
     * Add a listener for the [WindowLayoutInfo] for an activity.
     */
    fun addListener(activity: Activity, executor: Executor, consumer: Consumer<WindowLayoutInfo>)

    /**
     * Remove all registered listeners for the given consumer.
     */
    fun removeListener(consumer: Consumer<WindowLayoutInfo>)
}
