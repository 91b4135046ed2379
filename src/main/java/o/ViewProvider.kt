/*
 * A DrawableCallback that also supplies a View of type T.
 */
package o

import android.view.View

interface ViewProvider<T : View> : DrawableCallback {
    fun getView(): T
}
