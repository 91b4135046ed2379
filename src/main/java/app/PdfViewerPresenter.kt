/*
 * Drives a PDF viewer screen: it decides which panels, toolbar and features the view shows, and
 * keeps note and highlight annotations in step with an event's server. setUp reads the document's
 * flags and registers this object with the view as document, annotation-mode and text-selection
 * listener, so the PDF engine then calls back into it. onDocumentLoaded keeps the loaded
 * PdfDocument, which most later calls read, and fetches stored annotations when they are allowed.
 * Leaving creation or editing mode with changes posts all notes and highlights back, and a
 * finished save releases controllers and listeners. Panel visibility survives a pause through two
 * flags.
 */
package app

import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.HighlightAnnotation
import o.NoteAnnotation
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.internal.k5
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.preferences.PSPDFKitPreferences
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager
import com.prirero.android.dialogs.NewAnnotationDialog
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.ShareDocumentEvent
import androidx.sqlite.db.SupportSQLiteProgram
import common.AppLogger as AppLog
import java.io.IOException
import java.util.EnumSet
import kotlin.math.sign
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.NodeApi
import o.ContextProvider as App
import o.ServiceLocator
import shared.EventTracker as Analytics

/**
 * Acts as both presenter and listener; the view delivers the listener callbacks only between
 * registration in setUp and unregisterListeners, which runs from releaseAnnotationControllers.
 */
