package o

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Pair
import android.util.SparseArray
import android.view.View
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.dq
import com.pspdfkit.internal.h5
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.l6
import com.pspdfkit.internal.uf
import com.pspdfkit.internal.ye
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout
import com.prirero.sisii16.R
import java.util.EnumSet

/**
 * Toolbar for annotation creation mode. It follows creation mode changes, mode settings changes
 * and undo history, and builds its menu items only when a controller is bound.
 */
open class AnnotationCreationToolbar : ContextualToolbar<AnnotationCreationController>, AnnotationManager.CreationModeListener, AnnotationManager.CreationModeSettingsListener, UndoHistoryListener {

    /**
     * An object which indicates which [AnnotationTool] and [AnnotationToolVariant] should be applied to a
     * specific [ContextualToolbarMenuItem] ID.
     */
    interface AnnotationToolMapper {
        /**
         * Map from menu item id to pair of tool and variant.
         */
        val toolMapping: SparseArray<Pair<AnnotationTool, AnnotationToolVariant>>

        /**
         * Whether every item should be styled like a tool item.
         * @return true if every item is treated as a tool item, false otherwise.
         */
        fun isActive(): Boolean
    }

    /** Primary color of the toolbar and its items.  */
    private var primaryColor: Int = 0

    /** Secondary color of the items.  */
    private var secondaryColor: Int = 0

    /** Drawable resource which should be used for the undo item.  */
    private var undoIconRes: Int = 0

    /** Drawable resource which should be used for the redo item.  */
    private var redoIconRes: Int = 0

    /**
     * Assigned in createMenuItems, and only when undo is enabled. updateUndoRedoItems reads it
     * only after an undo manager exists.
     */
    private lateinit var undoRedoDrawable: dq

    /** The controller this toolbar is bound to.  */
    private var controller: AnnotationCreationController? = null

    /** A quick reference to the current [UndoManager].  */
    private var undoManager: UndoManager? = null

    /** Map from menu item id to its tool and variant.  */
    private val itemToolMap = SparseArray<Pair<AnnotationTool, AnnotationToolVariant>>()

    /** Ids of the tool items that show the style of their tool.  */
    private val toolItemIds = HashSet<Int>()

    /**
     * When set, its mapping takes precedence over itemToolMap in every lookup.
     */
    private var toolMapper: AnnotationToolMapper? = null

