/*
 * Calls c() on the view's read member; a null view throws.
 */
package o

import com.pspdfkit.ui.PdfReaderView

class ReaderViewRunnable(private val view: PdfReaderView?) : ThrowingRunnable {
    override fun run() {
        view!!.read.c()
    }
}