class PdfViewerPresenter(
    private val host: PdfViewerContract.View,
    private val doc: DocumentNavDoc?
) : PdfViewerContract.Presenter,
    DocumentListener,
    AnnotationManager.OnAnnotationCreationModeChangeListener,
    AnnotationManager.OnAnnotationEditingModeChangeListener,
    TextSelectionManager.OnTextSelectionModeChangeListener {

    /**
     * Set in onDocumentLoaded; reading a lateinit property before that throws, which is why
     * releaseAnnotationControllers and shareDocument check isInitialized first.
     */
    private lateinit var pdfDocument: PdfDocument
    private lateinit var preferences: PSPDFKitPreferences

    /**
     * Zero-based index of the current page, updated by onPageChanged and read by showCreationMode
     * to decide whether text highlighting is possible.
     */
    private var pageIndex = 0

    /**
     * Remember across onPause and onResume which panel was open; each flag is cleared when its
     * panel is shown again.
     */
    private var searchWasVisible = false
    private var gridWasVisible = false

    /**
     * Passed to PSPDFKitPreferences.get in setUp.
     */
    private val settings = App.instance.get()

    /**
     * Runs after every save outcome; the teardown happens only when a document is loaded and
     * reports no unsaved change, while the orientation is reset to portrait in every case.
     */
    override fun releaseAnnotationControllers() {
        if (!::pdfDocument.isInitialized.not() && !pdfDocument.wasModified()) {
            host.apply {
                unbindAnnotationEditingController()
                unbindAnnotationCreationController()
                unbindTextSelectionController()
                removeToolbar()
            }
            unregisterListeners()
        }
        host.setOrientationPortraitMode()
    }

    private fun unregisterListeners() {
        host.apply {
            unregisterDocumentListener(this@PdfViewerPresenter)
            unregisterAnnotationCreationModeChangeListener(this@PdfViewerPresenter)
            unregisterAnnotationEditingModeChangeListener(this@PdfViewerPresenter)
            unregisterTextSelectionModeChangeListener(this@PdfViewerPresenter)
        }
    }

    /**
     * Hides the grid and creation views first so that at most one panel is open, then flips the
     * search view.
     */
    override fun toggleSearchOrHideGrid() {
        host.apply {
            hideGridView()
            hideCreationView()
            if (isSearchViewVisible()) {
                hideSearchView()
            } else {
                showSearchView()
            }
        }
    }

    /**
     * Same exclusivity as the search toggle: search and creation views close before the grid
     * flips.
     */
    override fun toggleGrid() {
        host.apply {
            hideSearchView()
            hideCreationView()
            if (isGridViewVisible()) {
                hideGridView()
            } else {
                showGridView()
            }
        }
    }

    override fun showCreationMode() {
        host.apply {
            hideSearchView()
            hideGridView()
            hideToolbar()
            showCreationView()
            // The current page's text decides the highlight tool: a page whose text is empty gets
            // highlighting disabled, since a text highlight needs text to select.
            val pageText = pdfDocument.getPageText(pageIndex)
            if (pageText.isNotEmpty()) enableTextHighlight() else disableTextHighlight()
        }
    }

    /**
     * Acts only once a document is loaded; pending changes are saved first so the shared file
     * includes them, and a failed save is only logged, so sharing still goes ahead.
     */
    override fun shareDocument() {
        if (!::pdfDocument.isInitialized.not()) {
            try {
                pdfDocument.saveIfModified()
            } catch (exception: IOException) {
                AppLog.w(exception.message)
            } catch (exception: InvalidPSPDFKitLicenseException) {
                AppLog.w(exception.message)
            }

            // The event is tracked only when Analytics.shouldTrack allows it; the share view
            // receives the document title, or an empty string when there is no document.
            val analytics = Analytics.getInstance()
            val event: Event = ShareDocumentEvent(doc)
            if (Analytics.shouldTrack(event)) {
                analytics.track(event)
            }
            host.showShareView(doc?.title ?: "")
        }
    }

    /**
     * Closes one panel per press in the order creation, grid, search and returns true to consume
     * the press; false lets the caller handle back normally.
     */
    override fun onBackPressed(): Boolean {
        when {
            host.isCreationViewVisible() -> {
                host.hideCreationView()
                return true
            }
            host.isGridViewVisible() -> {
                host.hideGridView()
                return true
            }
            host.isSearchViewVisible() -> {
                host.hideSearchView()
                return true
            }
        }
        return false
    }

    /**
     * Records open grid and search panels for onResume; the creation view is closed here and is
     * not restored later.
     */
    override fun onPause() {
        host.apply {
            if (isGridViewVisible()) {
                gridWasVisible = true
            }

            if (isSearchViewVisible()) {
                searchWasVisible = true
            }

            if (isCreationViewVisible()) {
                hideCreationView()
            }
        }
    }

    /**
     * Reopens the panels recorded by onPause and clears each flag, so a second resume does not
     * reopen them.
     */
    override fun onResume() {
        host.apply {
            if (gridWasVisible) {
                gridWasVisible = false
                showGridView()
            }

            if (searchWasVisible) {
                searchWasVisible = false
                showSearchView()
            }
        }
    }

    /**
     * Must run before the document loads: it registers the listeners that deliver onDocumentLoaded
     * and sets every feature switch from the document's flags.
     */
    override fun setUp() {
        preferences = PSPDFKitPreferences.get(settings)
        val creatorName = preferences.store.a("pref_annotation_creator_name", null)
        // Use the attendee's name as annotation creator when none has been stored yet
        if (creatorName == null && doc != null && ServiceLocator.eventRepository().hasEvent()) {
            val event = ServiceLocator.eventRepository().currentEvent()
            val userFirstName = event.userFirstName
            val userLastName = event.userLastName
            // First and last names are joined with no separator, so "Ann" and "Lee" are stored as
            // "AnnLee".
            preferences.store.a().putString("pref_annotation_creator_name", "$userFirstName$userLastName").apply()
        }

        host.apply {
            registerDocumentListener(this@PdfViewerPresenter)
            registerAnnotationCreationModeChangeListener(this@PdfViewerPresenter)
            registerAnnotationEditingModeChangeListener(this@PdfViewerPresenter)
            registerTextSelectionModeChangeListener(this@PdfViewerPresenter)
            addToolbar()
        }

        // The grid is offered only for a known document with neither live slides nor live voting
        // enabled.
        if (doc != null && !doc.isLiveSlidesEnabled() && !doc.isLiveVotingEnabled()) {
            host.enableGrid()
        } else {
            host.disableGrid()
        }

        // Without a document, search and sharing default to enabled, while editing below defaults
        // to disabled.
        if (doc == null) {
            host.enableSearch()
        } else if (doc.isTextSearchEnabled()) {
            host.enableSearch()
        } else {
            host.disableSearch()
        }

        if (doc == null) {
            host.enableSharing()
        } else if (doc.isFileSharingEnabled()) {
            host.enableSharing()
        } else {
            host.disableSharing()
        }

        if (doc != null && doc.isAnyAnnotationsAllowed()) {
            host.enableEdit()
        } else {
            host.disableEdit()
        }

        if (doc != null && !doc.isPageBarEnabled()) {
            host.hideThumbnailBar()
        }

        // Q&A is disabled for every document.
        host.disableQnA()
        host.setToolbarTitle(doc?.title ?: "")

        // Rotation is freed unless the document is portrait-only; releaseAnnotationControllers
        // forces portrait again.
        if (!(doc != null && doc.isPortraitOnly())) {
            host.setOrientationUnspecified()
        }
    }

    /**
     * The view's thumbnail bar, search view and grid get the document before it is stored here.
     */
    override fun onDocumentLoaded(pdf: PdfDocument) {
        host.apply {
            setThumbnailBarDocument(pdf)
            setModularSearchViewDocument(pdf)
            setThumbnailGridDocument(pdf)
        }
        pdfDocument = pdf
        // With no document the message is only logged; with a document that forbids annotations
        // the user sees it as a toast.
        val annotationsError = "Annotations not allowed"
        if (doc == null) {
            AppLog.e(annotationsError)
        } else if (doc.isAnyAnnotationsAllowed()) {
            loadAnnotations(pdf)
        } else {
            host.showToastMessage(annotationsError)
        }

        // A one-page document needs no page strip, so the thumbnail bar is hidden whatever setUp
        // decided.
        if (pdfDocument.getPageCount() == 1) {
            host.hideThumbnailBar()
        }
    }

    /**
     * Fetches stored annotations in a fresh main-dispatcher scope; any exception is logged by the
     * handler, and a result other than Success leaves the document unchanged. Highlights are
     * imported before notes.
     */
    private fun loadAnnotations(pdf: PdfDocument) {
        if (doc != null) {
            val errorHandler = CoroutineExceptionHandler { _, throwable ->
                AppLog.e(throwable)
            }

            CoroutineScope(Job() + Dispatchers.Main)
                .launch(errorHandler) {
                    val event = ServiceLocator.eventRepository().currentEvent()
                    val annotationsUrl = annotationsLoadUrl(event.nodeUrl, event.eid, doc.docId)
                    val loadResult = ServiceLocator.eventRepository().fetchPdfAnnotations(annotationsUrl)
                    if (loadResult is NetworkResult.Success<*>) {
                        val document = loadResult.data as PdfAnnotationDocument
                        importHighlights(pdf, document)
                        importNotes(pdf, document)
                    }
                }
        }
    }

    /**
     * Posts every note and highlight of the document, wrapped under the "doc" key, from its own
     * main-dispatcher scope; exceptions are logged by the handler.
     */
    private fun saveAnnotations(pdf: PdfDocument) {
        if (doc != null) {
            val errorHandler = CoroutineExceptionHandler { _, throwable ->
                AppLog.e(throwable)
            }

            CoroutineScope(Job() + Dispatchers.Main)
                .launch(errorHandler) {
                    val event = ServiceLocator.eventRepository().currentEvent()
                    val savePDFDocUrl = annotationsSaveUrl(event.nodeUrl, event.eid, doc.docId)
                    val payload = documentPayload(pdf)
                    val saveResult =
                        ServiceLocator.eventRepository().savePdfAnnotations(savePDFDocUrl, mutableMapOf<String, Any>("doc" to payload))
                    when (saveResult) {
                        is NetworkResult.Success<*> -> {
                            val answer = saveResult.data as PdfAnnotationAnswer
                            // When the server reports the document as created, its id is kept in
                            // doc.docId, so documentPayload sends it as _id on later saves.
                            if (answer.documentStatus == "created") {
                                doc.docId = answer.documentId
                            }
                        }
                        is NetworkResult.Error -> {
                            // An error result is shown to the user and logged; Loading needs no
                            // action.
                            host.showToastMessage("Error while trying to save the pdf annotations")
                            AppLog.e(saveResult.exception)
                        }
                        NetworkResult.Loading -> {}
                    }
                }
        }
    }

    // The endpoint URL on the event's node
    private fun annotationsLoadUrl(nodeUrl: String?, eid: String?, docId: String?): String =
        NodeApi.eventUrl(nodeUrl, eid, "annotations", docId) as String

    // The endpoint URL on the event's node
    private fun annotationsSaveUrl(nodeUrl: String?, eid: String?, docId: String?): String =
        NodeApi.eventUrl(nodeUrl, eid, "annotations", docId) as String

    /**
     * Turns each server annotation whose type is the highlight string into a HighlightAnnotation
     * on the loaded document.
     */
    private suspend fun importHighlights(pdf: PdfDocument, document: PdfAnnotationDocument) {
        document.annotations
            .filter { it.type == PdfAnnotationType.HIGHLIGHT.stringValue }
            .forEach { annotation ->
                val rects = mutableListOf<RectF>()
                // Server rects give lower-left and upper-right corners while RectF takes left,
                // top, right, bottom, so lower-left (10, 20) and upper-right (110, 40) become
                // RectF(10, 40, 110, 20), top above bottom as in PDF page space. A highlight
                // without a rect gets an empty rect list.
                annotation.highlightPdfRect?.let { rect ->
                    rects.add(RectF(rect.lowerLeftX, rect.upperRightY, rect.upperRightX, rect.lowerLeftY))
                }
                // Server pages count from 1 and the annotation takes a zero-based index, so page 3
                // becomes index 2.
                val highlight = HighlightAnnotation(annotation.page - 1, rects)
                highlight.properties.a(10, k5.d(-256) as Any)
                highlight.setContents(annotation.contents)
                pdf.annotationProvider.addAnnotationToPage(highlight)
                // The notification goes through the main dispatcher because it updates the view.
                withContext(Dispatchers.Main) {
                    notifyAnnotationChanged(highlight)
                }
            }
    }

    /**
     * Turns each server annotation of the text type into a NoteAnnotation.
     */
    private suspend fun importNotes(pdf: PdfDocument, document: PdfAnnotationDocument) {
        document.annotations
            .filter { it.type == PdfAnnotationType.TEXT.stringValue }
            .forEach { annotation ->
                val notePosX = annotation.notePosX
                val notePosY = annotation.notePosY
                // The note occupies a 30 by 30 square whose bottom edge is notePosY: x 50, y 100
                // gives RectF(50, 130, 80, 100). Without both coordinates it sits at the page
                // origin.
                val rect = if (notePosX != null && notePosY != null) {
                    RectF(notePosX, notePosY + 30f, notePosX + 30f, notePosY)
                } else {
                    RectF(0f, 30f, 30f, 0f)
                }
                // Page numbers shift from 1-based to 0-based, as for highlights.
                val note = NoteAnnotation(annotation.page - 1, rect, annotation.contents, "Note")
                note.properties.a(10, k5.d(-256) as Any)
                pdf.annotationProvider.addAnnotationToPage(note)
                withContext(Dispatchers.Main) {
                    notifyAnnotationChanged(note)
                }
            }
    }

    /**
     * Imported annotations, notes included, reach the view only when the document allows highlight
     * annotations; otherwise a toast appears, and with no document nothing happens.
     */
    private fun notifyAnnotationChanged(annotation: Annotation) {
        if (doc != null) {
            if (doc.isHighlightAnnotationsAllowed()) {
                host.notifyAnnotationHasChanged(annotation)
                return
            }
            host.showToastMessage("Annotations not allowed!")
        }
    }

    /**
     * Stored for showCreationMode.
     */
    override fun onPageChanged(pdf: PdfDocument, pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    /**
     * Every save outcome, whether success, failure or cancellation, ends in
     * releaseAnnotationControllers.
     */
    override fun onDocumentSaved(pdf: PdfDocument) {
        releaseAnnotationControllers()
    }

    override fun onDocumentSaveFailed(
        pdf: PdfDocument,
        throwable: Throwable
    ) {
        AppLog.i("onDocumentSaveFailed: ${throwable.message}")
        releaseAnnotationControllers()
    }

    override fun onDocumentSaveCancelled(pdf: PdfDocument) {
        releaseAnnotationControllers()
    }

    /**
     * Returning true consumes the tap in creation mode; outside it the tap toggles the toolbar
     * and, when the page bar is allowed or there is no document, the thumbnail bar, then returns
     * false so the engine still handles it.
     */
    override fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?
    ): Boolean {
        return if (host.isCreationViewVisible()) {
            // A note just added there asks for its text.
            if (clickedAnnotation is NoteAnnotation) {
                askNoteText(document, clickedAnnotation)
            }
            true
        } else {
            host.apply {
                if (isToolbarVisible()) {
                    hideToolbar()
                } else {
                    showToolbar()
                }
            }

            if (doc == null) {
                toggleThumbnailBar()
            } else if (doc.isPageBarEnabled()) {
                toggleThumbnailBar()
            }
            false
        }
    }

    /** Asks the new note's text; a note given none is removed. */
    private fun askNoteText(document: PdfDocument, note: NoteAnnotation) {
        // Contents are set only on confirmation; cancelling removes the note from its page, and
        // both paths notify the view so it redraws.
        host.showNewAnnotationDialog(object : NewAnnotationDialog.AnnotationListener {
            override fun onAnnotationText(text: String) {
                note.setContents(text)
                host.notifyAnnotationHasChanged(note)
            }

            override fun onAnnotationCancelled() {
                document.annotationProvider.removeAnnotationFromPage(note)
                host.notifyAnnotationHasChanged(note)
            }
        })
    }

    /**
     * Flips the thumbnail bar between shown and hidden.
     */
    private fun toggleThumbnailBar() {
        host.apply {
            if (isThumbnailBarVisible()) {
                hideThumbnailBar()
            } else {
                showThumbnailBar()
            }
        }
    }

    /**
     * Mode changes need no action, only entry and exit.
     */
    override fun onChangeAnnotationCreationMode(controller: AnnotationCreationController) {}

    override fun onEnterAnnotationCreationMode(controller: AnnotationCreationController) {
        host.apply {
            bindAnnotationCreationController(controller)
            hideToolbar()
        }
    }

    /**
     * Changes made while creating are uploaded only if the document reports modifications;
     * pdfDocument must already be loaded here.
     */
    override fun onExitAnnotationCreationMode(controller: AnnotationCreationController) {
        if (pdfDocument.wasModified()) {
            pdfDocument.let {
                saveAnnotations(it)
            }
        }

        host.apply {
            unbindAnnotationCreationController()
            showToolbar()
        }
    }

    override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController) {
    }

    /**
     * Editing shows the thumbnail bar while the main toolbar is hidden;
     * onExitAnnotationEditingMode brings the toolbar back.
     */
    override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {
        host.apply {
            bindAnnotationEditingController(controller)
            hideToolbar()
            showThumbnailBar()
        }
        // A selected note shows its text to edit.
        val note = controller.currentlySelectedAnnotation as? NoteAnnotation ?: return
        // The dialog starts from the note's current text, or empty text when it has none; the
        // callback writes the new text back and tells the view.
        host.showEditAnnotationDialog(note.getContents() ?: "") { text ->
            note.setContents(text)
            host.notifyAnnotationHasChanged(note)
        }
    }

    /**
     * Same rule as leaving creation mode: upload only when the document reports modifications.
     */
    override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {
        if (pdfDocument.wasModified()) {
            saveAnnotations(pdfDocument)
        }

        host.apply {
            unbindAnnotationEditingController()
            showToolbar()
        }
    }

    /**
     * Text selection swaps the toolbar for the thumbnail bar, and exit restores the toolbar; no
     * upload happens on this path.
     */
    override fun onEnterTextSelectionMode(controller: TextSelectionController) {
        host.apply {
            bindTextSelectionController(controller)
            hideToolbar()
            showThumbnailBar()
        }
    }

    override fun onExitTextSelectionMode(controller: TextSelectionController) {
        host.apply {
            unbindTextSelectionController()
            showToolbar()
        }
    }

    /**
     * Build the PDF document payload
     */
    private fun documentPayload(pdf: PdfDocument): Map<String, Any> {
        // Without a document there is nothing to address, so an empty map is sent.
        if (doc == null) return emptyMap()

        val payload = mutableMapOf<String, Any>().also {
            // _id and fp_ext_id are both set only once the document has an id; a first save goes
            // without them and learns the id from the "created" answer.
            doc.docId?.let { id ->
                it["_id"] = id
                it["fp_ext_id"] = id
            }
            it["parent_doc_id"] = doc.parentDocId
            it["fp_owner"] = ServiceLocator.eventRepository().currentEvent().pid
            it["type"] = "pdf"
            it["fp_type"] = "note"
        }

        val annotations = mutableListOf<PdfAnnotation>()
        // Only note and highlight annotations are gathered, and each is converted by the helper
        // matching its type.
        pdf.annotationProvider
            .getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE, AnnotationType.HIGHLIGHT))
            .forEach { annotation ->
                if (annotation.type == AnnotationType.HIGHLIGHT) {
                    addHighlightAnnotations(annotation as HighlightAnnotation, annotations)
                }
                if (annotation.type == AnnotationType.NOTE) {
                    addNote(annotation as NoteAnnotation, annotations)
                }
            }

        payload["annotations"] = annotations

        return payload
    }

    /**
     * Adds one PdfAnnotation per rect, so a highlight with three rects yields three entries
     * sharing page, date, color and text.
     */
    private fun addHighlightAnnotations(highlightAnnotation: HighlightAnnotation, annotations: MutableList<PdfAnnotation>) {
        highlightAnnotation.getRects().map { rect ->
            val pageIndex = highlightAnnotation.properties.a(1, Int.MIN_VALUE)

            val type = PdfAnnotationType.HIGHLIGHT.stringValue
            // Integer division by 1000 truncates, so 2999 gives 2; an absent value gives 0.
            val date = (highlightAnnotation.properties.b(7)?.time ?: 0L) / 1000
            val color = highlightAnnotation.getColorString()
            val bbox = PdfRect(rect.bottom, rect.top, rect.left, rect.right)
            val text = highlightAnnotation.getContents() ?: ""

            // The value held in pageIndex is sent plus one, reversing the page - 1 shift done on
            // import; the quad lists the rect's corners as left-top, right-top, left-bottom,
            // right-bottom.
            annotations.add(
                PdfAnnotation(
                    pageIndex + 1,
                    listOf(QuadPoints(rect.left, rect.top, rect.right, rect.top, rect.left, rect.bottom, rect.right, rect.bottom)),
                    type,
                    date,
                    color,
                    bbox,
                    contents = text
                )
            )
        }
    }

    /**
     * Saves a note by its position and text only; x and y come from the left and top of its
     * bounding box.
     */
    private fun addNote(note: NoteAnnotation, annotations: MutableList<PdfAnnotation>) {
        val pageIndex = note.properties.a(1, Int.MIN_VALUE)

        val type = PdfAnnotationType.TEXT.stringValue
        val date = (note.properties.b(7)?.time ?: 0L) / 1000
        val x = note.getBoundingBox(null).left
        val y = note.getBoundingBox(null).top
        val text = note.getContents() ?: ""

        // notePosY = y - 30 reverses the + 30 added on import: a note imported at y 100 has top
        // 130 and is sent back as 100.
        annotations.add(
            PdfAnnotation(
                pageIndex + 1,
                type = type,
                modificationDate = date,
                notePosX = x,
                notePosY = y - 30f,
                contents = text
            )
        )
    }

    override fun onDocumentLoadFailed(throwable: Throwable?) {}

    /**
     * Returning false leaves document clicks to the default handling.
     */
    override fun onDocumentClick(): Boolean {
        return false
    }

    /**
     * Returning true lets every save proceed.
     */
    override fun onDocumentSave(
        document: PdfDocument?,
        saveOptions: DocumentSaveOptions?
    ): Boolean {
        return true
    }

    override fun onDocumentZoomed(
        document: PdfDocument?,
        pageIndex: Int,
        scale: Float
    ) {}

    override fun onPageUpdated(document: PdfDocument?, pageIndex: Int) {}

    /**
     * Holds SQL text and positional arguments for binding to a SupportSQLiteProgram; with null
     * arguments bindTo binds nothing and argCount returns zero.
     */
    class QueryArgs private constructor(private var sql: String?, private var args: Array<Any?>?) : SqlQuery {
        private constructor() : this(null, null)

        constructor(sql: String?) : this(sql, null)

        override fun bindTo(program: SupportSQLiteProgram) {
            if (args == null) return
            // SQLite parameters count from 1, hence index i + 1; Boolean is bound as 1 or 0,
            // narrower integers and Float are widened, and any other type throws
            // IllegalArgumentException.
            for (i in args!!.indices) {
                val arg = args!![i]
                val index = i + 1
                when (arg) {
                    null -> program.bindNull(index)
                    is ByteArray -> program.bindBlob(index, arg)
                    is Float -> program.bindDouble(index, arg.toDouble())
                    is Double -> program.bindDouble(index, arg)
                    is Long -> program.bindLong(index, arg)
                    is Int -> program.bindLong(index, arg.toLong())
                    is Short -> program.bindLong(index, arg.toLong())
                    is Byte -> program.bindLong(index, arg.toLong())
                    is String -> program.bindString(index, arg)
                    is Boolean -> program.bindLong(index, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $index " +
                            "Supported types: null, byte[], float, double, long, int, short, byte," +
                            " string"
                    )
                }
            }
        }

        override fun argCount(): Int {
            return if (args == null) 0 else args!!.size
        }

        override fun sql(): String? {
            return sql
        }
    }
}
