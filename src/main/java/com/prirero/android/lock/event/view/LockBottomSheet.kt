/*
 * Bottom sheet dialog that shows a scan result. A header block is always shown, and a nav fragment
 * is added when the result carries a nav map. onCreateView reads the ScanResult from arguments,
 * inflates the layout and registers listeners. When the dialog is shown, the sheet behaviour is
 * fetched and the header block is built. The header's first real height then becomes the peek
 * height, and the initial state and hideability are set from the arguments. With a nav, the header
 * and nav cross-fade as the sheet slides. bottomSheetBehavior stays null until the dialog is
 * shown, so the header and close-button handlers depend on that order.
 */
package com.prirero.android.lock.event.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.navDocOf
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import common.DocumentCache as AppRegistry
import core.FragmentTransactionBuilder
import o.ErrorLogger as Logger
import shared.NavArguments
import core.FragmentTransactionBuilder as NavFragmentTransaction
import o.DatadogUserInfoProvider as ServiceLocator
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.NotImplementedError
import com.prirero.android.models.navdoc.navDirectionsType

open class LockBottomSheet : BottomSheetDialogFragment() {

    /**
     * Has no members, and listener is only ever null-checked.
     */
    interface Listener

    var listener: Listener? = null

    /**
     * Must be non-null by the time the dialog is shown, because the show listener and resultHasNav
     * dereference it with !!.
     */
    private var scanResult: ScanResult? = null
    private lateinit var headerLayout: FrameLayout
    private lateinit var navLayout: FrameLayout
    private lateinit var closeSheetButton: ImageButton

    /**
     * Assigned in the show listener and null before that.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = object : BottomSheetDialog(
            requireActivity(),
            theme
        ) {
            // super is never called, so the back key neither cancels nor dismisses the sheet.
            override fun onBackPressed() {
                if (listener != null) {
                    val currentListener = listener
                }
            }
        }
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // disables overlay shade

        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument leaves scanResult null.
        if (arguments != null && arguments!!.getSerializable(EXTRA_SCAN_RESULT) != null) {
            scanResult = arguments!!.getSerializable(EXTRA_SCAN_RESULT) as ScanResult?
        }

        //Manually inflate view and pass true to attachToRoot
        val view = inflater.inflate(R.layout.dialog_scanner_bottom_sheet, container, true) as ViewGroup
        headerLayout = view.findViewById(R.id.header)
        navLayout = view.findViewById(R.id.nav)
        closeSheetButton = view.findViewById(R.id.closeSheetButton)

        // dialog already exists here because DialogFragment builds it in onCreateDialog before
        // onCreateView.
        initListeners()
        return view
    }

    private fun initListeners() {
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    private fun initHeaderListener() {

        headerLayout.setOnClickListener {
            // A click before the dialog is shown is ignored, and the sheet expands only when there
            // is a nav to reveal.
            if (bottomSheetBehavior == null) return@setOnClickListener

            if (resultHasNav()) {
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun initButtonListener() {

        closeSheetButton.setOnClickListener {
            // Expanded goes to collapsed, and collapsed goes to hidden only if the sheet is
            // hideable. Dragging and settling states are ignored. A click before the dialog is
            // shown throws on !!.
            when (bottomSheetBehavior!!.state) {
                BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED ->
                    if (bottomSheetBehavior!!.isHideable) {
                        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                    }
            }
        }
    }

    private fun initDialogListener() {

        // Runs each time the dialog is shown, fetching the behaviour again and adding a fresh
        // header block.
        dialog!!.setOnShowListener { di ->
            bottomSheetBehavior = BottomSheetBehavior.from(
                (di as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            )

            //Create Header view
            val creator = scanResult!!.headerCardBlock.newBlockCreator.createNewBlockView(headerLayout, 1).registerReloadTriggers()

            // Setup and theming run in the callback, after the lazy block data has loaded.
            creator.loadLazyBlockData {
                creator
                    .setupBlockView()
                    .themeBlockView()
            }
            val blockView = creator.viewHolder.blockView

            // Layout block to access view dimension
            blockView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    //Ignore layout callbacks without a size or without a height change
                    if (v.height == 0 || v.height == oldBottom - oldTop) return

                    // Removing the listener applies peek height and initial state only once, so
                    // later layout passes do not reset a state the user dragged to. For example, a
                    // header laid out at 240 px gives peekHeight 240, so the collapsed sheet shows
                    // only the header.
                    blockView.removeOnLayoutChangeListener(this)

                    // Define the view inside the collapsed field
                    bottomSheetBehavior!!.peekHeight = v.height

                    // Set the initial state of the BottomSheet
                    bottomSheetBehavior!!.state = arguments!!.getInt(EXTRA_STATE, BottomSheetBehavior.STATE_COLLAPSED)
                    // The sheet is hideable when EXTRA_DISMISSABLE is absent.
                    bottomSheetBehavior!!.isHideable = arguments!!.getBoolean(EXTRA_DISMISSABLE, true)
                }
            })

            // The view is added after the listener is attached, so its first layout pass is seen.
            headerLayout.addView(blockView)

            // Without a nav no callback is set, so the hidden state does not lead to dismiss()
            // through this path.
            if (resultHasNav()) {
                //Add sheet callback action
                bottomSheetBehavior!!
                    .apply {
                        setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                // The visible layer is brought to front so it receives touches.
                                // Collapsed shows the header and expanded shows the nav.
                                when (newState) {
                                    BottomSheetBehavior.STATE_HIDDEN -> {
                                        listener?.let {}
                                        this@LockBottomSheet.dismiss()
                                    }
                                    BottomSheetBehavior.STATE_COLLAPSED -> {
                                        headerLayout.alpha = 1f
                                        navLayout.alpha = 0f
                                        headerLayout.bringToFront()
                                    }
                                    BottomSheetBehavior.STATE_EXPANDED -> {
                                        navLayout.bringToFront()
                                        headerLayout.alpha = 0f
                                        navLayout.alpha = 1f
                                    }
                                }
                            }

                            // Cross-fade: at slideOffset 0.25 the header alpha is 0.75 and the nav
                            // alpha is 0.25, and at 1 only the nav is visible.
                            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                                headerLayout.alpha = 1 - slideOffset
                                navLayout.alpha = slideOffset
                            }
                        })
                    }

                loadNav(scanResult!!.nav!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        disableDismissWhenTouchOutside()
    }

    /**
     * Clears the click listener on the dialog's touch_outside view so that taps outside do not
     * cancel the sheet. onStart runs this again on every start.
     */
    private fun disableDismissWhenTouchOutside() {
        dialog!!.window!!.decorView.findViewById<View>(R.id.touch_outside).setOnClickListener(null)
    }

