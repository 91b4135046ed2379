package o

import android.view.View

/**
 * Ids for views made in code.
 */
object ViewIdGenerator {
    /** A new id that no view of the app's resources uses. */
    @JvmStatic
    fun generate(): Int = View.generateViewId()
}
