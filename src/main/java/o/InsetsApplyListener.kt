/*
 * One-shot attach listener: on first attach it unregisters itself and requests an insets pass for
 * that view.
 */
package o

import android.view.View

class InsetsApplyListener internal constructor() : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
