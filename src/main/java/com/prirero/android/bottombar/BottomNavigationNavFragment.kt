/*
 * Hosts the app's bottom navigation bar as a nav fragment. On creation it loads its BottomNavDoc
 * from the NavigationStore snapshot. It then observes BottomNavigationViewModel LiveData to
 * rebuild the menu, enable or disable items, show badges and keep the checked item in step with
 * the NavController's destination. Theme colors come either from ContrastModeHelper or from the
 * nav doc's navigation_tab_bar directives; the badge colors are stored and read later when a badge
 * is shown. Document reloads clear the menu and ask the view model to reload, and the menu-items
 * observer adds the items back.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.prirero.android.PrireRoActivity
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BottomNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import com.prirero.sisii16.R
import core.NavigationStore
import com.prirero.android.appreload.BaseAppReloadReceiver as AppReloadReceiver
import com.google.android.material.bottomnavigation.BottomNavigationView
import o.ClassResolver
import androidx.core.graphics.ColorUtils
import common.DecoderState
import o.ErrorReporter
import o.GesturesDetectorWrapper as ImageLoader
import o.DatadogUserInfoProvider as Injector
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import o.NavFragmentViews
import com.google.android.material.snackbar.Snackbar
import o.applyInsetsWithPadding

/**
 * setupNavDoc runs before super.onCreate, so the nav doc and its arguments are already in place
 * when NavFragment's own onCreate runs.
 */
open class BottomNavigationNavFragment : NavFragment<BottomNavDoc, NavFragmentViews<*, *>>() {

