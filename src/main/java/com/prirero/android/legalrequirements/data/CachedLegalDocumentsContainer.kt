package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * The "cache-all" answer: "list_of_links" maps each document URL to its HTML by language, "list_of_pdf" maps each
 * language to its PDF's URL.
 */
class CachedLegalDocumentsContainer(
    val listOfLinks: JsonNode = MissingNode.getInstance(),
    val listOfPdf: JsonNode? = null,
)
