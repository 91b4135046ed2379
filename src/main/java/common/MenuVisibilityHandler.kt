/*
 * Declares contracts only, with no behavior: a handler says whether a bottom navigation item or a
 * menu item row is visible and loads a property map by key. Nested interfaces describe spacing
 * values, lifecycle callbacks and viewer controls. In Kotlin, nesting only scopes these names, so
 * implementing MenuVisibilityHandler does not require implementing any nested interface.
 */
package common

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow

/**
 * Handles visibility logic for bottom navigation items and spot man menu item rows.
 */
interface MenuVisibilityHandler {
    fun isBottomNavItemVisible(item: BottomNavItem): Boolean

    fun isItemRowVisible(row: ItemRow): Boolean

    /**
     * As a suspend function, this can only be called from a coroutine or another suspend function,
     * and the nullable return type means callers must handle null as well as an empty map.
     */
    suspend fun readProperties(key: String): Map<String, Any>?

    interface SpacingValues {
        fun defaultWidth(): Float

        fun defaultHeight(): Float

        // Both spacing methods take the layout direction, so implementations may return different
        // start and end values for left-to-right and right-to-left layouts.
        fun startSpacing(layoutDirection: LayoutDirection): Float

        fun endSpacing(layoutDirection: LayoutDirection): Float

        interface LifecycleCallbacks {
            fun onAttach()

            fun onDetach()

            fun onShow()

            fun onHide()

            /**
             * Declared as a property among the callbacks, so an implementation supplies it by a
             * getter or a stored value rather than as an event handler.
             */
            val isActive: Boolean

            fun onItemReceived()

            fun onRefresh()

            fun onResume()

            fun onPause()
        }

        interface ViewerControls {
            fun addToolbar()

            fun removeToolbar()

            fun showToolbar()

            fun hideToolbar()

            fun isToolbarVisible(): Boolean

            fun setToolbarTitle(title: String?)

            fun enableSearch()

            fun disableSearch()

            fun enableSharing()

            fun disableSharing()

            fun enableTextHighlight()

            fun disableTextHighlight()

            fun enableEdit()

            fun disableEdit()

            fun enableGrid()

            fun disableGrid()

            fun disableQnA()

            fun hideThumbnailBar()

            fun hideGridView()

            fun showThumbnailBar()

            fun showGridView()

            fun isThumbnailBarVisible(): Boolean

            fun isGridViewVisible(): Boolean

            fun showSearchView()

            fun hideSearchView()

            fun isSearchViewVisible(): Boolean

            fun showCreationView()

            fun hideCreationView()

            fun isCreationViewVisible(): Boolean

            fun showToastMessage(message: String)

            fun setOrientationPortraitMode()

            fun setOrientationUnspecified()

            /**
             * Each register method here and below has a matching unregister method that takes the
             * same listener type.
             */
            fun registerDocumentListener(listener: DocumentListener)

            fun unregisterDocumentListener(listener: DocumentListener)

            /**
             * The three document setters accept null, as do setToolbarTitle and showShareView.
             */
            fun setThumbnailGridDocument(document: ViewerDocument?)

            fun setModularSearchViewDocument(document: ViewerDocument?)

            fun setThumbnailBarDocument(zipDocument: ViewerDocument?)

            fun showShareView(shareUrl: String?)

            fun registerAnnotationCreationModeChangeListener(listener: AnnotationModeListeners.CreationModeChangeListener)

            fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationModeListeners.CreationModeChangeListener)

            /**
             * The bind methods accept a nullable controller, but their unbind counterparts take no
             * argument, so an unbind call cannot name the controller it releases.
             */
            fun bindAnnotationCreationController(annotationCreationController: AnnotationCreationController?)

            fun unbindAnnotationCreationController()

            fun notifyAnnotationHasChanged(annotation: Annotation?)

            fun registerAnnotationEditingModeChangeListener(listener: AnnotationModeListeners.EditingModeChangeListener)

            fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationModeListeners.EditingModeChangeListener)

            fun bindAnnotationEditingController(controller: AnnotationEditingController?)

            fun unbindAnnotationEditingController()

            fun registerTextSelectionModeChangeListener(listener: TextSelectionListeners.ModeChangeListener)

            fun unregisterTextSelectionModeChangeListener(listener: TextSelectionListeners.ModeChangeListener)

            fun bindTextSelectionController(controller: TextSelectionController?)

            fun unbindTextSelectionController()
        }
    }
}
