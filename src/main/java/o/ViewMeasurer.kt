package o

import android.view.View

/** Hands a view's height to a listener once the view has been measured (at once if it has). */
object ViewMeasurer {

    fun interface HeightListener {
        fun onHeightMeasured(height: Int)
    }

    fun onHeightMeasured(view: View, listener: HeightListener) {
        if (view.height > 0) {
            listener.onHeightMeasured(view.height)
            return
        }
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                if (bottom - top > 0) {
                    v.removeOnLayoutChangeListener(this)
                    listener.onHeightMeasured(bottom - top)
                }
            }
        })
    }
}
