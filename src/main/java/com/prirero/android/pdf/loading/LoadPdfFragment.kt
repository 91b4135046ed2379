package com.prirero.android.pdf.loading

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.sisii16.R
import java.io.File
import o.ErrorReporter
import o.PdfDocumentViewModel

/**
 * The loading screen of a PDF (destination fragment_pdf_loading): opened with the document's nav doc
 * (a document nav item) or with a [PDFDocument] (a legal requirement's PDF link). A progress view shows
 * while [PdfDocumentViewModel] loads the file into the cache; then its first page is shown (drawn by
 * the platform's PdfRenderer), or an error text when the load fails.
 */
class LoadPdfFragment : Fragment(R.layout.fragment_pdf_loading) {

    private val document: PDFDocument by lazy { documentOf(requireArguments()) }

    private val viewModel: PdfDocumentViewModel by createViewModelLazy(
        PdfDocumentViewModel::class,
        LoadPdfFragmentSpecialViewModels2 { this },
        factoryProducer = { PdfDocumentViewModel.ViewModelFactory(document) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fileLiveData.observe(viewLifecycleOwner) { file -> show(view, file) }
    }

    private fun show(view: View, file: File?) {
        view.findViewById<View>(R.id.pdf_progress).visibility = View.GONE
        val page = file?.let { renderFirstPage(it) }
        view.findViewById<ImageView>(R.id.pdf_page).setImageBitmap(page)
        view.findViewById<View>(R.id.pdf_scroll).visibility = if (page != null) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.pdf_error).visibility = if (page != null) View.GONE else View.VISIBLE
    }

    /** The first page of the file at twice its size in points; null when it is no readable PDF. */
    private fun renderFirstPage(file: File): Bitmap? =
        try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { renderer ->
                    renderer.openPage(0).use { page ->
                        Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).also {
                            it.eraseColor(Color.WHITE)
                            page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }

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

        /**
         * The document of the arguments; else the nav doc's: its data source's address, its title as the
         * name, cached unless the nav doc says noCache.
         */
        @Suppress("DEPRECATION")
        private fun documentOf(args: Bundle): PDFDocument =
            (if (Build.VERSION.SDK_INT >= 33) args.getParcelable(ARG_DOCUMENT, PDFDocument::class.java)
            else args.getParcelable(ARG_DOCUMENT))
                ?: (args.getSerializable(ARG_NAV_DOC) as DocumentNavDoc).let { navDoc ->
                    PDFDocument(
                        navDoc.id ?: "",
                        navDoc.dataSource?.sourceUrl ?: "",
                        navDoc.title ?: "",
                        !navDoc.isNoCache
                    )
                }
    }
}
