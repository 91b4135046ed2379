/*
 * Hosts the app's navigation host and bottom navigation bar, and turns launch intents,
 * notification taps and local broadcasts into navigation, dialogs, in-app notification sheets,
 * function runs and device-status updates. onCreate binds the views in writeBundle, which inflates
 * the graph and restores the saved home and tab state before setting it, then registers the
 * receivers that onDestroy later unregisters. Each destination change reaches applyDestination,
 * which attaches the bottom bar fragment on the home screens and shows or hides its container with
 * one animated transition. Notification and deep-link intents come in through onCreate, on a fresh
 * start only, and through onNewIntent. They resolve to an event or to an intent kind and end in
 * navigation to the sync, event list or reset screens. A class-wide main-looper handler refreshes
 * the device status document every 30 minutes once the first battery broadcast arrives.
 */
package com.prirero.android

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioTrack
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.prirero.android.databinding.ActivityPrireroBinding
import com.prirero.android.modules.watermark.WatermarkViewModel
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.gms.fitness.data.DataType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.ReadNotificationEvent
import com.prirero.sisii16.R
import common.AppLogger
import o.ErrorReporter
import java.io.File
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.AppLog
import o.AppScriptPushHandler
import o.AppStartTimeProvider
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.DeviceBatteryState
import o.FilePathResolver
import o.FragmentManagerTask
import o.FunctionFactory
import o.LiveDataMediator
import o.NavOptions
import o.NotificationDialogBuilder
import o.ScheduledWriter
import o.SessionContainerView
import o.Utils
import o.ViewNameProvider
import shared.AppEnvironment
import shared.BaseActivity
import shared.BundleFactory
import support.CipherState
import shared.ClassLoaderHelper
import shared.DdFlags
import shared.DeepLinkRequest
import shared.DeepLinkTaskBuilder
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import shared.EventTracker
import shared.FeatureFlags
import shared.FitnessHelper
import shared.FitnessRecording
import shared.ForegroundTracker
import shared.LiveDataObserverAdapter
import shared.LiveDataObservers
import shared.NavigationController
import shared.NavigationUtil
import shared.PermissionNames
import shared.PostResumeHandler
import shared.PrireRoCallbacks
import com.google.android.material.progressindicator.CircularProgressIndicator
import shared.PushState
import shared.ReflectionState
import shared.SessionState
import shared.StartDestinationStep
import shared.TabbedNavigator
import shared.TelemetryFragments
import shared.UrlOpener
import shared.activity
import shared.backQueue
import shared.deepLinkHandled
import shared.destinationCountOnBackStack
import shared.findChild

/**
 * The launcher: hosts the navigation graph of the app, the bottom navigation bar and the in-app notifications, and
 * receives the app's broadcasts (functions, navigation, dialogs, messages, battery, event teardown).
 */
open class PrireRoActivity : BaseActivity(), PrireRoCallbacks, ViewNameProvider {