    companion object {
        const val NAV_EVENT = ""
        const val TAPPED_ON_ALREADY_ACTIVE_ITEM = ""
        /**
         * Converted to pixels in showBadge with the system density; for example, 6 dp at density
         * 2.0 gives a 12 px offset.
         */
        const val BADGE_VERTICAL_OFFSET_DP = 6
        /**
         * Used as the lookup id when tabIdMap has no entry, so setCheckedItem's findItem then
         * matches no item and nothing is checked.
         */
        const val BOTTOM_NAV_INDEX_ITEM_UNDEFINED = -1

        private const val DECODE_KEY = -2030366073554482060L
        private val decoderBytes = byteArrayOf()

        // Decodes an encoded string through the runtime classes resolved by ClassResolver
        private fun decodeString(seed: Int, chars: CharArray): String {
            // Two passes share one DecoderState: the first stores a masked reflective result for
            // each input char, and the second turns each stored long into a char.
            val state = DecoderState()
            state.seed = seed
            val values = LongArray(chars.size)
            state.index = 0
            // The loop never increments the index itself; it relies on advance to move state.index
            // forward through the reflective call.
            while (state.index < chars.size) {
                val index = state.index
                val mixed = unwrapped {
                    (ClassResolver.resolve(533, 16823.toChar(), 26) as Class<*>)
                        .getMethod(
                            methodName(0, 0, 1),
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        .invoke(null, chars[index].code, state, state) as Long
                }
                values[index] = mixed xor (DECODE_KEY xor 0x191a66bcded5f4e3L)
                advance(state)
            }
            val decoded = CharArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                // Only the low 16 bits of each stored value survive the conversion to Char.
                decoded[state.index] = values[state.index].toInt().toChar()
                advance(state)
            }
            return String(decoded)
        }

        private fun advance(state: DecoderState) {
            unwrapped {
                (ClassResolver.resolve(259, 0.toChar(), 55) as Class<*>)
                    .getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                    .invoke(null, state, state)
            }
        }

        /**
         * The result has size * 4 + 1 bytes. With size 0 the loop returns right after writing the
         * starting byte, so decoderBytes is never read.
         */
        private fun methodName(position: Int, size: Int, code: Int): String {
            var value = code * 3 + 103
            var index = position * 3 + 4
            val length = size * 4 + 1
            val bytes = ByteArray(length)
            var written = 0
            while (true) {
                bytes[written] = value.toByte()
                if (++written == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += decoderBytes[index++]
            }
        }

        // Rethrows the cause of a failed reflective call
        private inline fun <T> unwrapped(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // If the thrown error has no cause, it is rethrown unchanged.
                throw e.cause ?: e
            }
    }

    /**
     * Scoped to this fragment, so the menu, list-state and badge LiveData live as long as the
     * fragment does.
     */
    val viewModel: BottomNavigationViewModel by viewModels()

    /**
     * Assigned in onCreateView; the destination listener checks isInitialized before touching it.
     */
    lateinit var bottomNavigationView: BottomNavigationView
    private var snackbarContainer: CoordinatorLayout? = null
    private var snackbar: Snackbar? = null
    /**
     * Stay 0 until themeViews calls the badge setters, so a badge shown before theming gets those
     * values.
     */
    private var badgeBackgroundColor: Int = 0
    private var badgeTextColor: Int = 0

    private val contrastModeHelper: ContrastModeHelper = Injector.contrastModeHelper()
    @JvmField
    val espressoIdlingResource = Injector.espressoIdlingResource()

    /**
     * The first block handles the home destinations. The second block maps a nav doc's
     * bottomNavIndex through tabIdMap to a menu item id.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, bundle ->
            listOf(
                R.id.fragment_home,
                R.id.fragment_offline_home
            ).apply {
                if (contains(destination.id)) {
                    BottomNavigationViewModel.currentFragmentId = destination.id
                    // first() is always fragment_home, so reaching the offline home also checks
                    // the home tab.
                    setCheckedItem(first())
                }
            }
            // Check the bottom nav item that belongs to the destination's nav doc
            val navDoc = bundle?.getSerializable("nav_doc")
            if (navDoc is NavDoc && ::bottomNavigationView.isInitialized) {
                setCheckedItem(
                    BottomNavigationViewModel.tabIdMap[navDoc.bottomNavIndex]
                )
            }
        }

    /**
     * Any broadcast matching the NAV_EVENT filter hides the current snackbar.
     */
    private val navEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissSnackbar()
        }
    }

    /**
     * Reads the navigations map from a store snapshot and converts the entry stored under the
     * decoded key into a BottomNavDoc with the shared ObjectMapper. The result is installed both
     * as the fragment's nav doc and in its arguments.
     */
    private fun setupNavDoc() {
        val documents = NavigationStore.instance.snapshot().navigations()
        val navDoc = ObjectMapperFactory.getObjectMapper()
            .convertValue(documents[decodeString(28723, charArrayOf()).intern()], BottomNavDoc::class.java)
        setNavDoc(navDoc)
        setArgumentsNavDoc(navDoc)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupNavDoc()
        super.onCreate(savedInstanceState)

        // Registered once per fragment instance, not per view.
        viewModel.registerNavReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before inflation so the base class treats this fragment as having no toolbar.
        hasToolbar = false

        val root = inflater.inflate(2131624094, container, false)

        bottomNavigationView = root.findViewById(R.id.bottom_navigation)
        snackbarContainer = root.findViewById(R.id.snackbarContainer)

        // Listen for nav events through local broadcaster
        val lbm = LocalBroadcastManager.getInstance(requireContext())
        // Registered per view and unregistered in onDestroyView, so each view creation adds
        // exactly one registration.
        lbm.registerReceiver(navEventReceiver, IntentFilter(NAV_EVENT))

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        subscribe()
        themeViews()
        // The bottom padding becomes the padding given to the callback plus the bottom system
        // inset; for example, 8 px plus 48 px gives 56 px.
        applyInsetsWithPadding(bottomNavigationView) { navBar, insets, padding ->
            navBar.updatePadding(bottom = padding.bottom + insets.systemWindowInsetBottom)
        }

        (activity as? PrireRoActivity)?.let {
            // Paired with the removal in onDestroyView, so the listener stays attached only while
            // a view exists.
            it.navController?.addOnDestinationChangedListener(destinationChangedListener)
        }
    }

    private fun subscribe() {
        with(viewModel) {
            getListState().observe(viewLifecycleOwner) { items ->
                // The states only apply when they match the items in the menu
                items.takeIf { it.size == bottomNavigationView.menu.size() }?.forEach {
                    val isActive = it is BottomNavigationViewModel.Enabled
                    bottomNavigationView.menu.getItem(it.position).isEnabled = isActive
                    bottomNavigationView.menu.getItem(it.position).isCheckable = isActive
                }
            }
            getBadgeEvents().observe(viewLifecycleOwner) { data ->
                val menuItemId = BottomNavigationViewModel.tabIdMap[data.position] ?: data.position
                // Every event other than Show removes the badge, including any event kinds added
                // later.
                when (data.event) {
                    BottomNavigationViewModel.BadgeEvent.Event.Show -> showBadge(menuItemId, data.value)
                    else -> removeBadge(menuItemId)
                }
            }
            getLiveEvent().observe(viewLifecycleOwner) {
                clearBottomBarMenu()
            }
            // Items are appended to whatever the menu already holds; only getLiveEvent, onNotify
            // and onDocumentChanged clear it. Listeners are installed after the items exist, and
            // then the selected position's tab is checked.
            getMenuItems().observe(viewLifecycleOwner) { items ->
                items.forEach {
                    addBottomBarItem(it)
                }
                initListeners()
                setCheckedItem(BottomNavigationViewModel.tabIdMap[getSelectedPosition()])
            }
        }
    }

    private fun setCheckedItem(sectionNumber: Int?) {
        // findItem returns null when no item has the id, and the safe call then skips checking.
        bottomNavigationView.menu.findItem(sectionNumber ?: BOTTOM_NAV_INDEX_ITEM_UNDEFINED)?.apply { isChecked = true }
    }

    private fun initListeners() {
        // Identifies the item by its title text. The Boolean from selectItem decides whether the
        // bar shows the item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener {
            viewModel.selectItem(it.title.toString())
        }

        bottomNavigationView.setOnNavigationItemReselectedListener {
            try {
                // Reselecting the home tab only pops back to it when the helper allows it
                val handled = if (it.itemId == R.id.fragment_home) {
                    !Injector.homeNavHelper().canPopToHome()
                } else {
                    false
                }
                if (!handled) {
                    // Pops to the destination whose id equals the menu item id. Passing false
                    // keeps that destination on top instead of removing it.
                    NavHostFragment.findNavController(this)
                        .popBackStack(it.itemId, false)
                }
            } catch (e: Exception) {
                // Failures from the helper or from navigation are reported, not rethrown, so
                // reselection can never crash the fragment.
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Undoes onViewCreated and onCreateView in the reverse order: the destination listener, then
     * the bar listeners, then the local receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? PrireRoActivity)?.let {
            it.navController?.removeOnDestinationChangedListener(destinationChangedListener)
        }

        unregisterListeners()

        // Stop listening for nav events through local broadcaster
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(navEventReceiver)
    }

    private fun unregisterListeners() {
        bottomNavigationView.setOnNavigationItemSelectedListener(null)
        bottomNavigationView.setOnNavigationItemReselectedListener(null)
    }

    /**
     * Both callbacks route to this fragment's handlers, which clear the menu and reload the items.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : AppReloadReceiver() {
            override fun onNotify() {
                this@BottomNavigationNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDocs: List<HashMap<String, Any?>>) {
                this@BottomNavigationNavFragment.onDocumentChanged(changedDocs)
            }
        }
    }

    protected fun onDocumentChanged(changedDocs: List<HashMap<String, Any?>>) {
        clearBottomBarMenu()
        // The reloaded items arrive through the getMenuItems observer, which repopulates the menu
        // that was just cleared.
        viewModel.reloadItems()
    }

    protected fun onNotify() {
        clearBottomBarMenu()
        viewModel.reloadItems()
    }

    /**
     * Adds the nav doc's id, so changes to that document trigger this fragment's reload receiver.
     */
    override fun getReloadTriggers(): ReloadTriggers {
        val reloadTriggers = super.getReloadTriggers()
        navDoc?.let {
            reloadTriggers.addDocId(it.id)
        }
        return reloadTriggers
    }

    fun displaySnackbar(
        message: String?,
        length: Int,
        showActionCallback: BaseTransientBottomBar.BaseCallback<Snackbar>?
    ) {
        // Requires the view to exist and a non-null message; otherwise the !! assertions throw.
        // The optional callback is attached before show.
        val snackbar = Snackbar.make(snackbarContainer!!, message!!, length).apply {
            if (showActionCallback != null) {
                addCallback(showActionCallback)
            }
            show()
        }

        // Only the latest snackbar is kept, so dismissSnackbar can reach only that one.
        this.snackbar = snackbar
    }

    private fun dismissSnackbar() {
        snackbar ?: return
        if (snackbar!!.isShownOrQueued) {
            snackbar!!.dismiss()
        }
    }

    /**
     * Clear failures are reported and swallowed, so a reload still goes on to call reloadItems.
     */
    private fun clearBottomBarMenu() {
        try {
            bottomNavigationView.menu.clear()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    private fun addBottomBarItem(item: BottomNavItem) {
        // Show maximum of 5 items in the bottom nav menu bar
        if (bottomNavigationView.menu.size() < 5) {
            // Items past the fifth are skipped without notice. The position must have a tabIdMap
            // entry or the !! throws.
            val itemId = BottomNavigationViewModel.tabIdMap[item.position]!!
            val menuItem: MenuItem =
                bottomNavigationView.menu.add(0, itemId, item.position, item.title)

            // The existing list state applies only when its count matches the number of menu
            // items; its entry at the item's position then sets the enabled and checkable flags.
            viewModel.getListState().value
                ?.takeIf { it.size == viewModel.getMenuItems().value?.size }
                ?.getOrNull(item.position)
                ?.apply {
                    menuItem.isEnabled = this is BottomNavigationViewModel.Enabled
                    menuItem.isCheckable = this is BottomNavigationViewModel.Enabled
                }

            // Load the menu item icon
            ImageLoader.loadDrawable(item.imgUrl, requireContext(), listener = object : ImageLoader.ImageLoadListener() {
                override fun onLoadingComplete(resource: Drawable?) {
                    super.onLoadingComplete(resource)
                    activity?.runOnUiThread {
                        menuItem.icon = resource
                    }
                }

                override fun onLoadingFailed(e: Exception?) {
                    super.onLoadingFailed(e)
                }
            })
        }
    }

    /**
     * Any appearance other than Default uses the contrast palette; the Default appearance uses the
     * nav doc's theme directives.
     */
    fun themeViews() {
        // Bottom navigation bar
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            themeViewsForContrastMode()
        } else {
            themeViewsForDefaultMode()
        }
    }

    // Conrast Mode
    private fun themeViewsForContrastMode() {
        // background
        val backgroundColor =
            contrastModeHelper.getColor(ContrastModeColor.Background3)
        // The status bar takes the same color as the bar.
        setBottomBarBackgroundColor(backgroundColor)
        (activity as? PrireRoActivity)?.updateStatusBarColor(backgroundColor)

        // badge
        setBadgeBackgroundColor(backgroundColor)
        setBadgeTextColor(
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        )

        // icon tint color and text color
        val iconColor = contrastModeHelper.getColor(ContrastModeColor.Primary)
        val fadedIconColor = contrastModeHelper.getColor(ContrastModeColor.Foreground2)
        // Checked items take Primary, unchecked items take Foreground2, and disabled items take a
        // half-alpha Foreground2.
        setBottomBarColor(iconColor, fadedIconColor)
    }

    // Default Mode
    private fun themeViewsForDefaultMode() {
        val octopus = ThemeHelper.getInstance()
        val navThemeDirectives = navThemeDirectives.path("navigation_tab_bar") ?: return

        // background
        if (navThemeDirectives.has("background_color")) {
            // When parseColor gives null, the bar falls back to white through
            // setBottomBarBackgroundColor.
            val color: Int? = octopus.parseColor(
                navThemeDirectives.path("background_color").asText()
            )
            setBottomBarBackgroundColor(color)
            (activity as? PrireRoActivity)?.updateStatusBarColor(color ?: Color.WHITE)
        }

        // badge
        if (navThemeDirectives.has("badge_background")) {
            val color: Int? = octopus.parseColor(
                navThemeDirectives.path("badge_background").asText()
            )

            setBadgeBackgroundColor(color)
        }
        if (navThemeDirectives.has("badge_text")) {
            val color: Int? = octopus.parseColor(
                navThemeDirectives.path("badge_text").asText()
            )
            setBadgeTextColor(color)
        }

        // icon tint color and text color
        if (navThemeDirectives.has("item_active")
            && navThemeDirectives.has("item_inactive")
        ) {
            val iconColor: Int? = octopus.parseColor(
                navThemeDirectives.path("item_active").asText()
            )
            val fadedIconColor: Int? = octopus.parseColor(
                navThemeDirectives.path("item_inactive").asText()
            )
            setBottomBarColor(iconColor, fadedIconColor)
        }
    }

    fun showBadge(menuItemId: Int, badgeValue: Int) {
        // Reuses the item's badge if one exists, so repeated events update the same badge.
        val badgeDrawable = bottomNavigationView.getOrCreateBadge(menuItemId)

        // Uses the system display density, not the fragment context's.
        val density = Resources.getSystem().displayMetrics.density
        badgeDrawable.verticalOffset = (BADGE_VERTICAL_OFFSET_DP * density).toInt()

        badgeDrawable.backgroundColor = badgeBackgroundColor
        badgeDrawable.badgeTextColor = badgeTextColor
        // A zero or negative value leaves any number already on the badge; a newly created badge
        // then has no number.
        if (badgeValue > 0) {
            badgeDrawable.number = badgeValue
        }
    }

    fun removeBadge(menuItemId: Int) {
        bottomNavigationView.removeBadge(menuItemId)
    }

    fun setBottomBarBackgroundColor(@ColorInt color: Int?) {
        bottomNavigationView.setBackgroundColor(color ?: Color.WHITE)
    }

    fun setBadgeBackgroundColor(@ColorInt color: Int?) {
        // A null color falls back to red, which differs from the white default used for the bar
        // and badge text.
        this.badgeBackgroundColor = color ?: Color.RED
    }

    fun setBadgeTextColor(@ColorInt color: Int?) {
        this.badgeTextColor = color ?: Color.WHITE
    }

    /**
     * Colors of the icon and text for the disabled, checked and unchecked bar items
     */
    fun setBottomBarColor(iconColor: Int?, fadedIconColor: Int?) {
        // If either color is null, the current tints stay as they are.
        if (iconColor != null && fadedIconColor != null) {
            // ColorStateList uses the first state set that matches. A disabled item therefore
            // takes the faded color even when it is checked.
            val colorStates = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )

            // An alpha of 128 out of 255 makes the disabled color about 50% opaque.
            val colors = intArrayOf(
                ColorUtils.setAlphaComponent(fadedIconColor, 128),
                iconColor,
                fadedIconColor
            )

            val colorStateList = ColorStateList(colorStates, colors)

            bottomNavigationView.itemIconTintList = colorStateList
            bottomNavigationView.itemTextColor = colorStateList
        }
    }

    /**
     * A no-op; reloads are handled through the receiver from getAppReloadReceiver.
     */
    override fun onReloadTriggered() {}

    override fun providesOptionsMenu(): Boolean = false
}
