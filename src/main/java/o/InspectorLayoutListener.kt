/*
 * On every global layout pass, reads the saved state's RemoteActionCompatParcelizer into the
 * inspector view with the flag set to true.
 */
package o

import android.view.ViewTreeObserver
import com.pspdfkit.ui.inspector.views.TextInputInspectorView

internal class InspectorLayoutListener(
    private val view: TextInputInspectorView, private val state: TextInputInspectorView.SavedState
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.read(state.RemoteActionCompatParcelizer, true)
    }
}
