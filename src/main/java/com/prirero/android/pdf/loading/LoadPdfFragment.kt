package com.prirero.android.pdf.loading

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import com.prirero.sisii16.R
import java.io.File
import o.PdfDocumentViewModel

/**
 * The loading screen of a PDF (destination fragment_pdf_loading): opened with the document's nav doc
 * (a document nav item) or with a [PDFDocument] (a legal requirement's PDF link). A progress view shows
 * while [PdfDocumentViewModel] loads the file into the cache; then the file is shown by the PDF viewer
 * (ShowPdfFragment, a child of this screen), or an error text when the load fails.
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

    /** Hands the loaded file to the viewer (ShowPdfFragment, with the nav doc's viewer flags), or shows the error. */
    private fun show(view: View, file: File?) {
        view.findViewById<View>(R.id.pdf_progress).visibility = View.GONE
        view.findViewById<View>(R.id.pdf_error).visibility = if (file != null) View.GONE else View.VISIBLE
        if (file == null || childFragmentManager.findFragmentById(R.id.pdf_viewer) != null) return
        val uri = FileProvider.getUriForFile(requireContext(), "com.prirero.sisii16.fileprovider", file)
        @Suppress("DEPRECATION")
        val navDoc = requireArguments().getSerializable(ARG_NAV_DOC) as DocumentNavDoc?
        val viewer = ShowPdfFragment().apply { arguments = ShowPdfFragment.newBundleWithPdfFileUriAndNavDoc(uri, navDoc) }
        childFragmentManager.beginTransaction().replace(R.id.pdf_viewer, viewer).commit()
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
