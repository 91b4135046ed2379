/*
 * Hosts a QR scanner screen made of a camera child fragment, a tabbed view pager of scanner
 * screens and a bottom sheet that shows scan results. ScannerViewModel drives it through two
 * flows. Its state flow sets the title, the tab visibility, the pager contents and the sheet
 * position. Its scanResults flow rebuilds the sheet header and, when a result carries a nav
 * document, adds a nav child fragment. User actions go back to the view model as events: page
 * selection, sheet drags, header taps and the close button. Binding and bottomSheetBehavior are
 * set in onViewCreated, and the flows and listeners rely on them from that point until
 * onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.contrastModeHelper
import com.prirero.android.fragments.themeHelper
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.navDocOf
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BottomSheetVisibility.COLLAPSED
import com.prirero.android.modules.qrscanner.BottomSheetVisibility.EXPANDED
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import o.DatadogUserInfoProvider
import common.DocumentCache as DocumentStore
import o.ErrorReporter
import shared.NavArguments
import app.CollapseBottomSheet
import app.DismissBottomSheet
import app.ExpandBottomSheet
import app.ScannerTabSelected
import app.ScannerViewModel
import com.prirero.android.models.navdoc.navDirectionsType

class ScannerNavFragment : NavFrg<ScannerNavDoc>(R.layout.fragment_scanner_nav) {
    /**
     * Backing field for binding; it is non-null only between onViewCreated and onDestroyView, and
     * the binding getter throws outside that window.
     */
    private var _binding: FragmentScannerNavBinding? = null

    /**
     * Built by ScannerViewModel.Factory from this fragment and its arguments; the same instance is
     * handed to the camera, QR and overlay child fragments through withViewModel.
     */
    internal val viewModel: ScannerViewModel by viewModels(factoryProducer = { ScannerViewModel.Factory(this, arguments) })
    internal val binding get() = _binding!!

    /**
     * Kept so that its change registration can be undone when the header is replaced or the view
     * is destroyed.
     */
    private var blockCreator: BlockCreator<*, *, *>? = null

    private var adapter: ScreenPagerAdapter? = null

    /**
     * Checked in onCreateView so a recreated view on the same fragment instance does not add a
     * second camera fragment.
     */
    private var cameraFragment: ScannerCameraFragment? = null

    /**
     * A selected tab gets a rounded drawable filled with the theme background colour and bordered
     * in qrscanner_background; unselecting resets it to a flat qrscanner_background fill, which
     * drops the border.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                it.view?.let { view ->
                    val selectedTabBackgroundColor: Int = Themer.backgroundColor("", NullNode.getInstance(), null)!!
                    val selectedTabBorderColor = ResourcesCompat.getColor(requireContext().resources, R.color.qrscanner_background, null)
                    view.setBackgroundDrawable(createRounderCornersDrawable(selectedTabBackgroundColor, selectedTabBorderColor))
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.view?.setBackgroundColor(ResourcesCompat.getColor(requireContext().resources, R.color.qrscanner_background, null))
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // We don't handle reselection
        }
    }

    private fun addCameraFragment() {
        val camera = ScannerCameraFragment().apply {
            withViewModel(viewModel)
        }

        // commitNow runs the transaction synchronously, so the camera fragment is already attached
        // when cameraFragment is assigned.
        childFragmentManager.commitNow {
            add(R.id.cameraContainer, camera)
        }

        cameraFragment = camera
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_scanner_nav)

        // The camera fragment is added once the current main-thread work is done.
        if (cameraFragment == null) {
            Handler(Looper.getMainLooper()).post {
                addCameraFragment()
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerNavBinding.bind(view)

        // Banner
        binding.offlineBanner.takeIf { DatadogUserInfoProvider.networkStateMonitor().isOffline() }?.apply {
            // The offline banner is composed only if the device is offline when the view is
            // created; its composition is disposed together with the view tree's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                OfflineBannerContent.content()
            }
        }

        // listeners
        initListeners(binding)
        binding.tabs.addOnTabSelectedListener(tabSelectedListener)

        // Colours pair with colorStates by index: selected tabs use the theme's navigation bar
        // title font colour, falling back to white, and other enabled tabs use the fixed colour.
        val colorSelected = intArrayOf(
            themeHelper.parseColor(themeHelper.currentTheme().default.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE),
            Color.parseColor("#18191A")
        )

        // ColorStateList takes the first matching state set, and a selected tab is also enabled,
        // so the selected entry must come first.
        val colorStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled))
        binding.tabs.tabTextColors = ColorStateList(colorStates, colorSelected)

        binding.pager.addOnPageChangeListener(pageChangeListener)

        // Tabs
        binding.tabs.setupWithViewPager(binding.pager)
        binding.bottomSheet.bottomSheetFrame.background = createBottomSheetBackground()
        // The behaviour is attached to the nested scroll view and starts hideable so the HIDDEN
        // state is allowed; each scan result later overrides isHideable.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.bottomSheetNestedScrollView).apply {
            isHideable = true
            addBottomSheetCallback(bottomSheetCallback)
        }

        // launchWhenStarted pauses collection while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.scanResults.collect { result ->
                bottomSheetBehavior?.isHideable = result.isDismissable
                binding.bottomSheet.closeSheetButton.isVisible = result.isDismissable

                openBottomSheet(result)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The first onEach runs on every emission. map plus distinctUntilChanged rebuild the
            // pager only when the screen list changes, so a title-only change keeps the current
            // adapter.
            viewModel.state
                .onEach { state ->
                    binding.tabs.isVisible = state.scannerScreens.size > 1

                    val title = state.title
                    if (title != null) {
                        setTitle(trHelper.translate(title))
                    } else {
                        // With no title in the state, the overridden setTitle applies the
                        // translated I18N_NAV_TITLE.
                        setTitle()
                    }

                    handle(state.bottomSheetVisibility)
                }
                .map { it.scannerScreens }
                .distinctUntilChanged()
                .onEach { screens ->
                    showViewPager(screens)
                    binding.tabs.isVisible = screens.size > 1
                }
                .launchIn(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // onSlide and the other listeners read binding, so they are detached before _binding is
        // cleared below.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)

        // unregisters card block auto updating
        blockCreator?.unregisterFromChanges()

        binding.bottomSheet.closeSheetButton.setOnClickListener(null)
        binding.bottomSheet.header.setOnClickListener(null)
        binding.pager.removeOnPageChangeListener(pageChangeListener)

        // Clearing the adapter and unlinking the tabs drop the pager's references to the child
        // fragments and to the tab layout before the binding goes.
        binding.pager.adapter = null
        binding.tabs.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabs.setupWithViewPager(null)
        _binding = null
    }

    override fun onReloadTriggered() {
        // Nothing to reload
    }

    override fun setTitle() {
        super.setTitle()
        setTitle(trHelper.translate(I18N_NAV_TITLE))
    }

    override fun getViewName(): String {
        return "scanner"
    }

    /**
     * Maps settled sheet states to view model events; dragging, settling and other states send
     * nothing. HIDDEN first removes the tagged nav child fragment synchronously, then sends
     * DismissBottomSheet.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                viewModel.onEvent(ExpandBottomSheet)
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                viewModel.onEvent(CollapseBottomSheet)
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                val fragment = childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)
                if (fragment != null) {
                    childFragmentManager.commitNow { remove(fragment) }
                }
                viewModel.onEvent(DismissBottomSheet)
            }
        }

        // slideOffset runs from 0 when collapsed to 1 when expanded, so the header fades out as
        // the nav fades in; an offset of 0.25 gives header alpha 0.75 and nav alpha 0.25.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            with(binding.bottomSheet) {
                header.alpha = 1 - slideOffset
                nav.alpha = slideOffset
            }
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // We're not interested in scrolling
        }

        // The selected page index is forwarded unchanged, matching the order of the screens list
        // given to the adapter.
        override fun onPageSelected(position: Int) {
            viewModel.onEvent(ScannerTabSelected(position))
        }

        override fun onPageScrollStateChanged(state: Int) {
            // We're not interested in state changes
        }
    }

    /**
     * The tab bottom margin is 106 dp while the sheet is collapsed or expanded and 42 dp when it
     * is hidden, animated by beginDelayedTransition. The margin is converted with the system
     * density: at 2.0 that is 212 px or 84 px. The sheet is then moved to the matching behaviour
     * state.
     */
    internal fun handle(sheet: BottomSheetVisibility) {
        TransitionManager.beginDelayedTransition(binding.tabs)
        binding.tabs.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = if (listOf(COLLAPSED, EXPANDED).contains(sheet)) {
                106f * Resources.getSystem().displayMetrics.density
            } else {
                42f * Resources.getSystem().displayMetrics.density
            }.toInt()
        }

        bottomSheetBehavior?.apply {
            state = when (sheet) {
                COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
                EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
                BottomSheetVisibility.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * A header tap expands only when the sheet is draggable, which openBottomSheet sets only for
     * results that carry a nav; the close button always sends a dismiss.
     */
    private fun initListeners(binding: FragmentScannerNavBinding) {
        with(binding.bottomSheet) {
            header.setOnClickListener {
                if (bottomSheetBehavior?.isDraggable == true) {
                    viewModel.onEvent(ExpandBottomSheet)
                }
            }

            closeSheetButton.setOnClickListener {
                viewModel.onEvent(DismissBottomSheet)
            }
        }
    }

    /**
     * Each call creates a fresh adapter over childFragmentManager and shows the pager; tabs appear
     * only for two or more screens.
     */
    internal fun showViewPager(screens: List<ScannerScreen>) {
        adapter = ScreenPagerAdapter(screens, childFragmentManager)

        with(binding) {
            pager.isVisible = true
            tabs.isVisible = screens.size > 1
            pager.adapter = adapter
        }
    }

    /**
     * Each screen type maps to one lazily built child fragment per adapter, wired to the parent's
     * view model; page titles are the translated titleKey of each screen.
     */
    inner class ScreenPagerAdapter(private val screens: List<ScannerScreen>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private val qrFragment by lazy {
            ScannerQrFragment().apply { withViewModel(viewModel) }
        }
        private val overlayFragment by lazy {
            ScannerOverlayFragment().apply { withViewModel(viewModel) }
        }

        override fun getItem(position: Int): Fragment {
            return when (screens[position]) {
                ScannerScreen.Scan -> overlayFragment
                ScannerScreen.QR -> qrFragment
            }
        }

        override fun getCount(): Int {
            return screens.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return trHelper.translate(screens[position].titleKey)
        }
    }

    /**
     * Any earlier nav fragment is removed first, so at most one fragment carries the tag. With a
     * nav the sheet loads it and becomes draggable; without one dragging is turned off.
     */
    internal fun openBottomSheet(result: ScanResult) {
        childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let {
            childFragmentManager.commitNow { remove(it) }
        }
        addHeaderLayout(result)

        result.nav?.let { navDoc ->
            loadNavFragment(navDoc)
            bottomSheetBehavior?.isDraggable = true
        } ?: run {
            bottomSheetBehavior?.isDraggable = false
        }
    }

    /**
     * Replaces the bottom sheet header with the header card block of the scan result.
     */
    private fun addHeaderLayout(scanResult: ScanResult) {
        // The previous creator is unregistered before replacement so it stops updating a block
        // view that is about to be removed.
        blockCreator?.unregisterFromChanges()
        binding.bottomSheet.header.removeAllViews()
        val blockData = scanResult.headerCardBlock

        // The chain creates the block view inside the header, registers reload triggers and starts
        // the lazy data load. Setup and theming run only in the loaded callback, while the view
        // itself is added to the header at once.
        blockCreator = blockData.newBlockCreator
            .createNewBlockView(binding.bottomSheet.header as ViewGroup, 1)
            .registerReloadTriggers()
            .also { creator: BlockCreator<*, *, *> ->
                creator.loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener {
                    override fun onBlockDataLoaded() {
                        creator.setupBlockView()
                            .themeBlockView()
                    }
                })
                binding.bottomSheet.header.addView(creator.getViewHolder().blockView as View)
            }
    }

    /**
     * Shows the nav of the scan result in the bottom sheet.
     */
    private fun loadNavFragment(nav: HashMap<String, Any>) {
        // The stored nav document is combined with the given nav, whose values take precedence.
        val storedNav = DocumentStore.current().documents()[nav["_id"] as String?]!! as Map<String, Any>
        // The stored document is copied first and the given nav second. For example, stored
        // {title: A, x: 1} with nav {title: B} gives {title: B, x: 1}.
        val combinedNav = hashMapOf<String, Any>()
        combinedNav.putAll(storedNav)
        combinedNav.putAll(nav)

        displayNavFragment(combinedNav)
    }

    /**
     * The fragment class comes from the nav document's navDirectionsType; if it is not a Fragment
     * class, nothing is added. The tag lets openBottomSheet and the HIDDEN callback find the
     * fragment and remove it. Any exception is reported and swallowed, leaving the sheet without a
     * nav fragment.
     */
    private fun displayNavFragment(doc: Map<String, Any>) {
        try {
            val navDoc = navDocOf(doc)
            val fragmentClass = navDoc.navDirectionsType.fragmentClass as? Class<out Fragment> ?: return
            childFragmentManager.commitNow {
                add(R.id.nav, fragmentClass, NavArguments.create(navDoc, false, false, false), BOTTOM_SHEET_FRAGMENT_TAG)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    private fun createRounderCornersDrawable(colorTaskbarItemsSelected: Int, borderColor: Int): Drawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // GradientDrawable takes an x and y radius per corner, in pixels, so all four corners get
        // an 8 px radius; the stroke is 3 px wide.
        shape.cornerRadii = floatArrayOf(8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f)
        shape.setColor(colorTaskbarItemsSelected)
        shape.setStroke(3, borderColor) // seting border stroke

        return shape
    }

    private fun createBottomSheetBackground(): Drawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadii = floatArrayOf(16f, 16f, 16f, 16f, 16f, 16f, 16f, 16f)
        // White is used in the default appearance; any other contrast mode uses its Background3
        // colour.
        val bgColor = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            Color.WHITE
        } else {
            contrastModeHelper.getColor(ContrastModeColor.Background3)
        }
        shape.setColor(bgColor)

        return shape
    }

    /**
     * The title key is translated in setTitle, and the tag marks the single nav child fragment of
     * the bottom sheet.
     */
    companion object {
        const val I18N_NAV_TITLE = "section_title.scan"
        private const val BOTTOM_SHEET_FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG"
    }

    /**
     * Assigned in onViewCreated; until then the safe calls in handle and openBottomSheet leave the
     * sheet untouched.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
}
