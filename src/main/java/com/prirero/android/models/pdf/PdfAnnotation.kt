package com.prirero.android.models.pdf

/** The kinds of annotation the node keeps for a PDF, under their names in its documents. */
enum class PdfAnnotationType(val stringValue: String) {
    HIGHLIGHT("highlight"),
    TEXT("text")
}

/** A rectangle on a page in PDF coordinates (y grows upwards). */
data class PdfRect(
    val lowerLeftY: Float = 0f,
    val upperRightY: Float = 0f,
    val lowerLeftX: Float = 0f,
    val upperRightX: Float = 0f
)

/** The four corners of a highlighted text line: upper left, upper right, lower left, lower right. */
data class QuadPoints(
    val x1: Float = 0f, val y1: Float = 0f,
    val x2: Float = 0f, val y2: Float = 0f,
    val x3: Float = 0f, val y3: Float = 0f,
    val x4: Float = 0f, val y4: Float = 0f
)

/**
 * One annotation of a PDF as the node keeps it: its 1-based page, its type ([PdfAnnotationType.stringValue]), its
 * modification time in seconds, and a highlight's lines, colour and box or a note's position; both have contents.
 */
data class PdfAnnotation(
    val page: Int = 0,
    val quadPoints: List<QuadPoints>? = null,
    val type: String? = null,
    val modificationDate: Long = 0,
    val color: String? = null,
    val highlightPdfRect: PdfRect? = null,
    val notePosX: Float? = null,
    val notePosY: Float? = null,
    val contents: String? = null
)

/** The node's document of a PDF's annotations. */
data class PdfAnnotationDocument(val annotations: List<PdfAnnotation> = emptyList())

/** The node's answer to a save: the document's id and whether it was "created" or updated. */
data class PdfAnnotationAnswer(val documentId: String? = null, val documentStatus: String? = null)
