/*
 * Supplies the platform scroll friction and a composable fling spec cached per layout width.
 */
package o

import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object StreamState {
    /**
     * Read once when the object initializes, not on each access.
     */
    private val scrollFriction = ViewConfiguration.getScrollFriction()

    @JvmStatic
    val friction: Float
        get() = scrollFriction

    @JvmStatic
    @Composable
    fun <T> rememberFlingSpec(): FlingSpec<T> {
        // Throws ClassCastException if the current local is not a LayoutMetrics.
        val holder = LayoutMetricsLocal.local().current as LayoutMetrics
        val lastKey = holder.width()
        // Keyed on width, so a width change builds a new spec and other recompositions reuse the
        // old one.
        return remember(lastKey) {
            FloatFlingSpec<T>(FrictionSpecs.RowInfoHolder(holder))
        }
    }
}
