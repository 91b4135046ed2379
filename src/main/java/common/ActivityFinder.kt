package common

import android.content.ContextWrapper
import android.view.View
import com.prirero.android.PrireRoActivity

/** Finds the activity that shows a view. */
object ActivityFinder {

    /** The PrireRoActivity whose context the view has (through any context wrappers), or null. */
    @JvmStatic
    fun findPrireRoActivity(view: View): PrireRoActivity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is PrireRoActivity) return context
            context = context.baseContext
        }
        return null
    }
}
