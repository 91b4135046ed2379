/*
 * Shows a full-screen, non-cancelable lock dialog that collects a password and hands every unlock
 * attempt to a LockContract.Presenter, which calls back through the LoginView methods to show
 * errors, texts and menu changes. Views are bound in onCreateView, and the presenter loads its
 * properties and starts in onResume. Animations run in sequence: top, circle and bottom slide in
 * on resume, the knob spins on each text change, a red blink marks errors, and a green blink
 * followed by a slide-out comes before the dialog goes away. The activity's soft-input mode is
 * saved when the view is built and put back only on the success path in dismiss(callback).
 */
package com.prirero.android.lock.app.show

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.renderscript.RenderScript
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.lock.app.reset.ResetLockDialog
import com.prirero.sisii16.R
import o.BlurKit
import o.AppContext
import o.FingerprintContract
import o.DeviceUtils as KeyboardUtils
import o.LockContract
import o.MutatorReader.LoginView
import o.PasswordEditText as LockPasswordField
import o.AppLockPresenter as LockPresenter
import o.ResourceDrawables
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import java.util.Random

class ShowLockFragment : DialogFragment(), LoginView {

    /**
     * The current soft-input mode is stored so that we can restore it when the dialog is dismissed.
     */
    private var currentSoftInputMode: Int = 0

    /**
     * Created once in onCreate and kept if already set, so the same presenter instance serves
     * every view rebuild while the fragment lives.
     */
    private var presenter: LockContract.Presenter? = null

    private lateinit var toolbar: Toolbar
    private lateinit var editCodeItem: MenuItem
    private lateinit var forgotPasswordItem: MenuItem
    private lateinit var fingerprintItem: MenuItem

    private lateinit var alert: TextView

    private lateinit var passwordTextInputEditText: LockPasswordField
    private lateinit var passwordTextInputLayout: TextInputLayout

    private lateinit var lockDialBackground: View
    private lateinit var dial: View
    private lateinit var knob: View
    private lateinit var circle: View
    private lateinit var top: View
    private lateinit var bottom: View

    private lateinit var blink: View

    private lateinit var coordinator: FrameLayout

    /**
     * Set by the presenter through showFingerprintDialogOnResume and read in onResume, so it only
     * takes effect on the next resume.
     */
    private var showFingerprintDialogOnResume: Boolean = false
    /**
     * Holds the last fingerprint dialog shown so the success path can hide it before the lock
     * closes; it stays null if none was opened.
     */
    private var fingerprintView: FingerprintContract.FingerprintView? = null

    /**
     * Guards spinCircle so a new rotation is not started while one is running; it is flipped by
     * the animation listener, not at request time.
     */
    private var isSpinning: Boolean = false
    /**
     * Angle where the knob currently rests; because rotations keep their end state, each new spin
     * must start from here to avoid a visible jump.
     */
    private var fromDegrees: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, so it is done in onCreate rather
        // than later in the lifecycle.
        setDialogFullScreen()

