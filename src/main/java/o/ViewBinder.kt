package o

import android.view.View

internal open interface ViewBinder {
    fun bind(view: View, text: String, enabled: Boolean)
    fun setHeaders(headers: Headers?)
    /**
     * May return null, so callers must handle the absence of a view.
     */
    fun createView(): View?
}
