package com.prirero.android.legalrequirements.data

/** A legal document's URL (its key in the cache) and its HTML text in each language. */
data class CachedLegalDocumentLink(
    val url: String = "",
    val htmlData: List<CachedLegalDocumentData> = emptyList(),
)