    /**
     * Every constructor runs setupToolbar, so theme colors, id and layout params do not depend on
     * how the view is created.
     */
    constructor(context: Context) : super(context) {
        setupToolbar(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupToolbar(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupToolbar(context)
    }

    /**
     * Verifies that the currently selected item in the toolbar is the selected creation mode.
     */
    private fun refreshSelection() {
        // Without a controller there is no active tool to reflect.
        if (controller == null) {
            return
        }

        updateUndoRedoItems()
        updatePickerItem()

        val annotationTool: AnnotationTool? = controller!!.activeAnnotationTool
        val annotationToolVariant: AnnotationToolVariant? = controller!!.activeAnnotationToolVariant

        // If either value is null, the current selection stays. If no item maps the pair, the
        // selection also stays unchanged.
        if (annotationTool != null && annotationToolVariant != null) {
            if (annotationTool == AnnotationTool.NONE) {
                clearSelection()
            } else {
                findItemIdForTool(
                        Pair(annotationTool, annotationToolVariant))?.let<Int, Unit> { id: Int ->
                    getMenuItem(id)?.let<ContextualToolbarMenuItem, Unit> { item: ContextualToolbarMenuItem ->
                        setSelectedItem(item)
                    }
                }
            }
        }
        // Re-applies tool colors and thickness after the selection changes.
        updateMenuItems(menuItems)
    }

    /**
     * Create a list of menu items which belong at the top level.
     */
    private fun createMenuItems(): List<ContextualToolbarMenuItem> {
        val context = context

        // Menu items are rebuilt on every bind, so the close item's color is set again here.
        closeItem.setIconColor(primaryColor)

        val deviceFeatures = uf.j()
        val configuration = controller?.configuration

        val itemList = ArrayList<ContextualToolbarMenuItem>(20)

        // Tool items:
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(null, styleableAttrs, DEFAULT_STYLE_ATTR, 0)
        // Tool items follow the enum's declaration order. With no configuration, every tool is
        // offered.
        for (toolMenuItem in AnnotationCreationToolMenuItem.values()) {
            val eraserItem = toolMenuItem == AnnotationCreationToolMenuItem.ERASER_ITEM
            val isAvailable = when {
                // The eraser needs both ink annotation support and the eraser tool to be allowed.
                eraserItem -> {
                    configuration == null ||
                            deviceFeatures.a(configuration, AnnotationType.INK) &&
                            deviceFeatures.a(configuration, AnnotationTool.ERASER)
                }
                else -> {
                    configuration == null ||
                            deviceFeatures.a(configuration, toolMenuItem.AudioAttributesCompatParcelizer)
                }
            }

            if (!isAvailable) continue // No support for tool, skip it.

            // Uses the theme's icon, falling back to the item's default resource. If no drawable
            // loads, the tool is dropped and gets no entry in itemToolMap.
            val drawable = DrawableLoader.loadDrawable(context, typedArray.getResourceId(toolMenuItem.AudioAttributesImplApi26Parcelizer, toolMenuItem.read))
            if (drawable != null) {
                val item = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(
                        context,
                        toolMenuItem.write,
                        drawable,
                        ye.a(context, toolMenuItem.AudioAttributesImplBaseParcelizer, null),
                        primaryColor,
                        secondaryColor,
                        ContextualToolbarMenuItem.Position.START,
                        true
                )

                itemList.add(item)

                // Remember the tool for later lookup.
                itemToolMap.put(toolMenuItem.write, Pair(toolMenuItem.AudioAttributesCompatParcelizer, toolMenuItem.IconCompatParcelizer))

                // Only flagged items show their tool's color and thickness, unless a mapper is
                // active (see isMappedItem).
                if (toolMenuItem.AudioAttributesImplApi21Parcelizer) {
                    toolItemIds.add(toolMenuItem.write)
                }
            }
        }
        // The array must not be read after recycling.
        typedArray.recycle()

        // Undo/redo
        if (configuration == null || configuration.onPanelClosed()) {
            val undoDrawable = DrawableLoader.loadDrawable(context, undoIconRes)
            val undo = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(
                    context,
                    R.id.pspdf__annotation_creation_toolbar_item_undo,
                    undoDrawable,
                    ye.a(context, 2132017788, null),
                    primaryColor,
                    secondaryColor,
                    ContextualToolbarMenuItem.Position.END,
                    false
            )
            itemList.add(undo)

            if (configuration == null || configuration.onCreate()) {
                val redo = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(
                        context,
                        R.id.pspdf__annotation_creation_toolbar_item_redo,
                        DrawableLoader.loadDrawable(context, redoIconRes),
                        ye.a(context, 2132017714, null),
                        primaryColor,
                        secondaryColor,
                        ContextualToolbarMenuItem.Position.END,
                        false
                )
                itemList.add(redo)
            }

            val isUndoAvailable = configuration == null || configuration.onPanelClosed()
            val isRedoAvailable = configuration == null || configuration.onCreate()
            undoRedoDrawable = dq(context, isUndoAvailable, isRedoAvailable, undoIconRes, redoIconRes)

            // Add the combined undo/redo group.
            val undoRedoMenuItem = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(
                    context,
                    R.id.pspdf__annotation_creation_toolbar_item_undo,
                    undoRedoDrawable,
                    ye.a(context, 2132017788, null),
                    primaryColor,
                    secondaryColor,
                    ContextualToolbarMenuItem.Position.END,
                    false
            )

            val undoRedoGroup = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(
                    R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                    ContextualToolbarMenuItem.Position.END,
                    false,
                    ArrayList<ContextualToolbarMenuItem>(),
                    undoRedoMenuItem
            )
            // Clicking the group acts directly instead of opening a submenu.
            undoRedoGroup.setOpenSubmenuOnClick(false)
            undoRedoGroup.setCloseSubmenuOnItemClick(false)

            itemList.add(undoRedoGroup)
            // Sets the enabled state at once. It returns early if no undo manager is observed.
            updateUndoRedoItems()
        }

        // Add the picker toggle.
        val pickerItem = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(
                context,
                R.id.pspdf__annotation_creation_toolbar_item_picker,
                h5.a(context, primaryColor, secondaryColor),
                ye.a(context, 2132017582, null),
                primaryColor,
                secondaryColor,
                ContextualToolbarMenuItem.Position.END,
                false
        )
        // The icon already carries the colors passed to h5.a, so tinting would override them.
        pickerItem.setTintingEnabled(false)
        pickerItem.visibility = View.INVISIBLE
        itemList.add(pickerItem)

        return itemList
    }

    /**
     * The mapper entry wins; itemToolMap is the fallback. Returns null when neither maps the id.
     */
    private fun getToolForItem(id: Int): Pair<AnnotationTool, AnnotationToolVariant>? {
        val mapping = toolMapper?.toolMapping?.get(id)
        return mapping ?: itemToolMap[id]
    }

    /**
     * Determines whether a set of menu items has a tool item in them.
     *
     * @param itemId The item id that should be checked.
     * @param items The items that should be checked.
     * @return Whether a tool item is present or not.
     */
    private fun hasToolInItems(itemId: Int, items: List<ContextualToolbarMenuItem>?): Boolean {
        // A directly mapped id counts as a tool at once. Otherwise the item's sub items are
        // searched recursively.
        var maybeTool = getToolForItem(itemId)
        if (maybeTool != null) return true

        val menuItem = findMenuItem(itemId, items)
        val subItems = menuItem?.`MediaBrowserCompat$CustomActionResultReceiver`
        var found = false
        if (menuItem != null && (subItems != null && !subItems.isEmpty())) {
            for (subItem in subItems) {
                found = found || hasToolInItems(subItem.id, subItems)
            }
        }
        return found
    }

    /**
     * Updates the picker item visibility and icon based on the picker's state.
     */
    private fun updatePickerItem() {
        // Without a controller, nothing changes. The icon is only refreshed while the picker is
        // shown, using the controller's current color.
        val isPickerVisible = controller?.shouldDisplayPicker() ?: return
        val pickerItem = getMenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker)
        if (pickerItem != null && isPickerVisible) {
            pickerItem.setIcon(h5.a(context, primaryColor, controller!!.color))
        }
        // Update visibility.
        setItemVisibility(R.id.pspdf__annotation_creation_toolbar_item_picker, if (isPickerVisible) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Updates the undo and redo items from the state of the undo manager and the configuration.
     */
    private fun updateUndoRedoItems() {
        // Undo manager is null when unbound or when undo is disabled; the items then keep their
        // state.
        if (undoManager == null) {
            return
        }

        val configuration = controller?.configuration
        val showUndo = configuration == null || configuration.onPanelClosed()
        val showRedo = configuration == null || configuration.onCreate()
        val hasUndo = undoManager!!.canUndo()
        val hasRedo = undoManager!!.canRedo()

        // The group is enabled if a shown action can run. For example, with redo hidden, canUndo
        // false and canRedo true, the group is disabled.
        setItemEnabled(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, (showUndo && hasUndo) || (showRedo && hasRedo))

        // The separate items follow only the undo manager's state.
        setItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_undo, hasUndo)
        setItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_redo, hasRedo)
        // Update drawable.
        undoRedoDrawable.b(hasUndo)
        undoRedoDrawable.a(hasRedo)
    }

    /**
     * Finds the `id` of the [ContextualToolbarMenuItem] that represents a given tool and variant.
     * @param tool the tool and variant to look for.
     * @return the `id` described.
     */
    private fun findItemIdForTool(tool: Pair<AnnotationTool, AnnotationToolVariant>): Int? {
        // The mapper is searched first and itemToolMap only if it has no match. Within a map, the
        // last matching key wins. Returns null if nothing matches.
        var itemId: Int? = null

        // check the mapper first
        val mappings = toolMapper?.toolMapping
        if (mappings != null) {
            for (i in 0 until mappings.size()) {
                val key = mappings.keyAt(i)
                if (mappings[key] == tool) {
                    itemId = key
                }
            }
        }

        if (itemId == null) {
            for (i in 0 until itemToolMap.size()) {
                val key = itemToolMap.keyAt(i)
                if (itemToolMap[key] == tool) {
                    itemId = key
                }
            }
        }
        return itemId
    }

    /**
     * Starts observing the undo manager when bound to a controller.
     * @param controller the controller bound to the toolbar.
     */
    private fun observeUndoManager(controller: AnnotationCreationController) {
        // Only registers when undo is enabled. Otherwise undoManager stays null and undo/redo
        // clicks do nothing.
        val fragment = controller.fragment
        if (fragment.configuration.onPanelClosed()) {
            undoManager = fragment.undoManager
            undoManager!!.addOnUndoHistoryChangeListener(this)
        }
    }

    /**
     * An active mapper makes every item count as mapped. Otherwise only ids collected in
     * toolItemIds do.
     */
    private fun isMappedItem(itemId: Int): Boolean {
        val isMapperActive = toolMapper?.isActive() ?: false
        return if (!isMapperActive) toolItemIds.contains(itemId) else isMapperActive
    }

    /**
     * Initializes the toolbar from the styled attributes of the theme.
     *
     * @param context The current context.
     */
    private fun setupToolbar(context: Context) {
        id = R.id.pspdf__annotation_creation_toolbar

        var typedArray: TypedArray?
        typedArray = context.theme.obtainStyledAttributes(null, styleableAttrs, DEFAULT_STYLE_ATTR, 0)
        // Indices are positions within styleableAttrs. The second arguments apply when the theme
        // sets nothing.
        primaryColor = typedArray.getColor(6, defaultPrimaryColor())
        secondaryColor = typedArray.getColor(7, defaultSecondaryColor())
        undoIconRes = typedArray.getResourceId(27, R.drawable.pspdf__ic_undo)
        redoIconRes = typedArray.getResourceId(19, R.drawable.pspdf__ic_redo)
        typedArray.recycle()

        closeItem.setIconColor(primaryColor)
        setToolbarColor(primaryColor)

        setDraggable(true)

        val defaultPosition = if (l6.a(this.context, 540)) ToolbarCoordinatorLayout.LayoutParams.Position.LEFT else ToolbarCoordinatorLayout.LayoutParams.Position.TOP
        // Plugins may replace the default position. All positions are allowed, so the draggable
        // toolbar can sit at any edge.
        val position = ToolbarPlugins.getInstance(this.context).resolvePosition(this, defaultPosition)

        layoutParams = ToolbarCoordinatorLayout.LayoutParams(position, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position::class.java))
        setMenuItemGroupingRule(MenuItemGroupingRule(this.context))

        setUseBackButtonForCloseWhenHorizontal(false)
    }