    private fun resultHasNav(): Boolean {
        return scanResult!!.nav != null
    }

    private fun loadNav(map: HashMap<String, Any>) {

        val cachedNavs = AppRegistry.current().documents()

        val id = map["_id"] as String?

        if (cachedNavs.containsKey(id)) {
            val cloneMap = HashMap<String, Any>()
            cloneMap.putAll(cachedNavs[id]!!)
            displayNav(cloneMap)
            return
        }

        val sheet = this
        object : AsyncTask<Void, Void, Map<*, *>>() {

            override fun doInBackground(vararg args: Void): Map<*, *> {
                throw NotImplementedError("Need to execute appScripts with return value")
            }

            override fun onSuccess(map: Map<*, *>) {
                sheet.displayNav(map)
            }

            /**
             * On failure the error is only logged, and the sheet keeps showing only the header.
             */
            override fun onError(error: Throwable) {
                Logger.log(Exception(error), "Exception while loading nav for Scanner Bottom Sheet")
            }
        }.execute()
    }

    private fun displayNav(map: Map<*, *>) {
        try {
            val doc = navDocOf(map)

            // The title is replaced with the translated scan title only when a target fragment is
            // set.
            if (targetFragment != null) {
                doc.title = ServiceLocator.localization().translate("section_title.scan")
            }

            val fragment: NavFragment<*, *>
            try {
                // The fragment class comes from the document and is created reflectively.
                // IllegalStateException returns without logging, while other exceptions reach the
                // outer catch and are logged.
                val fragmentClass = doc.navDirectionsType.fragmentClass
                fragment = fragmentClass.newInstance() as NavFragment<*, *>

                fragment.arguments = NavArguments.create(doc, false, false, false)
            } catch (e: IllegalStateException) {
                return
            }

            val fm = childFragmentManager
            val transaction: FragmentTransactionBuilder = NavFragmentTransaction(fm)
            // Adding through childFragmentManager into the nav container ties the nav fragment's
            // lifecycle to this sheet.
            transaction.addOperation(R.id.nav, fragment, null, 1)
            transaction.commit()
        } catch (e: Exception) {
            Logger.log(e, "Exception while adding nav to Scanner Bottom Sheet")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
        /**
         * Expects a BottomSheetBehavior state int and defaults to collapsed when absent.
         */
        const val EXTRA_STATE = "ScannerBottomSheet#State"
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"
    }
}
