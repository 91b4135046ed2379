/*
 * Forwards every click on a view to the handler's handleClick.
 */
package o

import android.view.View

class DelegatingClickListener(private val handler: ClickHandler) : View.OnClickListener {
    override fun onClick(view: View) {
        handler.handleClick()
    }
}