        if (presenter == null) {
            presenter = LockPresenter(this)
        }
    }

    private fun setDialogFullScreen() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_app_lock_show, container, true)

        coordinator = v.findViewById(R.id.coordinator)

        toolbar = v.findViewById(R.id.header_layout)
        alert = v.findViewById(R.id.alert)
        passwordTextInputLayout = v.findViewById(R.id.passwordTextInputLayout)
        passwordTextInputEditText = v.findViewById(R.id.password)

        lockDialBackground = v.findViewById(R.id.dialBackground)
        dial = v.findViewById(R.id.dial)
        knob = v.findViewById(R.id.knob)
        top = v.findViewById(R.id.top)
        bottom = v.findViewById(R.id.bottom)
        circle = v.findViewById(R.id.lockCircle)

        blink = v.findViewById(R.id.blink)

        // Runs after all views are bound, because these helpers touch the toolbar, the dial views
        // and the password field.
        initToolbar()
        initListeners()
        setLockCircleImages()

        // Soft-keyboard management.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()

        // Blocks back presses and outside taps from closing the lock; it closes only through
        // dismiss(callback).
        isCancelable = false

        return v
    }

    /**
     * Blurs the activity's main layout into a bitmap for the coordinator background, creating the
     * shared BlurKit with a RenderScript context on first use. An IllegalArgumentException from
     * the blur falls back to a plain gray background.
     */
    private fun initBlurredBackground() {
        try {
            val context: Context = AppContext.instance
            if (BlurKit.instance == null) {
                BlurKit.instance = BlurKit().apply { renderScript = RenderScript.create(context) }
            }

            val blurKit = BlurKit.instance ?: throw RuntimeException("BlurKit not initialized!")
            val bmp: Bitmap = blurKit.blur(requireActivity().findViewById(R.id.main_constraint_layout))
            coordinator.background = BitmapDrawable(resources, bmp)
        } catch (iae: IllegalArgumentException) {
            coordinator.background = ColorDrawable(Color.GRAY)
        }
    }

    /**
     * Decodes the dial and knob drawables and wraps each in a circular RoundedBitmapDrawable, so
     * both render as discs regardless of the source image's corners.
     */
    private fun setLockCircleImages() {
        val dialBitmap = BitmapFactory.decodeResource(resources, R.drawable.dial)
        val dialDrawable = RoundedBitmapDrawableFactory.create(resources, dialBitmap)
        dialDrawable.isCircular = true
        dial.background = dialDrawable

        val knobBitmap = BitmapFactory.decodeResource(resources, R.drawable.knob)
        val knobDrawable = RoundedBitmapDrawableFactory.create(resources, knobBitmap)
        knobDrawable.isCircular = true
        knob.background = knobDrawable
    }

    private fun initToolbar() {
        // Clearing first keeps a rebuilt view from stacking a second copy of the menu on the same
        // toolbar.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_app_lock_show)
        editCodeItem = toolbar.menu.findItem(R.id.edit_menu)
        forgotPasswordItem = toolbar.menu.findItem(R.id.forgotten_password_menu)
        fingerprintItem = toolbar.menu.findItem(R.id.fingerprint_menu)

        // Devices without a sensor lose the fingerprint item here. The fingerprintItem reference
        // is still held, so showFingerprintText may change the title of an item that is no longer
        // shown.
        if (!KeyboardUtils.hasFingerprintSensor(activity)) {
            toolbar.menu.removeItem(R.id.fingerprint_menu)
        }

        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.edit_menu -> showEditDialog()
                R.id.fingerprint_menu -> showFingerprintDialog()
                R.id.forgotten_password_menu -> showForgottenPasswordDialog()
            }
            // Returning false for every item leaves the click marked unhandled, after the matching
            // dialog has already been opened.
            return@setOnMenuItemClickListener false
        }
    }

    private fun initListeners() {
        // A tap on the dial background counts as a submit, using whatever text is in the field,
        // including an empty string.
        lockDialBackground.setOnClickListener {
            presenter?.onPasswordEntered(passwordTextInputEditText.text.toString())
        }
        // The condition groups as (event is an ENTER key event) or (action is DONE). Returning
        // false lets the default editor handling still run after the presenter is called.
        passwordTextInputEditText.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                presenter?.onPasswordEntered(passwordTextInputEditText.text.toString())
            }

            return@setOnEditorActionListener false
        }
        // textWatcher is a property initialized when the fragment is constructed, so it already
        // exists here even though it is declared further down.
        passwordTextInputEditText.addTextChangedListener(textWatcher)
        passwordTextInputEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                dismissSoftKeyboard()
            }
        }
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = requireActivity().window.attributes.softInputMode
    }

    private fun setSoftKeyboardInputMode() {
        // Hides the keyboard and pans instead of resizing while the lock is up; the activity's
        // previous mode was saved just before this call.
        requireActivity().window.setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN))
    }

    override fun onStart() {
        super.onStart()
        // Moving focus to the coordinator takes it off the password field, which fires that
        // field's focus listener and hides the keyboard.
        this.requestFocus()
        // Each start begins with an empty field, so a partly typed password does not survive the
        // fragment going to the background.
        clearPasswordField()
    }

    private fun requestFocus() {
        coordinator.requestFocus()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The properties are loaded (at once, AppLockManager has them) before the two calls that read them.
        presenter?.loadLockProperties()
        // onFingerprintResume may call showFingerprintDialogOnResume, which is why the flag is
        // checked only after these calls.
        presenter?.onFingerprintResume()
        presenter?.onStart()

        if (showFingerprintDialogOnResume) {
            showFingerprintDialog()
        }

        // Runs on every resume, so returning to the app replays the entry animation.
        slideInTopWithBottom()
        dismissSoftKeyboard()
    }

    private fun slideInTopWithBottom() {
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        slideIn.setAnimationListener(object : Animation.AnimationListener {
            // Starting the circle and bottom animations from the top's start callback keeps all
            // three in step instead of loading them one after another.
            override fun onAnimationStart(animation: Animation) {
                slideInLockCircle()
                slideInBottom()
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        top.startAnimation(slideIn)
    }

    private fun slideInLockCircle() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_down)
        circle.startAnimation(anim)
    }

    private fun slideInBottom() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
        bottom.startAnimation(anim)
    }

    private fun spinCircle() {
        if (!isSpinning) {
            val r = Random()
            // nextInt(10) gives 0 to 9, so skip ranges from -1 to 8. For example, skip 3 from 0
            // degrees gives 108 or -108, and skip -1 gives -36 or 36.
            val skip = r.nextInt(MAX_RAND) - MIN_RAND
            val toDegrees: Int

            toDegrees = if (r.nextBoolean()) {
                fromDegrees + STEP_DEGREES * skip
            } else {
                fromDegrees - STEP_DEGREES * skip
            }

            val rotation = RotateAnimation(
                    fromDegrees.toFloat(), toDegrees.toFloat(),
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotation.duration = 500
            rotation.interpolator = AccelerateDecelerateInterpolator()
            // fillAfter keeps the knob at toDegrees after the animation, which is why fromDegrees
            // is moved to toDegrees before the next spin.
            rotation.fillAfter = true
            rotation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isSpinning = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isSpinning = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            // Updated before the animation starts, so the stored angle is already the target even
            // while the knob is still turning.
            fromDegrees = toDegrees
            knob.startAnimation(rotation)
        }
    }

    /**
     * The success path: a green blink, then the slide-out, and only after both finish are the
     * soft-input mode, fingerprint dialog and keyboard cleaned up. The activity is told, the
     * dialog closes, and the callback starts with that activity. The activity is captured when the
     * call is made; if it was already null, everything after the animations is skipped.
     */
    override fun dismiss(callback: LoginView.Starter) {
        val activity = super.getActivity() as PrireRoActivity?
        blinkGreenOneTime {
            slideOutTopWithBottom {
                if (activity != null) {
                    restoreSoftInputMode(activity)
                    hideFingerprintIfPresent()
                    hideKeyboard()
                    activity.onLockDismissed()
                    dismiss()
                    callback.start(activity)
                }
            }
        }
    }

    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity) {
        prireRoActivity.window.setSoftInputMode(currentSoftInputMode)
    }

    private fun blinkGreenOneTime(onFinished: LoginView.Closer) {
        blink.background = ResourceDrawables.load(resources, R.drawable.circle, null)
        // A fully opaque ARGB literal applied as a tint over the circle drawable loaded just
        // above.
        blink.backgroundTintList = ColorStateList.valueOf(0xFF4CD964.toInt())
        blink.visibility = View.VISIBLE

        val animateFade = AnimationUtils.loadAnimation(context, R.anim.blink_one)
        animateFade.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                blink.visibility = View.GONE
                // The caller's next step runs only after the blink ends, so the slide-out never
                // overlaps it.
                onFinished.close()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        blink.startAnimation(animateFade)
    }

    private fun slideOutTopWithBottom(onFinished: LoginView.Closer) {
        val slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                slideOutLockCircle()
                slideOutBottom()
            }

            override fun onAnimationEnd(animation: Animation) {
                // Hiding the views after the slide keeps them from reappearing in their original
                // place once the animation ends.
                top.visibility = View.GONE
                bottom.visibility = View.GONE
                circle.visibility = View.GONE
                onFinished.close()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        top.startAnimation(slideOut)
    }

    private fun slideOutLockCircle() {
        val slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_up)
        circle.startAnimation(slideOut)
    }

    private fun slideOutBottom() {
        val slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
        bottom.startAnimation(slideOut)
    }

    /**
     * The error text stays on the layout until clearError is called; the red blink is only a short
     * visual cue on top of it.
     */
    override fun showError(errorMessage: String) {
        passwordTextInputLayout.isErrorEnabled = true
        passwordTextInputLayout.error = errorMessage
        blinkRedThreeTimes()
    }

    override fun clearError() {
        passwordTextInputLayout.isErrorEnabled = false
        passwordTextInputLayout.error = ""
    }

    private fun blinkRedThreeTimes() {
        // Unlike the green blink, no background or tint is set here, so the blink view shows
        // whatever it already has.
        blink.visibility = View.VISIBLE

        val animateFade = AnimationUtils.loadAnimation(context, R.anim.blink_three)

        animateFade.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                blink.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        blink.startAnimation(animateFade)
    }

    override fun showFingerprintDialogOnResume(showDialogOnResume: Boolean) {
        showFingerprintDialogOnResume = showDialogOnResume
    }

    /**
     * Removing an item that is already gone, for example on a device without a sensor, leaves the
     * menu unchanged.
     */
    override fun disableFingerprintAuth() {
        toolbar.menu.removeItem(R.id.fingerprint_menu)
    }

    override fun disableRecoverPassword() {
        toolbar.menu.removeItem(R.id.forgotten_password_menu)
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(activity, view)
    }

    override fun showToastMessage(message: String) {
        // Posting to the view's queue delays the toast until the view handles its next message;
        // when there is no view, the message is dropped.
        if (view != null) {
            requireView().post {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showAlertText(text: String) {
        alert.visibility = View.VISIBLE
        alert.text = text
    }

    override fun showForgotPasswordText(text: String) {
        forgotPasswordItem.title = text
    }

    override fun showFingerprintText(text: String) {
        fingerprintItem.title = text
    }

    override fun showPasswordHint(text: String) {
        passwordTextInputLayout.hint = text
    }

    override fun showEditCodeText(text: String) {
        editCodeItem.title = text
    }

    override fun hidePasswordField() {
        passwordTextInputLayout.visibility = View.GONE
    }

    override fun disableTouchListener() {
        lockDialBackground.setOnClickListener(null)
    }

    /**
     * Leaves only the forgotten-password item, unless disableRecoverPassword removed that too.
     */
    override fun setToolbarMenuResetMode() {
        toolbar.menu.removeItem(R.id.fingerprint_menu)
        toolbar.menu.removeItem(R.id.edit_menu)
    }

    /**
     * Forwards a forced recovery request with false to the presenter; nothing else in this class
     * calls it.
     */
    fun sendResetEmailTap() {
        presenter?.onForcedRecovery(false)
    }

    private fun showForgottenPasswordDialog() {
        KeyboardUtils.hideKeyboard(activity, view)
        ResetLockDialog
                .newInstance()
                .show(childFragmentManager, "app_lock_forgotten_dialog")
    }

    private fun showFingerprintDialog() {
        // Looks for the child fragment tagged "fingerprint_dialog", so repeated menu taps or
        // resumes do not stack a second dialog.
        if (!isFingerprintDialogDisplayed()) {
            KeyboardUtils.hideKeyboard(activity, view)
            val dialog = FingerprintDialog.newInstance()
            fingerprintView = dialog

            dialog.show(childFragmentManager)
        }
    }

    private fun isFingerprintDialogDisplayed(): Boolean {
        return childFragmentManager.findFragmentByTag("fingerprint_dialog") != null
    }

    private fun hideFingerprintIfPresent() {
        fingerprintView?.hide()
    }

    private fun showEditDialog() {
        KeyboardUtils.hideKeyboard(activity, view)
        val editDialog = EditLockDialog.newInstance()
        // Closing the edit dialog in any way sends onForgotPassword to the presenter.
        editDialog.setOnDismissListener {
            presenter?.onForgotPassword()
        }
        editDialog.show(childFragmentManager, "app_lock_settings")
    }

    private fun clearPasswordField() {
        passwordTextInputEditText.setText("")
    }

    private fun dismissSoftKeyboard() {
        KeyboardUtils.hideKeyboard(activity, view)
    }

    /**
     * Each character added or removed calls spinCircle, so typing turns the knob; changes made
     * while a spin is running are ignored by the isSpinning guard.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            spinCircle()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Detaches every listener attached in initListeners and empties the field, so the old view
     * holds no callbacks into this fragment and no password text.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        lockDialBackground.setOnClickListener(null)

        passwordTextInputEditText.setOnEditorActionListener(null)
        passwordTextInputEditText.removeTextChangedListener(textWatcher)
        passwordTextInputEditText.onFocusChangeListener = null
        passwordTextInputEditText.text = null
    }

    companion object {

        private const val BLUR_DOWNSCALE_FACTOR = 0.3f
        private const val BLUR_RADIUS = 25

        private const val TOOL_BAR = "tool_bar"
        private const val BACKGROUND_COLOR = "background_color"

        /**
         * One spin step is 36 degrees. With MIN_RAND and MAX_RAND, a single spin moves between
         * -288 and 324 degrees, in steps of 36 degrees.
         */
        private const val STEP_DEGREES = 36
        private const val MIN_RAND = 1
        private const val MAX_RAND = 10

        @JvmStatic
        fun newInstance(): ShowLockFragment {
            return ShowLockFragment()
        }
    }
}
