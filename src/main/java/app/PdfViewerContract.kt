package app

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager
import com.prirero.android.dialogs.EditAnnotationDialog
import com.prirero.android.dialogs.NewAnnotationDialog

/** The PDF viewer screen (pdf.showpdf.ShowPdfFragment) and its presenter (PdfViewerPresenter). */
interface PdfViewerContract {
    interface View {
        fun addToolbar()
        fun removeToolbar()
        fun setToolbarTitle(toolbarTitle: String)
        fun isToolbarVisible(): Boolean
        fun showToolbar()
        fun hideToolbar()
        fun isThumbnailBarVisible(): Boolean
        fun showThumbnailBar()
        fun hideThumbnailBar()
        fun enableGrid()
        fun disableGrid()
        fun enableSearch()
        fun disableSearch()
        fun enableSharing()
        fun disableSharing()
        fun enableEdit()
        fun disableEdit()
        fun enableTextHighlight()
        fun disableTextHighlight()
        fun disableQnA()
        fun isGridViewVisible(): Boolean
        fun showGridView()
        fun hideGridView()
        fun isSearchViewVisible(): Boolean
        fun showSearchView()
        fun hideSearchView()
        fun isCreationViewVisible(): Boolean
        fun showCreationView()
        fun hideCreationView()
        fun showShareView(message: String)
        fun showToastMessage(message: String)
        fun setOrientationUnspecified()
        fun setOrientationPortraitMode()
        fun notifyAnnotationHasChanged(annotation: Annotation)
        fun showNewAnnotationDialog(listener: NewAnnotationDialog.AnnotationListener)
        fun showEditAnnotationDialog(text: String, listener: EditAnnotationDialog.EditAnnotationListener)
        fun bindAnnotationCreationController(annotationCreationController: AnnotationCreationController)
        fun unbindAnnotationCreationController()
        fun bindAnnotationEditingController(annotationEditingController: AnnotationEditingController)
        fun unbindAnnotationEditingController()
        fun bindTextSelectionController(textSelectionController: TextSelectionController)
        fun unbindTextSelectionController()
        fun setThumbnailBarDocument(document: PdfDocument)
        fun setModularSearchViewDocument(document: PdfDocument)
        fun setThumbnailGridDocument(document: PdfDocument)
        fun registerDocumentListener(documentListener: DocumentListener)
        fun unregisterDocumentListener(documentListener: DocumentListener)
        fun registerAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener)
        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener)
        fun registerAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener)
        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener)
        fun registerTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener)
        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener)
    }

    interface Presenter {
        fun setUp()
        fun releaseAnnotationControllers()
        fun onResume()
        fun onPause()
        fun toggleSearchOrHideGrid()
        fun toggleGrid()
        fun showCreationMode()
        fun shareDocument()
        fun onBackPressed(): Boolean
    }
}