    final override fun onMenuItemClicked(clicked: ContextualToolbarMenuItem) {
        // If clicking an item without a valid controller then we don't know what the click might mean.
        // So there is no point in processing it.
        ik.b(controller != null, "Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.")

        // isGroup is taken from the clicked item, before it may be replaced by its read item.
        var item = clicked
        val isGroup = item.RemoteActionCompatParcelizer

        // When the clicked item has a read item, that item is handled instead.
        if (item.read != null) {
            item = item.read!!
        }
        // Disabled items are ignored, including disabled undo and redo.
        if (!item.isEnabled) {
            return
        }

        if (item.id == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            controller!!.toggleAnnotationInspector()
            return
        }

        if (item === closeItem) {
            controller!!.exitActiveMode()
            return
        }

        // Both the group id and the combined item (which shares the undo id) trigger undo.
        if (item.id == R.id.pspdf__annotation_creation_toolbar_item_undo || item.id == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            if (undoManager != null && undoManager!!.canUndo()) {
                undoManager!!.undo()
            }
            return
        }

        if (item.id == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            if (undoManager != null && undoManager!!.canRedo()) {
                undoManager!!.redo()
            }
            return
        }

        // Switch to the tool mapped to the clicked item.
        getToolForItem(item.id)?.let {
            var tool = it.first
            var variant = it.second

            // Nothing changes when no tool is active and the item maps to no tool either.
            val isActiveToolOrVariant = controller!!.activeAnnotationTool == AnnotationTool.NONE &&
                    tool == AnnotationTool.NONE

            // Skipped when both the active tool and the clicked tool are NONE.
            if (!isActiveToolOrVariant) {
                val isActiveTool = tool == controller!!.activeAnnotationTool &&
                        variant == controller!!.activeAnnotationToolVariant

                // Clicking the active tool again switches to no tool.
                if (isActiveTool && isGroup) {
                    tool = AnnotationTool.NONE
                }
                // No tool goes with the default variant.
                variant = if (tool == AnnotationTool.NONE) AnnotationToolVariant.RemoteActionCompatParcelizer() else variant

                controller!!.changeAnnotationCreationMode(tool, variant)
            }
        }
    }