    companion object {
        @JvmField val primaryBytes: ByteArray = byteArrayOf()
        @JvmField val primaryBase: Int = 139
        private var decodeIndex: Int = 0
        private var decodeStep: Int = 1
        @JvmField val secondaryBytes: ByteArray = byteArrayOf()
        @JvmField val secondaryBase: Int = 126
        @JvmField val tertiaryBytes: ByteArray = byteArrayOf()
        @JvmField val tertiaryBase: Int = 126
        private var branchCounter: Int = 0
        private var branchSeed: Int = 1
        private var decodeKey: Long = 0L
        private var decodeOffset: Int = 0
        private var decodeChar: Char = '\u0000'
        private var decodeSeed: Long = 0L

        private var decodeTable: ByteArray = byteArrayOf()
        @JvmField val decodeLength: Int = 216

        /**
         * 1000 * 60 * 30 = 1,800,000 ms, the delay RefreshHandler waits before each device status
         * refresh after the first.
         */
        private const val REFRESH_DEVICE_INTERNAL_MS = (1000 * 60 * 30).toLong()

        /**
         * As a companion field, the handler and its chain of delayed messages belong to the class
         * rather than to one activity instance, so a recreated activity finds the same handler.
         */
        @JvmStatic
        protected var refreshHandler: Handler = RefreshHandler()

        private var branchState = 0

        // Counters driving the branch checks in this class
        private var flowState = 0
        private var flowStep = 0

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

        // Decodes the encoded characters with the rolling key state and stores the text in out[0].
        private fun decryptChars(
            offset: Int,
            input: CharArray,
            key: Char,
            seedA: CharArray,
            seedB: CharArray,
            out: Array<Any?>
        ) {
            // The seed arrays are cloned so the caller's seeds stay unchanged and the same seeds
            // give the same output on every call.
            val cipherState = CipherState()
            val stateA = seedA.clone()
            val stateB = seedB.clone()
            var i3 = 0
            // The key is mixed into the first slot of one state and the offset into the third slot
            // of the other before any character is produced, so different keys or offsets over the
            // same input give different text.
            stateA[0] = (stateA[0].code xor key.code).toChar()
            stateB[2] = (stateB[2].code + offset).toChar()
            // The output has exactly as many characters as the input, so an empty input yields an
            // empty string in out[0].
            val result = CharArray(input.size)
            cipherState.position = 0
            while (cipherState.position < result.size) {
                // The states are used as four-slot rings. For position 5, for example, the read
                // slot is 5 % 4 = 1, the partner slot (5 + 2) % 4 = 3 and the written slot (5 + 3)
                // % 4 = 0.
                val i4 = (cipherState.position + 2) % 4
                val i5 = (cipherState.position + 3) % 4
                cipherState.current =
                    (((stateA[cipherState.position % 4].code * 32718 + stateB[i4].code) % 65535).toChar())
                // The quotient by 65535 is kept in the second state as a carry, and the new value
                // replaces the first state's slot, so each character's key depends on every step
                // before it.
                stateB[i5] = ((stateA[i5].code * 32718 + stateB[i4].code) / 65535).toChar()
                stateA[i5] = cipherState.current
                // Each output character is the input character xored with the fresh state value
                // and with the three class-wide key fields, each first xored with the same
                // constant, truncated to a 16-bit char.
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
            // The method returns nothing, so the text goes back through the one-slot out array
            // that the caller allocates.
            out[0] = String(result)
            val i8 = counterA + 91
            counterB = i8 % 128
            if (i8 % 2 == 0) {
                val length = (null as Array<Any>?)!!.size
            }
        }

        // Decodes the encoded characters through reflectively loaded helpers and stores the text in out[0].
        private fun decodeWithReflection(offset: Int, input: CharArray, out: Array<Any?>) {
            // The first commit left the encoded names empty: an empty table gives an empty name.
            if (input.isEmpty()) { out[0] = ""; return }
            // ReflectionState carries the position and key that the reflectively invoked helpers
            // read and advance.
            val reflectionState = ReflectionState()
            // The key passed to the decoder is xorKeyD xored with a fixed constant, and the offset
            // shifts the decode, so the same input with another offset gives other characters.
            val chars = ReflectionState.decode(xorKeyD xor 0xB65B4F72235603FFuL.toLong(), input, offset)
            // Decoding starts at index 4 because the first four characters are kept as mixing
            // characters: each later character is xored with one of them, chosen by position % 4,
            // and the final text leaves them out.
            reflectionState.position = 4
            val i1 = initFlagEleven + 89
            initFlagTen = i1 % 128
            val i2 = i1 % 2
            // The loop body never advances the position itself. Only the reflective calls receive
            // the state, so the loop ends only when one of them moves the position to the end of
            // the array.
            while (reflectionState.position < chars.size) {
                val i3 = initFlagTen + 69
                initFlagEleven = i3 % 128
                val i4 = i3 % 2
                // Both name arguments start at zero, and the method names of the first and third
                // calls come from decodeBytesToStringA with the last argument 0 and then 1.
                val nameIndex: Byte = 0
                val nameVariant: Byte = nameIndex
                val decodedResult: Any? = try {
                    val args = arrayOf<Any?>(reflectionState, reflectionState, chars)
                    // TextUtils.indexOf over an empty range finds nothing and returns -1, so the
                    // class id is 818.
                    val classId = TextUtils.indexOf("", '0', 0, 0) + 819
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassLoaderHelper.loadClass(
                        classId,
                        (36332 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                        3 - View.getDefaultSize(0, 0)
                    ) as Class<*>)
                        .getMethod(
                            decodeBytesToStringA(nameIndex, nameVariant.toShort(), nameVariant),
                            Any::class.java,
                            Any::class.java,
                            Any::class.java
                        )
                        .invoke(null, *args)
                } catch (th: Throwable) {
                    // Method.invoke wraps an exception thrown by the invoked method in one whose
                    // cause is the real exception. Rethrowing the cause surfaces that exception,
                    // and failures with no cause, such as a missing method, are rethrown
                    // unchanged.
                    val cause: Throwable? = th.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw th
                }
                // The first call returns the character array that receives the decoded character
                // at the current index.
                val decoded = decodedResult as CharArray
                val index: Int = reflectionState.position
                // The current character is xored with its mixing character among the first four
                // and widened to a long for the static method, which also takes the state's key
                // and xorKeyD.
                val mixed = (chars[reflectionState.position].code xor
                        chars[reflectionState.position % 4].code).toLong()
                val stateKey = reflectionState.key
                val keyD = xorKeyD
                val charValue: Char = try {
                    val args = arrayOf<Any?>(mixed, stateKey, keyD)
                    // View.resolveSizeAndState with size 0, spec 0 and child state 0 returns 0, so
                    // the class id is 1118.
                    val classId = 1118 - View.resolveSizeAndState(0, 0, 0)
                    // The key repeat timeout shifted right by 16 is 0 for any timeout under 65,536
                    // ms, leaving the character at 42334.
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
                // The character from the static method overwrites the slot at the position that
                // was read before the call.
                decoded[index] = charValue
                try {
                    val args = arrayOf<Any?>(reflectionState, reflectionState)
                    (ClassLoaderHelper.loadClass(
                        114 + (android.os.Process.getThreadPriority(0) + 20 shr 6),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                        24 + ExpandableListView.getPackedPositionType(0)
                    ) as Class<*>)
                        .getMethod(
                            decodeBytesToStringA(nameIndex, nameVariant.toShort(), (nameVariant + 1).toByte()),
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
            // The four mixing characters at the front are dropped. An input of length n yields
            // text of length n - 4.
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Builds a Latin-1 string from running sums over emptyBytesA.
        private fun decodeBytesToStringA(b: Byte, s: Short, b2: Byte): String {
            // The output length is 34 - s, so s = 0 gives 34 bytes and the last index is 33.
            val length = 34 - s
            val bytes = emptyBytesA
            // The table read starts at 90 - b2: b2 = 0 starts at index 90 and b2 = 1 at index 89.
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
                // Each value is truncated to a byte. Each following value is the previous one plus
                // the next table byte minus 1, a running sum that starts at b + 65.
                bArr[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string has as
                    // many characters as the array has bytes.
                    return String(bArr, Charsets.ISO_8859_1)
                }
                value = value + bytes!![index] - 1
                index++
                position = next
            }
        }

        // Builds a Latin-1 string from running differences over emptyBytesD.
        private fun decodeBytesToStringD(s: Short, i: Int, b: Byte): String {
            // The start value is 99 - 17 * b, and the length is 60 - 32 * s, so s = 0 gives 60
            // bytes and s = 1 gives 28.
            var value = 99 - b * 17
            val bytes = emptyBytesD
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
                // The index is advanced before the read, so the first table byte used is at i + 5,
                // not i + 4.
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
     * The pending web file chooser callback. onActivityResult gives it the parsed URIs for request
     * codes 1003 and 1004 and then clears it, so each callback receives exactly one answer.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /** The files last picked through a web page's file chooser (a web view's photo upload posts the first). */
    var pickedImageUris: Array<Uri>? = null
    /**
     * Assigned in writeBundle during onCreate. Any navigation before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private var navHostContainer: FragmentContainerView? = null
    private var bottomNavContainer: FragmentContainerView? = null
    /**
     * Found in writeBundle. Every sheet made by createNotificationView is added to this
     * coordinator layout.
     */
    private lateinit var bottomSheetContainer: CoordinatorLayout
    private var mainConstraintLayout: SessionContainerView? = null
    /**
     * Must be set before registerReceivers, which registers most receivers through it, and before
     * any unregister in onDestroy.
     */
    private lateinit var broadcastManager: LocalBroadcastManager

    /**
     * The function and battery receivers keep the filter they build on first registration in their
     * own intentFilter field and reuse it.
     */
    private var functionReceiver: FunctionReceiver = FunctionReceiver()
    private var batteryReceiver: DeviceStatusReceiver = DeviceStatusReceiver()
    private var navigationReceiver: BroadcastReceiver? = NavigationReceiver()
    private var dialogReceiver: BroadcastReceiver? = DialogReceiver()
    private var inAppNotificationReceiver: BroadcastReceiver? = InAppNotificationReceiver()
    private var messageReceiver: BroadcastReceiver? = MessageReceiver()
    private var teardownReceiver: BroadcastReceiver? = TeardownReceiver()
    private var resultReceiver: BroadcastReceiver? = null
    // Receivers registered under action names that the first commit hides (see registerReceivers).
    private var sessionReceiver: BroadcastReceiver? = null
    private var connectivityReceiver: BroadcastReceiver? = null
    private var ratingReceiver: BroadcastReceiver? = null
    private var extraBinderReceiver: BroadcastReceiver? = null
    private var traceReceiver: BroadcastReceiver? = null
    private var contentReceiver: BroadcastReceiver? = null
    private var statusReceiver: BroadcastReceiver? = null

    // Destinations on which the bottom navigation stays hidden.
    private val keyguardManager: Set<Int> = setOf(
        R.id.fragment_splash,
        R.id.fragment_sync,
        R.id.fragment_landing,
        R.id.fragment_player,
        R.id.fragment_public_login,
        R.id.fragment_email_login,
        R.id.fragment_email_success,
        R.id.fragment_email_form,
        R.id.fragment_third_party,
        R.id.fragment_sso,
        R.id.fragment_event_login,
        R.id.fragment_account_login_landing,
        R.id.fragment_account_login,
        R.id.fragment_account_password,
        R.id.fragment_reset_account_password,
        R.id.fragment_account_create,
        R.id.fragment_password_recover,
        R.id.fragment_universal_login,
        R.id.fragment_activation_list,
    )

    /**
     * Registered as the nav controller's destination listener in writeBundle, holding a reference
     * to this activity.
     */
    private val navHostFactory = ScheduledWriter.DestinationListener(this)
    private var pendingCallback: ((Map<String, Boolean>) -> Unit)? = null
    /**
     * The launcher must be registered before the activity starts, which a field initializer
     * guarantees. Its result runs the pending callback once and then clears it, so a result that
     * arrives without a fresh setResultCallback is dropped.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms -> pendingCallback?.apply { invoke(perms); pendingCallback = null } }
    private var progressDialog: androidx.appcompat.app.AlertDialog? = null

    // Refreshes the device status document every 30 minutes
    class RefreshHandler : Handler(android.os.Looper.getMainLooper()) {
        /**
         * Only message 0 is handled. Removing pending 0 messages before queueing the next keeps a
         * single delayed refresh, so extra sendEmptyMessage(0) calls do not start parallel chains.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                removeMessages(0)
                sendEmptyMessageDelayed(0, REFRESH_DEVICE_INTERNAL_MS)
            }
        }
    }

    init {
        // Opens a system chooser for picking content of the requested MIME types.
        resultReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                if ("".equals(intent.action, true)) {
                    val getContent = Intent("android.intent.action.GET_CONTENT").apply {
                        type = "*/*"
                        putExtra("android.intent.extra.MIME_TYPES", intent.getStringArrayExtra("") ?: arrayOf("image/*", "video/*"))
                    }
                    startActivityForResult(Intent.createChooser(getContent, null), 10001)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the binding looks up the container and before writeBundle
        // finds the nav host fragment.
        setContentView(R.layout.activity_prirero)
        // The current event's watermark (a test event's) lies over the screen while the event is shown.
        val watermark = ActivityPrireroBinding.bind(findViewById(R.id.activity_container)).watermark.root
        // The observer is tied to this activity's lifecycle, so it stops with the activity. A null
        // event hides the watermark.
        CurrentEventProvider.getInstance().events.observe(this) { event ->
            watermark.visibility = if (event?.let { WatermarkViewModel(it).watermarkState() } == WatermarkViewModel.WatermarkState.VISIBLE) View.VISIBLE else View.GONE
        }
        // Must come before registerReceivers, which uses it for every receiver except the battery
        // one.
        broadcastManager = LocalBroadcastManager.getInstance(this)
        writeBundle(savedInstanceState)
        registerReceivers()
        // The lock properties load as the app starts; until they are in, no event lock is shown (isStartupInProgress).
        core.AppLockManager.getInstance().load()
        // Skipped on recreation, so the launching notification or link is not acted on a second
        // time while the restored navigation state takes over.
        if (savedInstanceState == null) handleNotificationIntent(intent)
    }

    /**
     * The same name is passed to ActivityTracker when the views are bound.
     */
    override fun getViewName(): String {
        return "main-screen"
    }

    fun handleDestinationChange(
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Logs the destination and its arguments before applying them, so each bar visibility
        // change can be matched to a destination in the log.
        AppLog.logFormatted("Destination change, destination: %1${'$'}s, arguments: %2${'$'}s", destination, arguments)
        applyDestination(destination.id, arguments)
    }

    private fun writeBundle(savedInstanceState:Bundle?) {
        o.ActivityTracker.track(getViewName())
        mainConstraintLayout = findViewById(R.id.main_constraint_layout)
        navHostContainer = findViewById(R.id.nav_host_fragment)
        bottomNavContainer = findViewById(R.id.flBottomNavigation)
        // The cast throws ClassCastException unless the layout hosts a NavHostFragment in that
        // container.
        val navHost = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment).navController
        navController = navHost
        // Navigation graph resource id.
        val graph = navHost.navInflater.inflate(2131820544)
        // Saved home and tab state are restored into the navigators before setGraph, so the graph
        // starts from the restored state and not from its defaults.
        savedInstanceState?.let { bundle ->
            (bundle.getSerializable("home_nav_doc") as NavDoc?)?.let { TabbedNavigator.restoreHome(navHost.navigatorProvider, graph, it) }
            (bundle.getSerializable("") as HashMap<Int, NavDirectionsType>?)?.forEach { TabbedNavigator.restoreTab(navHost.navigatorProvider, graph, it.value, it.key) }
        }
        navHost.setGraph(graph, null)
        // The graph is set first, so the listener is told about the current destination as soon as
        // it is added.
        navHost.addOnDestinationChangedListener(navHostFactory)
        bottomSheetContainer = findViewById(R.id.inAppNotificationCoordinatorLayout)
    }

    private fun applyDestination(id:Int, extras:Bundle?) {
        // Both home screens attach the bottom navigation fragment when an event is selected. Every
        // other destination only changes the container's visibility.
        if(id == R.id.fragment_home) showBottomNavigation() else if(id == R.id.fragment_offline_home) showBottomNavigation()

        // Both containers must have been found in writeBundle, or the !! throws.
        val fade = Fade().apply { addTarget(navHostContainer!!) }
        val slide = Slide(Gravity.BOTTOM).apply { addTarget(bottomNavContainer!!) }
        val transition = TransitionSet()
        // One set fades the nav host and slides the bar from the bottom, both over 250 ms.
        transition.addTransition(fade).addTransition(slide).setDuration(250L).setOrdering(0)
        val fullscreen = extras?.getBoolean("fullscreen") ?: false
        // The delayed transition must begin before the visibility change, or the change is applied
        // without animation.
        androidx.transition.TransitionManager.beginDelayedTransition(mainConstraintLayout!!, transition)
        // The bar is shown only when the destination is not listed and its arguments do not ask
        // for fullscreen. For example, fragment_sync always hides it, and fragment_home without a
        // fullscreen flag shows it.
        bottomNavContainer?.visibility = if (!fullscreen && !keyguardManager.contains(id)) View.VISIBLE else View.GONE
    }

    private fun showBottomNavigation() {
        // The fragment is attached only once: a present fragment or the lack of a current event
        // skips the transaction, so repeated home visits do not stack fragments.
        if (CurrentEventProvider.getInstance().hasCurrentEvent() && supportFragmentManager.findFragmentById(R.id.flBottomNavigation) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.flBottomNavigation, BottomNavigationNavFragment(), "bottom_navigation").commit()
        }
    }

    /** Goes to the sync screen of the event with the given activation code. */
    fun startSync(actCode: String?, params: SyncParams?) {
        navController.navigate(SyncFragment.syncFragmentDirections(actCode, params, null))
    }

    /** An invitation link opens the event list, which fetches the invitations of the token. */
    private fun openInvitation(invitationToken: String, email: String) {
        // The token and email are written into the direction's own arguments bundle before
        // navigating, so the event list receives them as arguments.
        navController.navigate(EventListFragment.navDirection(false).apply { arguments.putString("invitationToken", invitationToken); arguments.putString("email", email) })
    }

    fun updateStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    /**
     * Theme colors go to the status bar through the same path as updateStatusBarColor.
     */
    private fun applyThemeColor(color: Int) = updateStatusBarColor(color)

    private fun registerReceivers() {
        branchState = (branchSeed + 97) % 128
        // The battery receiver is registered with the system, not the local broadcaster, because
        // the battery broadcast comes from the platform.
        with(batteryReceiver) {
            if (intentFilter == null) {
                intentFilter = IntentFilter("android.intent.action.BATTERY_CHANGED").apply {
                    // An intent without categories still matches a filter that lists one, so the
                    // added package category does not block the system's battery broadcast.
                    addCategory(packageName)
                }
            }
            // The battery broadcast is sticky, so registering delivers its current value at once.
            // That first delivery is what starts the device status refresh chain.
            registerReceiver(this, intentFilter)
        }
        with(broadcastManager) {
            with(functionReceiver) {
                if (intentFilter == null) {
                    intentFilter = IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").apply {
                        addCategory(packageName)
                    }
                    branchSeed = (branchState + 113) % 128
                }
                // Only local broadcasts sent through LocalBroadcastManager reach this receiver.
                registerReceiver(this, intentFilter!!)

                // The following action names are decoded at runtime.
                val sessionOut = arrayOfNulls<Any>(1)
                decodeWithReflection(ViewConfiguration.getDoubleTapTimeout() shr 16, charArrayOf(), sessionOut)
                registerHidden(sessionReceiver, sessionOut[0] as String)
                val connectivityOut = arrayOfNulls<Any>(1)
                decodeWithReflection(ViewConfiguration.getPressedStateDuration() shr 16, charArrayOf(), connectivityOut)
                registerHidden(connectivityReceiver, connectivityOut[0] as String)
                val ratingOut = arrayOfNulls<Any>(1)
                decodeWithReflection(applicationInfo.targetSdkVersion - 33, charArrayOf(), ratingOut)
                registerHidden(ratingReceiver, ratingOut[0] as String)
                val extraBinderOut = arrayOfNulls<Any>(1)
                decodeWithReflection(TextUtils.indexOf("", '0', 0, 0) + 1, charArrayOf(), extraBinderOut)
                registerHidden(extraBinderReceiver, extraBinderOut[0] as String)
                val traceOut = arrayOfNulls<Any>(1)
                decodeWithReflection(
                    resources.getString(2132017679).substring(1, 2).codePointAt(0) - 52,
                    charArrayOf(),
                    traceOut
                )
                registerHidden(traceReceiver, traceOut[0] as String)
                val contentOut = arrayOfNulls<Any>(1)
                decodeWithReflection(0, charArrayOf(), contentOut)
                registerHidden(contentReceiver, contentOut[0] as String)
                // Both receivers are declared nullable but are created with the activity, hence
                // the !!.
                registerReceiver(messageReceiver!!, IntentFilter("notify_or_reload_conversation"))
                registerReceiver(teardownReceiver!!, IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"))
                branchSeed = (branchState + 61) % 128
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        branchState = (branchSeed + 99) % 128
        // Only request 1004 is handled here. The log text marks it as the activity recognition
        // request, and all other codes go to the superclass.
        if (requestCode == 1004) {
            // Only the first result is checked. An empty result, as when the request is
            // interrupted, counts as not granted.
            val granted = grantResults.size > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED

            if (granted == true) {
                branchState = (branchSeed + 41) % 128
                AppLog.logFormatted("REQUEST_ACTIVITY_RECOGNITION_CODE: %s", true)

                // Once activity recognition is granted, fitness account access is requested too,
                // unless it has already been given.
                val options = FitnessHelper.fitnessOptions()
                // Ask for fitness access only when it has not been granted yet
                if (!FitnessHelper.isGranted(this, options)) {
                    FitnessHelper.requestAccess(this@PrireRoActivity, options)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    //--------------------------------------------------------------------------------------------
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        /**Keep the nav doc of the home fragment in the saved state*/
        navController.currentBackStack.value.lastOrNull { it.destination.id == R.id.fragment_home }?.arguments?.getSerializable(
            "nav_doc"
        )?.let { state ->
            (state as NavDoc).also {
                outState.putSerializable("home_nav_doc", it)
            }
        }

        // The event id lets onRestoreInstanceState reopen the event when the provider no longer
        // holds one after recreation.
        if (CurrentEventProvider.getInstance().currentEvent != null) {
            outState.putString("EventEid", CurrentEventProvider.getInstance().currentEvent!!.eid)
        }

        // The bottom navigation snapshot goes under the key writeBundle reads to restore the tabs.
        with(BottomNavigationViewModel) { outState.putSerializable("", snapshot()) }
    }

    //--------------------------------------------------------------------------------------------
    override fun onStart() {
        super.onStart()
        branchState = (branchSeed + 3) % 128

        run {
            // The elvis throw turns an absent fragment manager into an explicit RuntimeException
            // instead of a later null failure.
            val fragmentManager = supportFragmentManager
                ?: throw RuntimeException("FragmentManager cannot be NULL!")
            branchState = (branchSeed + 111) % 128
            // onPause turns this flag off when the activity really leaves the screen, so the next
            // start attaches a fresh FragmentManagerTask.
            if (!DdFlags.isEnabled()) {
                AppStartTimeProvider.instance().also {
                    AppStartTimeProvider.attach(FragmentManagerTask(it, fragmentManager))
                }
            }
        }
        TelemetryFragments.register(supportFragmentManager)
        // Registered on every start and unregistered in onStop only when the stop is not a
        // configuration change.
        statusReceiver?.let { broadcastManager.registerReceiver(it, IntentFilter("")) }
    }

    //--------------------------------------------------------------------------------------------
    override fun onStop() {
        // Both branches do the same work. The parity test only advances branchState.
        if (((branchSeed + 89) % 128).also { branchState = it } % 2 == 0) {
            super.onStop()
            if (!isChangingConfigurations) {
                statusReceiver?.let { broadcastManager.unregisterReceiver(it) }
            }
        } else {
            super.onStop()
            if (!isChangingConfigurations) {
                statusReceiver?.let { broadcastManager.unregisterReceiver(it) }
            }
        }
        branchState = (branchSeed + 83) % 128
    }


    // An action name that the first commit hides decodes to "": such a receiver is not registered.
    private fun LocalBroadcastManager.registerHidden(receiver: BroadcastReceiver?, action: String) {
        // The action is interned before the filter is built. An empty name or a null receiver
        // leaves nothing registered.
        if (receiver != null && action.isNotEmpty()) registerReceiver(receiver, IntentFilter(action.intern()))
    }

    override fun onDestroy() {
        // The battery receiver is system-registered, while the others go through the local
        // broadcaster.
        unregisterReceiverSafely(batteryReceiver)
        unregisterLocalReceiverSafely(functionReceiver)
        messageReceiver?.let { unregisterLocalReceiverSafely(it) }
        teardownReceiver?.let { unregisterLocalReceiverSafely(it) }
        // The permission launcher is released before the superclass tears the activity down.
        permissionLauncher.unregister()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val sessionState = SessionState.getInstance()
        // Only the two standard result codes mark the session as back from a result. Custom codes
        // leave the flag as it was.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            sessionState.returnedFromResult = true
        }
        var mimeType = ""

        // Both request codes go on to deliver the pending file chooser result, if there is one
        if (requestCode == 1003 || requestCode == 1004) {
            // A successful result for 1003 subscribes to both step count recordings, delta and
            // cumulative, before the file chooser check.
            if (requestCode == 1003 && resultCode == RESULT_OK) {
                FitnessRecording.subscribe(this, DataType.TYPE_STEP_COUNT_DELTA)
                FitnessRecording.subscribe(this, DataType.TYPE_STEP_COUNT_CUMULATIVE)
            }
            // With no pending chooser, request codes 1003 and 1004 end here. That never affects
            // 10001, which is a different code.
            if (fileChooserCallback == null) {
                return
            }
            // parseResult gives null for a non-OK result, and passing null to the callback tells
            // the web page that no file was chosen.
            val uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            pickedImageUris = uris
            fileChooserCallback!!.onReceiveValue(uris)
            fileChooserCallback = null
        }

        // The result of the picker opened by resultReceiver, sent as a local broadcast only when
        // the pick carries a URI.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            val resultIntent = Intent("PrireRoActivity#PickFromGalleryResult")
            if (data!!.data != null) {
                val name = File(FilePathResolver.getPath(this, data.data!!)).name
                val extension = FilePathResolver.getExtension(name)
                // A file with an unknown extension leaves the type empty, and one without an
                // extension gets application/octet-stream. Both are sent as images.
                if (extension.isNotEmpty()) {
                    // The extension includes its leading dot
                    val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1))
                    if (mimeTypeFromExtension != null) {
                        mimeType = mimeTypeFromExtension
                    }
                } else {
                    mimeType = "application/octet-stream"
                }
                if (mimeType.contains("video")) {
                    resultIntent.putExtra("PrireRoActivity#videoUri", data.data)
                } else {
                    resultIntent.putExtra("PrireRoActivity#imageUri", data.data)
                }
                broadcastManager.sendBroadcast(resultIntent)
            }
        }
    }

    /**
     * Each multi-window change posts a FragmentManagerTask for the current fragment manager. A
     * null manager throws instead.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        SessionState.getInstance()
        val fragmentManager: FragmentManager? = supportFragmentManager
        if (fragmentManager != null) {
            val provider = AppStartTimeProvider.getInstance()
            AppStartTimeProvider.post(FragmentManagerTask(provider, fragmentManager))
            return
        }
        throw RuntimeException("FragmentManager cannot be NULL!")
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent is stored first, so later reads of intent, such as the deep-link checks
        // in onSupportNavigateUp, see it.
        setIntent(intent)
        super.onNewIntent(intent)
        // Intents without a directions id take the notification or link path. Intents with one
        // navigate from the primary fragment.
        if (!intent.hasExtra("NAV_DIRECTIONS_ID")) {
            handleNotificationIntent(intent)
        } else {
            val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
            val primaryFragment = navHost.childFragmentManager.primaryNavigationFragment
            if (primaryFragment != null) {
                val directions = object : NavDirections {
                    // A missing id reads as 0. All extras, the id included, become the navigation
                    // arguments.
                    override val actionId: Int = intent.getIntExtra("NAV_DIRECTIONS_ID", 0)
                    override val arguments: Bundle = intent.extras ?: Bundle()
                }
                primaryFragment.findNavController().navigate(directions)
            }
        }
    }

    private fun handleNotificationIntent(i: Intent) {
        if ("com.prirero.android.notification" == i.action) {
            val notificationUrls = i.getStringArrayListExtra("notification_urls")
            val isDeepLink = notificationUrls != null
            val eventId = i.getStringExtra("event_id")
            val personId = i.getStringExtra("person_id")
            val isLiveInteractive = i.getBooleanExtra("live_interactivity", false)
            val appScriptInfo = i.getSerializableExtra("app_script") as AppScriptInfo?
            val isInteractive = appScriptInfo != null && eventId != null && personId != null
            val isLiveNotification = isLiveInteractive && eventId != null && personId != null
            val tracker = EventTracker.getInstance()
            val readEvent = ReadNotificationEvent()
            // The read event is tracked for every notification tap, before any check that the
            // event can be opened.
            if (EventTracker.shouldTrack(readEvent)) {
                tracker.track(readEvent)
            }
            // Any of the three kinds opens the event, but only when both ids are present. Without
            // them the tap is only tracked.
            if ((isDeepLink || isLiveNotification || isInteractive) && eventId != null && personId != null) {
                val repository = CurrentEventProvider.getInstance()
                val eventLoader: (PrireRoEvent?) -> Unit = { eventData ->
                    if (eventData == null) {
                        AppLogger.log("Target event no longer exists: $eventId/$personId")
                        navController.navigate(EventListFragment.navDirection())
                    } else {
                        // Whether a different event is selected, taken before the selection replaces it.
                        val otherEventSelected = CurrentEventProvider.getInstance().hasCurrentEvent() && eventData.appEIDPID != CurrentEventProvider.getInstance().currentEvent!!.appEIDPID
                        // The interactive flag is set before the event is selected, so the
                        // selection callback already sees it.
                        PushState.setInteractive(isLiveInteractive || isInteractive)
                        CurrentEventProvider.getInstance().selectEvent(eventData) { event ->
                            when {
                                isLiveNotification -> AppScriptPushHandler.playAppScript(event)
                                isInteractive -> {
                                    val messageInfo: MessageInfo? = (i.getSerializableExtra("message_info") as MessageInfo?)
                                    NotificationHelper.instance.processPendingNotification()
                                    NotificationHelper.runScript(appScriptInfo, "message", messageInfo)
                                }
                                isDeepLink -> {
                                    for (url in notificationUrls!!) {
                                        UrlOpener.open(RenderValues(), AppEnvironment, url)
                                    }
                                }
                            }
                            i.putExtras(Bundle())
                        }

                        // If a different event was selected, go through sync for the
                        // notification's event.
                        if (otherEventSelected) {
                            navController.navigate(SyncFragment.syncFragmentDirections(eventData.actCode, null, null))
                        }
                    }
                }

                // Resolves the event asynchronously; null means it no longer exists
                repository.loadEvent(eventId, personId, eventLoader)
            }
        } else if (i.data != null) {
            dispatchIntent(i)
        }
    }

    private fun dispatchIntent(i: Intent) {
        val prireRoIntent = PrireRoIntent(i)
        // An invalid intent, and any kind without a branch here, such as ordinal 3, does nothing.
        if (prireRoIntent.valid) {
            // Intent kinds by ordinal: activation, invitation, app unlock, account password reset
            when (prireRoIntent.type.ordinal) {
                0 -> {
                    val activationIntent = ActivationIntent(i)
                    // Activation links open sync marked as not opened from the event list.
                    val action = SyncFragment.syncFragmentDirections(
                        activationIntent.activationCode,
                        SyncParams.openedFromEventList(false),
                        null
                    )
                    navController.navigate(action)
                    return
                }
                1 -> {
                    val invitationIntent = InvitationIntent(i)
                    openInvitation(invitationIntent.invitationToken, invitationIntent.email)
                    return
                }
                2 -> {
                    val intentResetAppLock = ResetAppLockIntent(i)
                    // The reset is handed to the lock manager with the fragment manager, which
                    // shows the reset screen.
                    core.AppLockManager.getInstance().handleResetIntent(
                        intentResetAppLock,
                        supportFragmentManager
                    )
                    return
                }
                4 -> {
                    val accountResetIntent = AccountLoginPasswordRecoveryIntent(i)
                    val args = Bundle()
                    // The reset token is the only argument of the reset password screen.
                    args.putString(
                        "token",
                        accountResetIntent.passwordResetToken
                    )
                    navController.navigate(
                        R.id.to_fragment_reset_account_password,
                        args,
                        null,
                        null
                    )
                    return
                }
            }
        }
    }

    public override fun onPostResume() {
        super.onPostResume()
        // Runs after the fragments have resumed, with the current fragment manager.
        PostResumeHandler.handle(supportFragmentManager)
    }

    /** The app lock screen has closed: the lock's clock restarts, with no time away. */
    fun onLockDismissed() {
        AppStartTimeProvider.reset()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            // Navigating up does not consume the event: the superclass result is still returned.
            NavigationUtil.navigateUp(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onResume() {
        super.onResume()
        // Marks the app as in the foreground each time the activity resumes.
        ForegroundTracker.setInForeground(true)
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        val i = flowState + 33
        flowStep = i % 128
        super.onRestoreInstanceState(savedInstanceState)
        // The restored event id matters only when the provider has no current event, which is the
        // case after the process was recreated.
        val eventState = CurrentEventProvider.getInstance()
        val eventEid: String? = savedInstanceState.getString("EventEid")
        val currentEvent: PrireRoEvent? = eventState.currentEvent
        if (i % 2 == 0) {
            val length = (null as Array<Any>?)!!.size
        }
        if (currentEvent != null) {
            val i3 = flowStep + 5
            flowState = i3 % 128
            val i4 = i3 % 2
        } else {
            val i3 = flowState + 27
            flowStep = i3 % 128
            val i4 = i3 % 2
            if (eventEid != null) {
                // Watches the database's active event, so the screen can wait for it to load.
                val eventData = PrireRoDB.getInstance(this).dao().observeActiveEvent()
                val mediator = LiveDataMediator<PrireRoEvent?>()
                // The adapter forwards the database values into the mediator that the observer
                // below watches.
                mediator.attachSource(eventData, LiveDataObserverAdapter(mediator))
                // Opens the sync screen once the restored event is loaded again (the active event of the database)
                LiveDataObservers.observe(mediator, this) { event: PrireRoEvent? ->
                    if (event != null) {
                        val i6 = flowStep + 87
                        flowState = i6 % 128
                        val i7 = i6 % 2
                        // Events with another id are ignored and observation continues. A match
                        // clears the whole back stack, the graph root included, before opening
                        // sync.
                        if (event.eid == eventEid) {
                            val controller = this.navController
                            val directions = SyncFragment.syncFragmentDirections(event.actCode, null, null)
                            val optionsBuilder = NavOptions.Builder()
                            optionsBuilder.popUpToId = R.id.nav_graph
                            optionsBuilder.popUpToRoute = null
                            optionsBuilder.popUpToInclusive = true
                            optionsBuilder.popUpToSaveState = false
                            controller.navigate(directions, optionsBuilder.build())
                            // Once: the sync saves the event again, which the source reports anew.
                            mediator.removeObservers(this)
                        }
                    }
                    val i6 = flowState + 69
                    flowStep = i6 % 128
                    if (i6 % 2 == 0) {
                        val length = (null as Array<Any>?)!!.size
                    }
                }
            }
        }
    }

    override fun onPause() {
        if (!isChangingConfigurations) {
            val i = flowState + 57
            flowStep = i % 128
            val i2 = i % 2
            // A real departure, not a configuration change, turns the flag off, which makes
            // onStart attach a new FragmentManagerTask on the next start.
            DdFlags.setEnabled(false)
            val i3 = flowState + 5
            flowStep = i3 % 128
            val i4 = i3 % 2
        }
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        val controller: NavController = this.navController
        // With more than one destination on the stack, up is a plain pop. With one, up may rebuild
        // the task, either from the graph's parents or from the deep link that started it.
        val handled: Boolean = if (controller.destinationCountOnBackStack() == 1) {
            run navigateUp@{
                val activity: Activity? = controller.activity
                val extras: Bundle? = activity?.intent?.extras
                // Without deep link ids in the launching intent, up goes to the nearest ancestor
                // graph that does not start at the current level.
                if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                    // Relaunches the task up to the parent of the current destination
                    val lastEntry = controller.backQueue.lastOrNull()
                    val currentDestination: NavDestination?
                    if (lastEntry != null) {
                        currentDestination = lastEntry.destination
                    } else {
                        val i1 = flowState + 31
                        flowStep = i1 % 128
                        val i2 = i1 % 2
                        currentDestination = null
                    }
                    var destinationId = currentDestination!!.id
                    var parent = currentDestination.parent
                    // For example, if X is the start of graph A, and A is the start of the root
                    // graph while the root starts at B, the walk steps past A and rebuilds the
                    // task at the root. If every ancestor starts at the current level, up is not
                    // handled.
                    while (true) {
                        if (parent == null) {
                            return@navigateUp false
                        }
                        if (parent.startDestinationId != destinationId) {
                            val args = Bundle()
                            val hostActivity: Activity? = controller.activity
                            // When the activity was opened with a URI, the intent and the
                            // arguments matched from it are carried into the rebuilt task.
                            if (hostActivity != null && hostActivity.intent != null && hostActivity.intent.data != null) {
                                args.putParcelable("android-support-nav:controller:deepLinkIntent", hostActivity.intent)
                                val graph = controller.graph
                                val intent: Intent = hostActivity.intent
                                val match = graph.matchDeepLink(DeepLinkRequest.IntentRequest(intent))
                                if (match != null) {
                                    args.putAll(match.destination.addInDefaultArgs(match.matchingArgs))
                                }
                            }
                            val builder = DeepLinkTaskBuilder(controller)
                            val parentId = parent.id
                            // The rebuilt task holds only the parent graph, which opens at its own
                            // start destination.
                            builder.destinations.clear()
                            builder.destinations.add(DeepLinkTaskBuilder.DeepLinkDestination(parentId, null))
                            if (builder.graph != null) {
                                builder.verifyAllDestinations()
                            }
                            builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
                            // The new task replaces this one, so the current activity finishes.
                            builder.createTaskStackBuilder().startActivities(null as Bundle?)
                            val finishingActivity: Activity? = controller.activity
                            if (finishingActivity != null) {
                                val i1 = flowStep + 105
                                flowState = i1 % 128
                                val i2 = i1 % 2
                                finishingActivity.finish()
                            }
                            break
                        }
                        destinationId = parent.id
                        parent = parent.parent
                    }
                    return@navigateUp true
                }
                // An unhandled deep link leaves up to the fallback.
                if (!controller.deepLinkHandled) {
                    val i1 = flowStep + 79
                    flowState = i1 % 128
                    val i2 = i1 % 2
                } else {
                    // Rebuilds the deep link stack without its last destination
                    val hostActivity: Activity = controller.activity!!
                    val intent: Intent = hostActivity.intent
                    val deepLinkExtras: Bundle = intent.extras!!
                    val deepLinkIds: IntArray = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                    val ids: MutableList<Int> = deepLinkIds.toMutableList()
                    val deepLinkArgs = deepLinkExtras.getParcelableArrayList<Parcelable>("android-support-nav:controller:deepLinkArgs")
                    // removeLast returns the deep link's last id, the screen the link opened, and
                    // drops it from the list together with its arguments, so the remaining ids and
                    // arguments stay aligned by index.
                    var destinationId: Int = ids.removeLast()
                    deepLinkArgs?.removeLast()
                    // A deep link of one destination has nothing left to go up to.
                    if (ids.isEmpty()) {
                        val i1 = flowState + 63
                        flowStep = i1 % 128
                        val i2 = i1 % 2
                    } else {
                        val destination = NavigationController.findDestination(controller.graph, destinationId)
                        // A graph id is replaced by the start destination reached by following
                        // starts down through nested graphs, since only a leaf can be on the back
                        // stack.
                        if (destination is androidx.navigation.NavGraph) {
                            val i1 = flowStep + 107
                            flowState = i1 % 128
                            val i2 = i1 % 2
                            destinationId = generateSequence(
                                destination.findChild(destination.startDestinationId, true),
                                StartDestinationStep.INSTANCE as (NavDestination) -> NavDestination?
                            ).last().id
                        }
                        val lastEntry = controller.backQueue.lastOrNull()
                        val currentDestination: NavDestination? = lastEntry?.destination
                        val matchesCurrent: Boolean
                        // The task is rebuilt only when the current destination is the deep link's
                        // last one. Otherwise the back stack has moved on and up falls through.
                        if (currentDestination != null && destinationId == currentDestination.id) {
                            val i2 = flowStep + 37
                            flowState = i2 % 128
                            matchesCurrent = true
                        } else {
                            matchesCurrent = false
                        }
                        if (matchesCurrent) {
                            val builder = DeepLinkTaskBuilder(controller)
                            val args: Bundle = BundleFactory.fromPairs(
                                arrayOf<Pair<String, Any?>>("android-support-nav:controller:deepLinkIntent" to intent)
                            )
                            val previousExtras: Bundle? = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (previousExtras != null) {
                                // Extras from the previous deep link are carried over along with
                                // the launching intent.
                                args.putAll(previousExtras)
                            }
                            builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
                            ids.forEachIndexed { index, id ->
                                val destinationArgs: Bundle? = if (deepLinkArgs == null) null else deepLinkArgs[index] as Bundle
                                builder.destinations.add(DeepLinkTaskBuilder.DeepLinkDestination(id, destinationArgs))
                                if (builder.graph != null) {
                                    builder.verifyAllDestinations()
                                }
                            }
                            builder.createTaskStackBuilder().startActivities(null as Bundle?)
                            val finishingActivity: Activity? = controller.activity
                            finishingActivity?.finish()
                            return@navigateUp true
                        }
                        val i2 = flowState + 105
                        flowStep = i2 % 128
                        val i3 = i2 % 2
                    }
                }
                false
            }
        } else {
            controller.popBackStack()
        }
        // When neither path handles up, the superclass decides.
        if (!handled && !super.onSupportNavigateUp()) {
            val i1 = flowStep + 17
            flowState = i1 % 128
            val i2 = i1 % 2
            return false
        }
        return true
    }

    private fun unregisterReceiverSafely(broadcastReceiver: BroadcastReceiver) {
        val i = flowStep + 39
        flowState = i % 128
        // Both branches unregister. Context.unregisterReceiver throws IllegalArgumentException for
        // a receiver that is not registered, and that is logged here instead of thrown.
        try {
            if (i % 2 == 0) {
                unregisterReceiver(broadcastReceiver)
                return
            }
            unregisterReceiver(broadcastReceiver)
            return
        } catch (e: IllegalArgumentException) {
            AppLogger.log("Impossible to unregister receiver")
            return
        }
        val length = (null as Array<Any>?)!!.size
    }

    private fun unregisterLocalReceiverSafely(broadcastReceiver: BroadcastReceiver) {
        val i = flowStep + 39
        flowState = i % 128
        // The same pattern for the local broadcaster, so any IllegalArgumentException is logged
        // rather than thrown.
        try {
            if (i % 2 == 0) {
                broadcastManager.unregisterReceiver(broadcastReceiver)
                return
            }
            broadcastManager.unregisterReceiver(broadcastReceiver)
            return
        } catch (e: IllegalArgumentException) {
            AppLogger.log("Impossible to unregister receiver")
            return
        }
        val i2 = 87 / 0
    }

    override fun getFragmentManager(): android.app.FragmentManager? {
        val i = flowState + 67
        flowStep = i % 128
        // Returns the framework fragment manager from the superclass, not the support one that the
        // rest of the class uses.
        val fragmentManager: android.app.FragmentManager? = if (i % 2 != 0) {
            super.getFragmentManager()
        } else {
            val fragmentManager2: android.app.FragmentManager? = super.getFragmentManager()
            val i2 = 78 / 0
            fragmentManager2
        }
        val i3 = flowState + 53
        flowStep = i3 % 128
        val i4 = i3 % 2
        return fragmentManager
    }

    fun applyDefaultTheme() {
        val i = flowStep + 95
        flowState = i % 128
        val i1 = i % 2
        // Resets the status bar to the theme's default color.
        applyThemeColor(ThemeHelper.getInstance().themeColors().default)
        val i2 = flowStep + 91
        flowState = i2 % 128
        val i3 = i2 % 2
    }

    fun updateFromJson(jsonNode: JsonNode) {
        val i = flowState + 45
        flowStep = i % 128
        val i2 = i % 2
        // The JSON goes to applyNavigationBarColor, whose result lands on the status bar.
        applyNavigationBarColor(jsonNode)
        val i3 = flowStep + 29
        flowState = i3 % 128
        val i4 = i3 % 2
    }
    private fun applyNavigationBarColor(jsonNode: JsonNode) {
        val i = counterA + 87
        counterB = i % 128
        val i2 = i % 2
        val contrastHelper: ContrastModeHelper = DatadogUserInfoProvider.contrastModeHelper()
        // A missing node makes path return a missing node instead of throwing, so absent keys
        // reach parseColor as text that falls back to the fixed color.
        val asText = jsonNode.path("navigation_bar").path("background_color").asText()
        val appearance: ContrastModeHelper.Appearance = contrastHelper.appearance
        val appearance2: ContrastModeHelper.Appearance = ContrastModeHelper.Appearance.Default
        // The default appearance uses the color from the JSON. Any other contrast appearance uses
        // the Background3 contrast color and ignores the JSON.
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
        val defaultDisplay = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(displayMetrics)
        val density = resources.displayMetrics.density
        // Pixels are divided by density and truncated. For example, 1080 x 2400 px at density
        // 2.625 gives 411 x 914, so the label is 411x914.
        val height = (displayMetrics.heightPixels / density).toInt()
        val width = (displayMetrics.widthPixels / density).toInt()
        val str = "${width}x${height}"

        val i = counterA + 51
        counterB = i % 128
        val i2 = i % 2
        return str
    }

    fun createNotificationView(): InAppNotificationView {
        // The view is inflated without a parent, so the coordinator layout params set below apply
        // when it is added.
        val inflate = LayoutInflater.from(this).inflate(
            R.layout.notification_in_app,
            null
        ) as ViewGroup
        val layoutParams = CoordinatorLayout.LayoutParams(-1, -2)
        val from = BottomSheetBehavior<View>()
        // A peek height of 0 with hiding allowed lets the sheet disappear completely instead of
        // leaving a strip.
        from.peekHeight = 0
        from.isHideable = true
        layoutParams.behavior = from
        // Each call adds a new sheet to the container. Nothing here removes earlier sheets.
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
            // A null color gives a white window background.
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
        // From API 30 the insets controller is used, and older versions set the system UI
        // visibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            val i = counterA + 97
            counterB = i % 128
            val insetsController = if (i % 2 == 0) {
                val decorFits = hideSystemBars or true
                window.setDecorFitsSystemWindows(decorFits)
                window.insetsController ?: return
            } else {
                // Content draws behind the bars only while they are hidden. A window without an
                // insets controller returns without changing the bars.
                window.setDecorFitsSystemWindows(!hideSystemBars)
                window.insetsController ?: return
            }
            // Status and navigation bars are always shown or hidden together.
            val type = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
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
        // The same flag set is or-ed in to hide the bars and masked out to show them, so other
        // visibility bits stay as they were.
        decorView.systemUiVisibility = if (hideSystemBars) {
            systemUiVisibility or 5894
        } else {
            systemUiVisibility and 5894.inv()
        }
        val i = counterB + 65
        counterA = i % 128
        val i2 = i % 2
    }

    fun setLoading(show: Boolean) {
        try {
            // Each show builds a new non-cancelable dialog. Only the latest is kept in
            // progressDialog, so each hide dismisses the dialog of the last show.
            if (show) {
                val circularProgressIndicator = CircularProgressIndicator(this)
                circularProgressIndicator.setIndeterminate(true)
                circularProgressIndicator.setShowAnimationBehavior(1)
                circularProgressIndicator.setHideAnimationBehavior(2)
                circularProgressIndicator.setIndicatorDirection(0)
                val layoutParams =
                    FrameLayout.LayoutParams(
                        -1,
                        -1
                    )
                layoutParams.gravity = 17
                circularProgressIndicator.setLayoutParams(layoutParams)
                val frameLayout = FrameLayout(this)
                frameLayout.addView(circularProgressIndicator)
                val contrastHelper: ContrastModeHelper = DatadogUserInfoProvider.contrastModeHelper()
                val appearance: ContrastModeHelper.Appearance = contrastHelper.appearance
                val appearance2: ContrastModeHelper.Appearance = ContrastModeHelper.Appearance.Default
                // Only a non-default contrast appearance paints the dialog content with the
                // Background3 contrast color.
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
                // The 32 dp padding is converted with the system density, not the app's resources.
                val i5 = (Resources.getSystem().displayMetrics.density * 32.0f).toInt()
                frameLayout.setPadding(0, i5, 0, i5)
                val create = DialogBuilder(this)
                    .setView(frameLayout)
                    .setCancelable(false)
                    .create()
                progressDialog = create
                create.show()
                val i6 = counterA + 103
                counterB = i6 % 128
                val i7 = i6 % 2
            } else {
                // Hiding when no dialog is shown does nothing.
                val appDialog = progressDialog ?: return
                val i8 = counterB + 109
                counterA = i8 % 128
                val i9 = i8 % 2
                appDialog.dismiss()
                progressDialog = null
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun setResultCallback(callback: (Map<String, Boolean>) -> Unit) {
        val i = counterB + 65
        counterA = i % 128
        val i2 = i % 2
        // The callback is stored before the launch, so the result lambda finds it. A second call
        // before the result replaces the first callback.
        pendingCallback = callback
        // The feature flag chooses which permission set is requested. Either set answers through
        // the same callback.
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

    inner class DialogReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            // Without extras nothing is shown. A missing title or body becomes empty text.
            if (extras != null) {
                val title = extras.getString("InAppDialog.title", "")
                val body = extras.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(supportFragmentManager, title, body)
            }
        }
    }

    inner class InAppNotificationReceiver : BroadcastReceiver() {

        private val activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {

            // The content and the style are required, and their !! below throws when either is
            // absent. The action is optional.
            val notificationContent = intent.getParcelableExtra<InAppNotificationContent>("data")
            val notificationStyle = intent.getParcelableExtra<InAppNotificationStyle>("notification_style")
            val notificationAction = intent.getSerializableExtra("notification_action") as AppScriptInfo?
            val notificationDuration = intent.getIntExtra("notification_duration", 0)

            // The sheet is added to the screen at once, but it is filled and shown only after the
            // icon has loaded.
            val inAppNotification = activity.createNotificationView()
            val ndb = NotificationDialogBuilder(inAppNotification)
                    .setTitle(notificationContent!!.title)
                    .setBody(notificationContent.subtitle)
                    .setNotificationAction(notificationAction)
                    .setDismissDuration(notificationDuration * 1000L)

            Utils.loadUrl(notificationStyle!!.iconUrl, activity, onLoaded = { icon ->
                ndb.setIcon(icon)
                ndb.setStyle(notificationStyle)
                ndb.buildView()
                        .showOnTop()
            })
        }
    }

    inner class FunctionReceiver : BroadcastReceiver() {

        var intentFilter: IntentFilter? = null

        private val activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {

            // Functions run against the primary navigation fragment. Without a nav host or a
            // primary fragment the broadcast is dropped.
            val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            if (navHostFragment != null) {
                val containerFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                if (containerFragment != null) {
                    // A target object map takes priority over a target string. Only the string
                    // form is inside the try, so errors from the map form propagate.
                    val targetObject = intent.getSerializableExtra("target_object") as Map<String, Any>?
                    if (targetObject != null) {
                        FunctionFactory.fromMap(targetObject).build().execute(containerFragment)
                        return
                    }
                    try {
                        FunctionFactory.fromTarget(intent.getStringExtra("target")).build().execute(containerFragment)
                    } catch (e: Exception) {
                        AppLog.logError(e, "Unable to execute eventapp function!")
                    }
                }
            }
        }
    }

    inner class NavigationReceiver : BroadcastReceiver() {

        private val activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {

            val extras = intent.extras
            if (extras != null) {

                // A missing destination id reads as 0.
                val destId = extras.getInt("Navigation.destId", 0)
                val bundle = extras.getBundle("Navigation.bundle")
                val popToTop = extras.getBoolean("Navigation.popToRoot", false)

                // Pop to root clears the whole back stack before navigating, so the destination
                // becomes the only entry.
                if (popToTop) {
                    // Clear the whole back stack up to and including the graph root
                    val navOptions = NavOptions.Builder().apply {
                        popUpToId = R.id.nav_graph
                        popUpToRoute = null
                        popUpToInclusive = true
                        popUpToSaveState = false
                    }.build()
                    activity.navController.navigate(destId, bundle, navOptions, null)
                } else {
                    val currentDest = activity.navController.currentBackStack.value.lastOrNull()?.destination
                    // Navigation without a pop happens only when the destination differs from the
                    // current one, so repeated broadcasts do not stack the same screen. An empty
                    // back stack ignores the broadcast.
                    val popped = currentDest != null && destId != currentDest.id
                    if (popped) {
                        activity.navController.navigate(destId, bundle, null, null)
                    }
                }


            }
        }
    }

    internal inner class TeardownReceiver : BroadcastReceiver() {

        private val activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {

            val shouldClearEventDetailsFromStack = intent.getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false)

            // The flag sends the user to landing, otherwise to the event list. Either way the
            // whole back stack, the graph root included, is cleared first.
            if (shouldClearEventDetailsFromStack) {
                val navOptions = NavOptions.Builder().apply {
                    popUpToId = R.id.nav_graph
                    popUpToRoute = null
                    popUpToInclusive = true
                    popUpToSaveState = false
                }.build()
                activity.navController.navigate(R.id.to_fragment_landing, null, navOptions, null)
            } else {
                val direction = EventListFragment.navDirection(false)
                val navOptions = NavOptions.Builder().apply {
                    popUpToId = R.id.nav_graph
                    popUpToRoute = null
                    popUpToInclusive = true
                    popUpToSaveState = false
                }.build()
                activity.navController.navigate(direction, navOptions)
            }
        }
    }

    inner class DeviceStatusReceiver : BroadcastReceiver() {

        var intentFilter: IntentFilter? = null

        /**
         * Per receiver instance, so only the first battery broadcast after registration starts the
         * refresh chain.
         */
        private var firstRequest: Boolean = true

        override fun onReceive(context: Context, intent: Intent) {

            val scaleDefaultValue = 100
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, scaleDefaultValue)
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            // Battery level on a 0-10 scale
            val batteryLevel: Double = (level.toDouble() * 10.0) / scale
            DeviceBatteryState.instance.setBatteryLevel(batteryLevel)
            // Missing status or plug extras keep the values already stored.
            DeviceBatteryState.instance.setBatteryStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, DeviceBatteryState.instance.getBatteryStatus()))
            DeviceBatteryState.instance.setPluggedState(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, DeviceBatteryState.instance.getPluggedState()))

            if (firstRequest) {
                AppLog.log("Sending first device status request")
                // Starts the refresh chain: RefreshHandler updates the document now and again
                // every 30 minutes.
                refreshHandler.sendEmptyMessage(0)
                firstRequest = false
            }
        }
    }

    inner class MessageReceiver : BroadcastReceiver() {

        private val activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {

            val extras = intent.extras
            if (extras != null) {

                val messageJson = extras.getString("message_info", "")
                try {
                    // A message that fails to parse is logged by the catch below and shows
                    // nothing.
                    val messageData = ObjectMapperFactory.getMapper().readValue(messageJson, DisplayMessageContent.MessageData::class.java)

                    var messageHandled = false

                    val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    navHostFragment?.let { fragment ->
                        val containerFragment = fragment.childFragmentManager.primaryNavigationFragment
                        // A message for the conversation on screen updates it in place. Any other
                        // message becomes a notification.
                        if (containerFragment is ConversationNavFragment) {
                            if (containerFragment.getConversationId().equals(messageData.getNotificationId())) {
                                containerFragment.updateConversation(messageData)
                                messageHandled = true
                            }
                        }
                    }
                    if (!messageHandled) {
                        val notificationHelper = NotificationHelper.getInstance()
                        // The notification is shown only while an event is selected. Without one
                        // the message is dropped.
                        if (CurrentEventProvider.getInstance().hasCurrentEvent()) {
                            notificationHelper.showMessageNotification(messageData.getNotificationId(),
                                    messageData.getMessage(),
                                    messageData.getNotificationJsInfo(),
                                    TargetEventInfo(CurrentEventProvider.getInstance().currentEvent))
                        }
                    }
                } catch (e: Exception) {
                    AppLog.logException(e)
                }
            }

        }
    }
}
