package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ExpandableListView
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.DeviceStatus
import com.prirero.android.notification.inapp.data.InAppNotificationView
import common.ActivityCallbacks
import common.AppDialog
import common.BaseActivity
import common.CipherState
import common.ClassLoaderHelper
import common.ContrastModeProvider
import common.DeviceStatusSync
import common.DialogBuilder
import common.ErrorReporter
import common.FeatureFlags
import common.PermissionLauncher
import common.PermissionNames
import common.ProgressIndicator
import common.ReflectionState

open class PrireRoActivity : BaseActivity(), ActivityCallbacks {

    companion object {
        private var xorKeyA: Long = 0
        private var xorKeyB: Int = 0
        private var xorKeyC: Char = '\u0000'
        private var xorKeyD: Long = 0
        private var initFlagTen: Int = 0
        private var initFlagEleven: Int = 0

        @JvmField
        var emptyBytesD: ByteArray? = null

        @JvmField
        var emptyBytesA: ByteArray? = null
        private var counterA: Int = 0
        private var counterB: Int = 0
        protected var handler: Handler? = null

        // Decodes the encoded characters with the rolling key state and stores the text in out[0].
        private fun decryptChars(
            offset: Int,
            input: CharArray,
            key: Char,
            seedA: CharArray,
            seedB: CharArray,
            out: Array<Any?>
        ) {
            val cipherState = CipherState()
            // The seeds are cloned, so the caller's arrays are left unchanged by the key mixing
            // below.
            val stateA = seedA.clone()
            val stateB = seedB.clone()
            var i3 = 0
            stateA[0] = (stateA[0].code xor key.code).toChar()
            stateB[2] = (stateB[2].code + offset).toChar()
            val result = CharArray(input.size)
            cipherState.position = 0
            while (cipherState.position < result.size) {
                val i4 = (cipherState.position + 2) % 4
                val i5 = (cipherState.position + 3) % 4
                cipherState.current =
                    (((stateA[cipherState.position % 4].code * 32718 + stateB[i4].code) % 65535).toChar())
                stateB[i5] = ((stateA[i5].code * 32718 + stateB[i4].code) / 65535).toChar()
                stateA[i5] = cipherState.current
                result[cipherState.position] =
                    (input[cipherState.position].code.toLong() xor stateA[i5].code.toLong() xor
                            ((xorKeyA) xor 0x171C4F3AEE4EFCA4L) xor
                            (xorKeyB.toLong() xor 0x171C4F3AEE4EFCA4L) xor
                            (xorKeyC.code.toLong() xor 0x171C4F3AEE4EFCA4L)).toInt().toChar()
                cipherState.position++
                i3 = counterB + 105
                counterA = i3 % 128
                val i6 = i3 % 2
            }
            // The result is returned through out[0], so the caller must pass an array of at least
            // one slot.
            out[0] = String(result)
            val i8 = counterA + 91
            counterB = i8 % 128
            if (i8 % 2 == 0) {
                val length = (null as Array<Any>?)!!.size
            }
        }

        // Decodes the encoded characters through reflectively loaded helpers and stores the text in out[0].
        private fun decodeWithReflection(offset: Int, input: CharArray, out: Array<Any?>) {
            val reflectionState = ReflectionState()
            val chars = ReflectionState.decode(xorKeyD xor 0xB65B4F72235603FFuL.toLong(), input, offset)
            reflectionState.position = 4
            val i1 = initFlagEleven + 89
            initFlagTen = i1 % 128
            val i2 = i1 % 2
            while (reflectionState.position < chars.size) {
                val i3 = initFlagTen + 69
                initFlagEleven = i3 % 128
                val i4 = i3 % 2
                val nameIndex: Byte = 0
                val nameVariant: Byte = nameIndex
                val decodedResult: Any? = try {
                    val args = arrayOf<Any?>(reflectionState, reflectionState, chars)
                    val classId = TextUtils.indexOf("", '0', 0, 0) + 819
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassLoaderHelper.loadClass(
                        classId,
                        (36332 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                        3 - View.getDefaultSize(0, 0)
                    ) as Class<*>)
                        .getMethod(
                            decodeLookupName(nameIndex.toInt(), nameVariant.toShort(), nameVariant),
                            Any::class.java,
                            Any::class.java,
                            Any::class.java
                        )
                        .invoke(null, *args)
                } catch (th: Throwable) {
                    // Reflective calls wrap failures in InvocationTargetException. Rethrowing the
                    // cause surfaces the helper's own exception, and the wrapper is rethrown only
                    // when there is no cause.
                    val cause: Throwable? = th.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw th
                }
                val decoded = decodedResult as CharArray
                val index: Int = reflectionState.position
                val mixed = (chars[reflectionState.position].code xor
                        chars[reflectionState.position % 4].code).toLong()
                val stateKey = reflectionState.key
                val keyD = xorKeyD
                val charValue: Char = try {
                    val args = arrayOf<Any?>(mixed, stateKey, keyD)
                    val classId = 1118 - View.resolveSizeAndState(0, 0, 0)
                    val classKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 42334).toChar()
                    val minVolume = AudioTrack.getMinVolume()
                    (ClassLoaderHelper.loadClass(
                        classId,
                        classKey,
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 34
                    ) as Class<*>)
                        .getMethod(
                            "G",
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE
                        )
                        .invoke(null, *args) as Char
                } catch (th2: Throwable) {
                    val cause2: Throwable? = th2.cause
                    if (cause2 != null) {
                        throw cause2
                    }
                    throw th2
                }
                decoded[index] = charValue
                try {
                    val args = arrayOf<Any?>(reflectionState, reflectionState)
                    (ClassLoaderHelper.loadClass(
                        114 + (android.os.Process.getThreadPriority(0) + 20 shr 6),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                        24 + ExpandableListView.getPackedPositionType(0)
                    ) as Class<*>)
                        .getMethod(
                            decodeLookupName(nameIndex.toInt(), nameVariant.toShort(), (nameVariant + 1).toByte()),
                            Any::class.java,
                            Any::class.java
                        )
                        .invoke(null, *args)
                } catch (th3: Throwable) {
                    val cause3: Throwable? = th3.cause
                    if (cause3 != null) {
                        throw cause3
                    }
                    throw th3
                }
            }
            // The first four decoded chars are not part of the text. Input shorter than four chars
            // makes this constructor throw, because the loop above never runs.
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Builds a Latin-1 string from running sums over emptyBytesA.
        private fun decodeBytesToStringA(b: Byte, s: Short, b2: Byte): String {
            // The output length is 34 - s and must be at least 1. With s = 34 or more, the first
            // write or the allocation throws.
            val length = 34 - s
            val bytes = emptyBytesA
            var index = 90 - b2
            var value = b + 65
            val bArr = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                value = index + value - 1
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bArr[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(bArr, Charsets.ISO_8859_1)
                }
                value = value + bytes!![index] - 1
                index++
                position = next
            }
        }

