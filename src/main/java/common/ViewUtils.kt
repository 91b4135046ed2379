package common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** View helpers of the app's screens. */
object ViewUtils {
    /** A screen that comes back to the front starts without the soft keyboard that a screen before it left open. */
    @JvmStatic
    fun onViewResumed(activity: Activity?, view: View?) {
        val token = (view ?: activity?.currentFocus)?.windowToken ?: return
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(token, 0)
    }
}