    final override fun reorderMenuItems(menuItems: List<ContextualToolbarMenuItem>): List<ContextualToolbarMenuItem> {
        // Tools missing from this order (index -1) never become the default.
        val toolOrder = ToolbarPlugins.getInstance(context).getToolOrder()

        for (item in menuItems) {
            if (hasToolInItems(item.id, menuItems)) {
                val menuItem = item.`MediaBrowserCompat$CustomActionResultReceiver`
                // found a group of tools
                if (!menuItem.isNullOrEmpty()) {
                    var bestTool: ContextualToolbarMenuItem? = null
                    var bestToolIndex = Integer.MAX_VALUE

                    // pick the sub item whose tool comes first in the tool order
                    for (subItem in menuItem) {
                        val index: Int = toolOrder.indexOf(getToolForItem(subItem.id))
                        if (index != -1 && index < bestToolIndex) {
                            bestToolIndex = index
                            bestTool = subItem
                        }
                    }

                    // Falls back to the first sub item only if the group has no read item yet.
                    if (bestTool != null) {
                        item.setDefaultSelectedMenuItem(bestTool)
                    } else if (item.read == null) {
                        item.setDefaultSelectedMenuItem(menuItem[0]) // select the first item
                    }
                }
            }
        }

        // Continue on the next animation frame.
        postOnAnimation(DefaultSelectionRunnable(this))

        // The same list is returned; only the items' default selections change.
        return menuItems
    }

