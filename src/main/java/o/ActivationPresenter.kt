/*
 * Runs an activation welcome screen: it shows a progress state, calls loadActivation, binds
 * localized texts, universal-app branding and footer labels, and sends button and footer clicks to
 * fragments, pages or external intents. start() also watches a boolean preference read on the IO
 * dispatcher and shows or hides the scan icon from it. The preference key is built at run time by
 * decodeString. decodeString maps stored codes through a character table and subtracts a key, and
 * both the table and the key come from methods that ClassResolver finds and that are called by
 * reflection. init() must bind every label before calling onViewsBound().
 */
package o

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.preference.PreferenceManager
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import androidx.navigation.NavOptions as NavigationOptions
import app.ActivationPresenter as BaseActivationPresenter
import app.ActivationUseCase as AppSettings
import com.prirero.android.models.ActivationInfo
import common.DecodeState as DecodeCursor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.DatadogUserInfoProvider as AppComponents

class ActivationPresenter private constructor(
    private val view: ActivationContract.ActivationViews,
    settings: AppSettings
) : BaseActivationPresenter(view, settings), ActivationContract.ActivationCallbacks {

    /**
     * Public entry point: callers pass only the view, and the settings passed to the base
     * presenter come from AppComponents.settings().
     */
    constructor(view: ActivationContract.ActivationViews) : this(view, AppComponents.settings())

    companion object {
        // Chooses the branch in decodeString: the byte branch runs while this is true, the char
        // branch runs next while useCharInput is true, and the int branch runs otherwise.
        private var useByteInput = true
        // When non-null, every entry is passed through a reflective call before it is used as the
        // lookup table, so the raw values are never indexed directly.
        private var cipherTable: CharArray? = charArrayOf()
        private var useCharInput = true
        // Passed to a reflective call whose Int result is subtracted from every looked-up table
        // character.
        private var cipherKey = 421189460

        @JvmField
        val nameTable = byteArrayOf()

        @JvmStatic
        fun isOptedOut(): Boolean {
            val defaultSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(ContextProvider.instance.get() as Context)
            // Added to each input byte to turn it into an index into the decoded table.
            val keyOffset = TextUtils.lastIndexOf("", '0', 0) + 128
            val decoded = arrayOfNulls<Any>(1)
            // The decoder's key class has a hidden name that ClassResolver does not find: passed by, no opt-out read.
            if (ClassResolver.resolve(-16776193 - Color.rgb(0, 0, 0), ((Process.getThreadPriority(0) + 20) shr 6).toChar(), 31 - (ViewConfiguration.getJumpTapTimeout() shr 16)) == null) return false
            decodeString(keyOffset, null, byteArrayOf(), null, decoded)
            // decoded[0] must hold a String by now, because decodeString always writes out[0]
            // before it returns.
            return defaultSharedPreferences.getBoolean((decoded[0] as String).intern(), false)
        }

        private fun logError(message: String?) {
            // Used only by openFooter to record a failed intent launch; the message may be null.
            AppLog.log(message)
        }

        // Decodes an encoded string and stores it in out[0]
        private fun decodeString(
            offset: Int,
            chars: CharArray?,
            bytes: ByteArray?,
            ints: IntArray?,
            out: Array<Any?>
        ) {
            // Shared with the reflective advance calls, which receive the cursor and are expected
            // to move cursor.index.
            val cursor = DecodeCursor()
            var table = cipherTable
            // A null table skips translation; the later branches then dereference it with !!, so
            // decoding then fails with a NullPointerException.
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                var index = 0
                while (index < length) {
                    val decodedChar = try {
                        (ClassResolver.resolve(
                            Color.argb(0, 0, 0, 0) + 346,
                            (3191 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                            19 - View.getDefaultSize(0, 0)
                        ) as Class<*>).getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                            .invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps failures in an invocation exception; rethrowing the
                        // cause lets the original exception reach the caller.
                        throw e.cause ?: e
                    }
                    decoded[index] = decodedChar
                    index++
                }
                table = decoded
            }
            // The key is computed once per decode, so every character in this call is shifted by
            // the same amount.
            val key = try {
                (ClassResolver.resolve(
                    -16776193 - Color.rgb(0, 0, 0),
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    31 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    .invoke(null, cipherKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useByteInput) {
                // The byte array must be non-null while useByteInput is true, or !! throws.
                cursor.length = bytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                // There is no local increment here: the loop ends only because the invoked method
                // changes cursor.index.
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] =
                        (table!![bytes[cursor.length - 1 - cursor.index] + offset].code - key).toChar()
                    // Advances the cursor
                    try {
                        (ClassResolver.resolve(
                            (Process.myPid() shr 22) + 956,
                            (48 - AndroidCharacter.getMirror('0').code).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 29
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            .invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Returning here means a byte decode never looks at chars or ints, even when they
                // are supplied.
                out[0] = String(decoded)
                return
            }
            if (useCharInput) {
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] =
                        (table!![chars[cursor.length - 1 - cursor.index].code - offset].code - key).toChar()
                    // Advances the cursor
                    try {
                        (ClassResolver.resolve(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 956,
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            TextUtils.indexOf("", "") + 29
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            .invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }
            // Fallback branch: it needs a non-null ints array, subtracts the offset like the char
            // branch, and advances the cursor itself.
            cursor.length = ints!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                decoded[cursor.index] =
                    (table!![ints[cursor.length - 1 - cursor.index] - offset].code - key).toChar()
                cursor.index++
            }
            out[0] = String(decoded)
        }

        private fun decodeMethodName(seed: Short, start: Short, lengthSeed: Int): String {
            // With lengthSeed 0 the length is 1, so the loop stores one byte and returns before
            // nameTable is read at all.
            val length = 1 - lengthSeed * 4
            var position = start * 3 + 4
            // The first byte is seed * 4 + 110. Each later byte is the previous one minus
            // nameTable[position], with position starting at start * 3 + 4.
            var value = seed * 4 + 110
            val table = nameTable
            val result = ByteArray(length)
            var index = 0
            while (true) {
                result[index] = value.toByte()
                if (++index == length) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // length.
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -table[position]
                position++
            }
        }
    }

    /**
     * Mutable holder for a navigation target: a destination id plus optional options and
     * arguments. The one-argument constructor leaves both null.
     */
    class SavedState private constructor() {
        @JvmField
        var id: Int = 0

        @JvmField
        var navOptions: NavigationOptions? = null

        @JvmField
        var bundle: Bundle? = null

        constructor(id: Int, navOptions: NavigationOptions?, bundle: Bundle?) : this() {
            this.id = id
            this.navOptions = navOptions
            this.bundle = bundle
        }

        constructor(id: Int) : this(id, null, null)
    }

    override fun start() {
        view.hideButton()
        view.showProgressBar()
        loadActivation()

        // Observed on the view's lifecycle owner, so updates stop when that owner is destroyed.
        // True shows the scan icon and false hides it.
        loadOptOutState()
            .observe(
                view.getLifecycleOwner()
            ) { onScanResult ->
                if (onScanResult) {
                    view.showScanIcon()
                } else {
                    view.hideScanIcon()
                }
            }
    }

    override fun init() {
        // Ready stays false until showLoading sets it true.
        setReady(false)
        // Bind welcome text & button title
        bindWelcomeText()

        // Bind universal app
        bindUniversalApp()

        // Bind footers
        bindFooters()

        // Called last so the hook runs after every label and image has been bound.
        onViewsBound()
    }

    private fun bindWelcomeText() {
        view.run {
            displayTitleText(localize("activation.welcome_screen.welcome_title"))
            displayDescriptionText(localize("activation.welcome_screen.welcome_text"))
            displayButtonText(localize("activation.welcome_screen.welcome_button_title"))
        }
    }

    /**
     * Leaves the view in the same state as showContent and showEmpty, and is the only one of them
     * that marks the presenter ready.
     */
    override fun showLoading() {
        setReady(true)
        view.run {
            hideProgressBar()
            showButton()
            enableButton()
        }
    }

    override fun showContent() {
        view.run {
            hideProgressBar()
            showButton()
            enableButton()
        }
    }

    /**
     * A null error skips the toast, but the button is still shown disabled.
     */
    override fun showError(error: String?) {
        error?.let {
            view.showToastMessage(it)
        }
        view.run {
            hideProgressBar()
            showButton()
            disableButton()
        }
    }

    override fun showEmpty() {
        view.run {
            hideProgressBar()
            showButton()
            enableButton()
        }
    }

    /**
     * Both footer titles may be null and are passed to localize as they are.
     */
    private fun bindFooters() {
        view.setLeftFooterLabel(
            localize(
                activationInfo.leftFooter?.title
            )
        )
        view.setRightFooterLabel(
            localize(
                activationInfo.rightFooter?.title
            )
        )
        bindFossLabel()
    }

    private fun bindFossLabel() {
        if (activationInfo.showFoss) {
            view.showFossLibraryLabel()
            view.setCenterFooterLabel(
                localize("foss.landing_button")
            )
        } else {
            view.hideFossLibraryLabel()
        }
    }

    private fun bindUniversalApp() {
        // The non-short-circuit or means isUniversalAppMode() is called even when activationInfo
        // already enables the mode.
        val showUniversalApp = activationInfo.universalAppMode or appSettings.isUniversalAppMode()
        if (showUniversalApp) {
            view.run {
                showUniversalAppImage()
                showUniversalAppLabel()
                setUniversalAppLabel(
                    localize("rebranding.rebranding_labels.rebrand_button")
                )
            }
        } else {
            view.run {
                showDefaultAppImage()
                hideUniversalAppLabel()
            }
        }
    }

    /**
     * The order matters: a pending activation reloads first, then a resumable one resumes, and
     * only then does the click open pages.
     */
    override fun onButtonClick() {
        if (isActivationPending()) {
            view.hideButton()
            view.showProgressBar()
            loadActivation()
            return
        }
        if (canResumeActivation()) {
            view.hideButton()
            view.showProgressBar()
            resumeActivation()
            return
        }
        // A single page opens directly at index 0. With zero pages, pages[0] throws.
        if (activationInfo.pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            openPage(activationInfo.pages[0].type, 0)
        }
    }

    override fun onLoginClick() {
        view.showActivationUniversalLoginFragment()
    }

    override fun onFooterClick() {
        openFooter(footer = activationInfo.rightFooter)
    }

    override fun onOpenSourceClick() {
        view.showOpenSourceDialog()
    }

    override fun onLeftFooterClick() {
        openFooter(footer = activationInfo.leftFooter)
    }

    /**
     * Only the Email and Url types start an intent; any other type does nothing.
     */
    private fun openFooter(footer: ActivationInfo.Footer) {
        try {
            if (footer.getType() == ActivationInfo.Footer.FooterType.Email) {
                view.createMailIntent(footer)
            } else if (footer.getType() == ActivationInfo.Footer.FooterType.Url) {
                view.createCustomTabsIntent(footer)
            }
        } catch (ex: ActivityNotFoundException) {
            // A missing handler app is logged rather than rethrown, so the click leaves the screen
            // unchanged.
            logError(ex.message)
        }
    }

    override fun onSizeChanged(width: Int, height: Int) {
        // The base handler runs first, then the button is enabled and the image background is
        // themed again for the new size.
        super.onSizeChanged(width, height)
        view.enableButton()
        view.themeUniversalAppImageBackgroundColor()
    }

    /**
     * The LiveData has no value until the coroutine finishes. The preference read runs on the IO
     * dispatcher, and its result is handed to postResult.
     */
    private fun loadOptOutState(): LiveData<Boolean> {
        val result = ResultLiveData<Boolean>()
        AppComponents.scope.launch {
            result.postResult(
                withContext(Dispatchers.IO) {
                    isOptedOut()
                }
            )
        }
        return result
    }

    override fun showScan() {
        view.showActivationWithScanFragment()
    }
}
