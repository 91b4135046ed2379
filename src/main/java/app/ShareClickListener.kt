/*
 * Forwards each click on its view to the screen listener's onShareClicked.
 */
package app

import android.view.View
import common.PdfToolbar as PdfViewerScreen

class ShareClickListener(
    private val host: PdfViewerScreen
) : View.OnClickListener {

    override fun onClick(v: View?) {
        host.listener.onShareClicked()
    }
}