    /**
     * Called when the undo manager has an update.
     */
    final override fun onUndoHistoryChanged() {
        updateUndoRedoItems()
    }

    /**
     * Call whenever the toolbar is unbound from the [AnnotationCreationController].
     */
    fun unbindController() {
        // No-op when unbound. Listeners are removed before the references are cleared.
        controller?.let {
            it.annotationManager.removeOnAnnotationCreationModeSettingsChangeListener(this)
            it.annotationManager.removeOnAnnotationCreationModeChangeListener(this)
            controller = null
            if (undoManager != null) {
                undoManager!!.removeOnUndoHistoryChangeListener(this)
                undoManager = null
            }
        }
    }

    override fun onEnterAnnotationCreationMode(controller: AnnotationCreationController) {
    }

    override fun onChangeAnnotationCreationMode(controller: AnnotationCreationController) {
        refreshSelection()
    }

    override fun onExitAnnotationCreationMode(controller: AnnotationCreationController) {
    }

    override fun onAnnotationCreationModeSettingsChange(controller: AnnotationCreationController) {
        updatePickerItem()

        // Returns early if there is no controller, tool, variant or matching item.
        val annotationTool = this.controller?.activeAnnotationTool ?: return
        val annotationToolVariant = this.controller!!.activeAnnotationToolVariant ?: return
        val itemId = findItemIdForTool(Pair(annotationTool, annotationToolVariant)) ?: return

        var subMenuId: Int? = null

        // Search the sub menu items that have the item id as tool.
        for (menuItem in menuItems) {
            // find the submenu item that owns the tool
            if (menuItem.read != null && menuItem.read!!.id == itemId) {
                // Records the group whose read item is this tool item; the last match wins.
                subMenuId = menuItem.id
            }
        }
        val item = getMenuItem(itemId)
        val subItem = if (subMenuId != null) getMenuItem(subMenuId) else null

        // Mapped items show the controller's color and thickness on both the item and its owning
        // group. Otherwise both are reset.
        if (isMappedItem(itemId)) {
            val color = this.controller!!.color
            val thickness = this.controller!!.thickness

            item?.read(color, thickness)
            subItem?.read(color, thickness)
        } else {
            if (item != null) {
                val style = item.AudioAttributesImplApi21Parcelizer
                // Clears the style fields and the flag so the item no longer shows a tool's color
                // and thickness.
                style.IconCompatParcelizer = null
                style.read = null
                item.AudioAttributesImplApi26Parcelizer = false
                item.RemoteActionCompatParcelizer()
            }
            if (subItem != null) {
                val style = subItem.AudioAttributesImplApi21Parcelizer
                style.IconCompatParcelizer = null
                style.read = null
                subItem.AudioAttributesImplApi26Parcelizer = false
                subItem.RemoteActionCompatParcelizer()
            }
        }
    }

