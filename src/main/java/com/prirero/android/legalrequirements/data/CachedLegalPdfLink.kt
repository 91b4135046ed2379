package com.prirero.android.legalrequirements.data

/** A legal document's PDF in one language ("list_of_pdf": language to URL). */
data class CachedLegalPdfLink(
    val language: String = "",
    val pdfUrl: String = "",
)