        // Builds a Latin-1 string from running differences over emptyBytesD.
        private fun decodeBytesToStringD(s: Short, i: Int, b: Byte): String {
            var value = 99 - b * 17
            val bytes = emptyBytesD
            // The output length is 60 - s * 32. With s = 0 it is 60 and with s = 1 it is 28; any
            // larger s gives a negative size and the allocation throws.
            val length = 60 - s * 32
            var index = i + 4
            val bArr = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                position = 0
                value = value + -last - 7
            } else {
                position = 0
            }
            while (true) {
                bArr[position] = value.toByte()
                index++
                if (position == last) {
                    return String(bArr, Charsets.ISO_8859_1)
                }
                position++
                value = value + -bytes!![index] - 7
            }
        }
    }

    /**
     * Re-arms itself on every message 0. It refreshes the device status document, then schedules
     * the next refresh, so the loop keeps running until the messages are removed from outside.
     */
    class RefreshHandler protected constructor() : Handler() {
        override fun handleMessage(message: Message) {
            if (message.what == 0) {
                @Suppress("UNUSED_VARIABLE")
                val statusSync = DeviceStatusSync
                @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
                val ignore2 = DeviceStatus.updateDeviceStatusDocument()
                // Dropping any pending 0 first keeps at most one refresh queued, even when message
                // 0 is also sent from elsewhere.
                removeMessages(0)
                @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
                val ignore = sendEmptyMessageDelayed(
                    0,
                    (30 * 60 * 1000).toLong()
                )
            }
        }
    }

    var uriList: Array<Uri?>? = null
    private lateinit var bottomSheetContainer: CoordinatorLayout
    private var resultCallback: ((Map<String, Boolean>) -> Unit)? = null
    private var receiverA: BroadcastReceiver? = null
    private var receiverB: BroadcastReceiver? = null
    private var receiverC: BroadcastReceiver? = null
    private lateinit var permissionLauncher: PermissionLauncher<Array<String>>
    private var progressDialog: AppDialog? = null

    private fun applyNavigationBarColor(jsonNode: JsonNode) {
        val i = counterA + 87
        counterB = i % 128
        val i2 = i % 2
        val contrastHelper: ContrastModeHelper = ContrastModeProvider.contrastHelper()
        // path() yields a missing node instead of null, so an absent key becomes empty text rather
        // than an exception.
        val asText = jsonNode.path("navigation_bar").path("background_color").asText()
        val appearance: ContrastModeHelper.Appearance = contrastHelper.appearance
        val appearance2: ContrastModeHelper.Appearance = ContrastModeHelper.Appearance.Default
        // This writes the status bar color even though the value comes from "navigation_bar". Only
        // the Default appearance takes the server color; every other appearance takes Background3
        // from the contrast palette. -16777216 is 0xFF000000, opaque black, passed as the
        // fallback.
        window.statusBarColor =
            if (appearance == appearance2) {
                ThemeHelper.getInstance().parseColor(
                    asText,
                    -16777216
                )
            } else {
                val i3 = counterA + 29
                counterB = i3 % 128
                val i4 = i3 % 2
                contrastHelper.getColor(
                    ContrastModeColor.Background3,
                    -16777216
                )
            }
    }

    // Screen size in density-independent pixels, as "widthxheight".
    private fun screenSizeLabel(): String {
        // The pixel sizes come from the default display, while the density comes from this
        // activity's resources.
        val defaultDisplay = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(displayMetrics)
        val density = resources.displayMetrics.density
        // Pixels are divided by density and truncated. For example, 1080x2400 px at density 2.625
        // gives 411.4 and 914.3, reported as "411x914".
        val height = (displayMetrics.heightPixels / density).toInt()
        val width = (displayMetrics.widthPixels / density).toInt()
        val str = "${width}x${height}"

        val i = counterA + 51
        counterB = i % 128
        val i2 = i % 2
        return str
    }

    fun createNotificationView(): InAppNotificationView {
        val inflate = LayoutInflater.from(this).inflate(
            R.layout.notification_in_app,
            null
        ) as ViewGroup
        // The view is inflated with a null root, so its layout params are built here for the
        // coordinator instead of being read from the layout file.
        val layoutParams = CoordinatorLayout.read(-1)
        val from = BottomSheetBehavior<View>()
        from.RemoteActionCompatParcelizer(0)
        from.IconCompatParcelizer(true)
        layoutParams.AudioAttributesCompatParcelizer(from)
        // bottomSheetContainer is lateinit and must be assigned before this runs, or the access
        // throws. The same behavior object is given to InAppNotificationView so it can drive the
        // sheet.
        bottomSheetContainer.addView(inflate, layoutParams)
        val notificationView = InAppNotificationView(inflate, from)
        val i = counterA + 61
        counterB = i % 128
        if (i % 2 == 0) {
            val length = (null as Array<Any>?)!!.size
            return notificationView
        }
        return notificationView
    }

    fun setWindowBackground(color: Int?) {
        val backgroundColor: Int
        if (color != null) {
            val i = counterA + 89
            counterB = i % 128
            val i2 = if (i % 2 == 0) 0 else 1
            backgroundColor = color
            if (i2 != 1) {
                val quotient = 63 / 0
            }
        } else {
            // A null color means plain white.
            backgroundColor = Color.WHITE
        }
        window.setBackgroundDrawable(
            ColorDrawable(
                backgroundColor
            )
        )
        val i3 = counterB + 5
        counterA = i3 % 128
        if (i3 % 2 != 0) {
            (null as PrireRoActivity?)!!.hashCode()
        }
    }

    @Suppress("DEPRECATION")
    fun setSystemBarsHidden(hideSystemBars: Boolean) {
        // API 30 and later use WindowInsetsController. Older versions fall through to the
        // deprecated systemUiVisibility flags below.
        if (Build.VERSION.SDK_INT >= 30) {
            val i = counterA + 97
            counterB = i % 128
            val insetsController = if (i % 2 == 0) {
                val decorFits = hideSystemBars or true
                window.setDecorFitsSystemWindows(decorFits)
                // With no insets controller the method returns without touching the bars, but the
                // decor-fits setting has already been applied.
                window.insetsController ?: return
            } else {
                // The decor stops fitting system windows while the bars are hidden, so content can
                // draw where the bars were.
                window.setDecorFitsSystemWindows(!hideSystemBars)
                window.insetsController ?: return
            }
            val type = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE: a swipe shows the bars briefly and they
            // hide again.
            insetsController.systemBarsBehavior = 2
            if (hideSystemBars) {
                insetsController.hide(type)
                return
            } else {
                insetsController.show(type)
                return
            }
        }
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (hideSystemBars) {
            // 5894 is 0x1706: IMMERSIVE_STICKY | LAYOUT_FULLSCREEN | LAYOUT_HIDE_NAVIGATION |
            // LAYOUT_STABLE | FULLSCREEN | HIDE_NAVIGATION. Other flags already set are kept.
            systemUiVisibility or 5894
        } else {
            // Clears exactly the same six flags and leaves the rest alone.
            systemUiVisibility and 5894.inv()
        }
        val i = counterB + 65
        counterA = i % 128
        val i2 = i % 2
    }

    fun showProgress(show: Boolean) {
        try {
            if (show) {
                val circularProgressIndicator = ProgressIndicator(this)
                circularProgressIndicator.setIndeterminate(true)
                circularProgressIndicator.setShowAnimationBehavior(1)
                circularProgressIndicator.setHideAnimationBehavior(2)
                circularProgressIndicator.setIndicatorDirection(0)
                // -1 is MATCH_PARENT for both dimensions, and 17 is Gravity.CENTER.
                val layoutParams =
                    FrameLayout.LayoutParams(
                        -1,
                        -1
                    )
                layoutParams.gravity = 17
                circularProgressIndicator.setLayoutParams(layoutParams)
                val frameLayout = FrameLayout(this)
                frameLayout.addView(circularProgressIndicator)
                val contrastHelper: ContrastModeHelper = ContrastModeProvider.contrastHelper()
                val appearance: ContrastModeHelper.Appearance = contrastHelper.appearance
                val appearance2: ContrastModeHelper.Appearance = ContrastModeHelper.Appearance.Default
                // Only non-default contrast appearances paint the container with Background3; the
                // Default appearance keeps the dialog's own background.
                if (appearance != appearance2) {
                    val i = counterA + 25
                    counterB = i % 128
                    val i2 = i % 2
                    frameLayout.setBackgroundColor(
                        contrastHelper.getColor(ContrastModeColor.Background3)
                    )
                } else {
                    val i3 = counterB + 93
                    counterA = i3 % 128
                    val i4 = i3 % 2
                }
                // 32 dp of vertical padding in pixels. For example, density 3.0 gives 96 px.
                // System density is used here, not the activity's.
                val i5 = (Resources.getSystem().displayMetrics.density * 32.0f).toInt()
                frameLayout.setPadding(0, i5, 0, i5)
                val create = DialogBuilder(this)
                    .setView(frameLayout)
                    .setCancelable(false)
                    .create()
                // Each show(true) replaces the stored reference, so show(false) dismisses only the
                // most recent dialog.
                progressDialog = create
                create.show()
                val i6 = counterA + 103
                counterB = i6 % 128
                val i7 = i6 % 2
            } else {
                // Hiding when nothing is shown does nothing.
                val appDialog = progressDialog ?: return
                val i8 = counterB + 109
                counterA = i8 % 128
                val i9 = i8 % 2
                appDialog.dismiss()
                // The reference is cleared so a second hide does not dismiss the same dialog
                // again.
                progressDialog = null
            }
        } catch (e: Exception) {
            // Failures while showing or dismissing are reported and swallowed, so callers never
            // see an exception from this method.
            ErrorReporter.report(e)
        }
    }

    fun setResultCallback(callback: (Map<String, Boolean>) -> Unit) {
        val i = counterB + 65
        counterA = i % 128
        val i2 = i % 2
        // The callback is stored before the launch so it is already in place when the permission
        // result arrives.
        resultCallback = callback
        // Exactly one request is launched: the primary permission set when the flag is on,
        // otherwise the secondary one. permissionLauncher is lateinit and must be registered
        // first.
        if (FeatureFlags.isEnabled()) {
            val i3 = counterA + 15
            counterB = i3 % 128
            val i4 = i3 % 2
            @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
            val ignore4 = permissionLauncher.launch(
                PermissionNames.primaryPermission(),
                null
            )
            return
        }
        @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
        val ignore2 = permissionLauncher.launch(
            PermissionNames.secondaryPermission(),
            null
        )
        val i5 = counterA + 89
        counterB = i5 % 128
        if (i5 % 2 == 0) {
            (null as PrireRoActivity?)!!.hashCode()
        }
    }

    inner class DialogReceiver protected constructor() : BroadcastReceiver() {
        /**
         * The dialog is shown through the enclosing activity's fragment manager, not through the
         * receiving context.
         */
        private var activity: PrireRoActivity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            // An intent without extras shows nothing. Missing title or body keys default to empty
            // text, and the dialog is still shown.
            if (extras != null) {
                val title = extras.getString("InAppDialog.title", "")
                val body = extras.getString("InAppDialog.body", "")
                @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
                val ignore = SimpleDialog().showSelf(
                    activity.supportFragmentManager,
                    title,
                    body
                )
            }
        }
    }
}