    final override fun isControllerBound(): Boolean {
        return controller != null
    }

    /**
     * The mapper is read on every lookup, so a change applies without rebuilding items.
     */
    open fun setItemToAnnotationToolMapper(mapper: AnnotationToolMapper?) {
        toolMapper = mapper
    }

    /**
     * Updates menu items based on tool preferences.
     */
    internal fun updateMenuItems(menuItems: List<ContextualToolbarMenuItem>) {
        // Sub items are updated first. A group then takes the tool of its read item, if that item
        // is mapped.
        if (controller == null) return

        for (item in menuItems) {
            if (item.`MediaBrowserCompat$CustomActionResultReceiver` != null && !item.`MediaBrowserCompat$CustomActionResultReceiver`.isEmpty()) {
                updateMenuItems(item.`MediaBrowserCompat$CustomActionResultReceiver`)
            }

            val data: Pair<AnnotationTool, AnnotationToolVariant>?
            data = if (!item.`MediaBrowserCompat$CustomActionResultReceiver`.isNullOrEmpty()) {
                val menu = item.read
                if (menu != null && isMappedItem(menu.id)) {
                    getToolForItem(menu.id)
                } else {
                    null
                }
            } else if (isMappedItem(item.id)) {
                getToolForItem(item.id)
            } else {
                null
            }

            if (data != null) {
                val prefsProvider = controller!!.annotationPreferences
                val tool = data.first
                val variant = data.second

                // Values come from the controller's preferences for this exact tool and variant.
                val color = prefsProvider.getColor(tool, variant)
                val thickness = prefsProvider.getThickness(tool, variant)
                item.read(color, thickness)
            } else {
                val style = item.AudioAttributesImplApi21Parcelizer
                style.IconCompatParcelizer = null
                style.read = null
                item.AudioAttributesImplApi26Parcelizer = false
                item.RemoteActionCompatParcelizer()
            }
        }
    }

    /**
     * Binds this toolbar to a controller.
     *
     * @param controller The controller that should be used.
     */
    fun bindController(controller: AnnotationCreationController) {
        // Unbinding first removes the previous controller's listeners, so rebinding never
        // registers twice.
        unbindController()

        this.controller = controller
        this.controller!!.annotationManager.addOnAnnotationCreationModeSettingsChangeListener(this)
        this.controller!!.annotationManager.addOnAnnotationCreationModeChangeListener(this)
        // Must run before createMenuItems so the undo/redo update inside it sees the manager.
        observeUndoManager(this.controller!!)

        setMenuItems(createMenuItems())

        // Selects the item matching the mode that is active when binding.
        refreshSelection()
    }

    companion object {

        private val styleableAttrs = StyleableResources.Toolbar.annotationCreationToolbarAttrs

        private const val DEFAULT_STYLE_ATTR = 2130969485
    }

}
