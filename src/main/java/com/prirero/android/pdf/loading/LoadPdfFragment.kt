package com.prirero.android.pdf.loading

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.sisii16.R

/**
 * The loading screen of a PDF (destination fragment_pdf_loading): opened with the document's nav doc
 * (a document nav item) or with a [PDFDocument] (a legal requirement's PDF link).
 */
class LoadPdfFragment : Fragment(R.layout.fragment_loading) {

    companion object {
        const val ARG_NAV_DOC = "nav_doc"
        const val ARG_DOCUMENT = "pdf_document"

        /** The arguments of the screen: the nav doc, the document, or both. */
        @JvmStatic
        fun createArguments(navDoc: DocumentNavDoc?, document: PDFDocument?): Bundle = Bundle().apply {
            navDoc?.let { putSerializable(ARG_NAV_DOC, it) }
            document?.let { putParcelable(ARG_DOCUMENT, it) }
        }

        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc): Bundle = createArguments(navDoc, null)
    }
}
