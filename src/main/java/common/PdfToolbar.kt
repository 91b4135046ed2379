package common

import android.view.View

/** The PDF viewer's action bar buttons and who hears them. */
interface PdfToolbarContract {
    interface ButtonListener {
        fun onSearchClicked()
        fun onGridClicked()
        fun onEditClicked()
        fun onShareClicked()
        fun onQnAClicked()
    }
}

/** The PDF viewer's action bar buttons (search, grid, annotate, Q&A, share), each handing its click to [listener]. */
class PdfToolbar(@JvmField val listener: PdfToolbarContract.ButtonListener) {
    @JvmField var searchButton: View? = null
    @JvmField var gridButton: View? = null
    @JvmField var annotateButton: View? = null
    @JvmField var qaButton: View? = null
    @JvmField var shareButton: View? = null
}

class AnnotateButtonClickListener(private val toolbar: PdfToolbar) : View.OnClickListener {
    override fun onClick(view: View?) = toolbar.listener.onEditClicked()
}

class QnaButtonClickListener(private val toolbar: PdfToolbar) : View.OnClickListener {
    override fun onClick(view: View?) = toolbar.listener.onQnAClicked()
}
