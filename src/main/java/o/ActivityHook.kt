/*
 * Declares hooks for activity attach and detach, plus a callback registration for results per
 * activity.
 */
package o

import android.app.Activity

interface ActivityHook {
    fun registerCallback(callback: Callback)
    fun onActivityAttached(activity: Activity)
    fun onActivityDetached(activity: Activity)

    interface Callback {
        fun onResult(activity: Activity, result: ResourceConnectivity.Writer)
    }
}
