package o

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import com.prirero.android.PrireRoActivity
import java.util.LinkedList
import shared.DdFlags

/**
 * Listens to activity lifecycle events and empties [pending] when a tracked activity is
 * destroyed; also offers a few app-wide helpers.
 */
object ActivityTracker {

    /**
     * The application instance must already exist when this object is first used.
     */
    private val appContext = ScheduledWriterCompanion.getInstance()
    private const val TAG = "CouchTyper"

    /** Entries emptied by [clearPending] and when a tracked activity is destroyed. */
    @JvmStatic
    val pending = LinkedList<Any>()
    /**
     * Read once, so later flag changes are not seen.
     */
    private val enabled = DdFlags.isEnabled()

    /**
     * Passes the view's height to [listener] right before the view is next drawn.
     */
    @JvmStatic
    fun runAfterPreDraw(view: View?, listener: HeightListener) {
        if (view == null) {
            ErrorLogger.log(TAG, "Unable to perform action after view creation since it's null")
            return
        }

        // The listener removes itself on first call, so the height is passed on only once.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val height = view.height
                view.viewTreeObserver.removeOnPreDrawListener(this)

                listener.onHeightKnown(height)

                // Returning false cancels the current draw pass; the view is drawn again on a
                // later pass.
                return false
            }
        })
    }

    interface HeightListener {
        fun onHeightKnown(height: Int)
    }

    /**
     * Removes every pending entry; errors are reported instead of thrown.
     */
    @JvmStatic
    fun clearPending(activity: FragmentManager) {
        // Any exception thrown while emptying the list is reported and then swallowed. Entries
        // removed before the failure stay removed.
        try {
            val iterator = pending.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    init {
        // Registered once, the first time this object is used; the callbacks stay registered for
        // the life of the app.
        appContext.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityStopped(activity: Activity) {
                // Only PrireRoActivity instances are tracked; lifecycle events of any other
                // activity are ignored.
                if (activity is PrireRoActivity) {
                    onActivityIdle()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (activity is PrireRoActivity) {
                    onActivityIdle()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is PrireRoActivity) {
                    onActivityClosed()
                    // Destroying any tracked activity empties the whole list, including entries
                    // added for other activities.
                    pending.clear()
                }
            }
        })
    }

    /** The view name of the tracked activity last started. */
    @JvmStatic
    var trackedView: String? = null
        private set

    /** Starts tracking the activity whose views go under [viewName] (its lifecycle is followed from then on). */
    @JvmStatic
    fun track(viewName: String) {
        trackedView = viewName
    }

    /** Returns the application's package name  */
    @JvmStatic
    fun packageName(): String {
        return appContext.packageName
    }

    /** Called when a tracked activity stops or saves its state; does nothing. */
    @JvmStatic
    fun onActivityIdle() {}

    /** Called when a tracked activity is destroyed; does nothing. */
    @JvmStatic
    fun onActivityClosed() {}

    /**
     * Whether the flag read when this object was created is enabled.
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = enabled

    /** Returns the client version string  */
    fun version(): String {
        return "2.20.0+1"
    }

    abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
