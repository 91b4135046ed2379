package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.webkit.ValueCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.sisii16.R
import kotlin.jvm.functions.Function1
import shared.ActivityEventReceiver
import shared.ActivityStateReceiver
import shared.ActivityTracker
import shared.AppLog
import shared.BaseActivity
import shared.ComposerFlags
import o.ComposerTraceHolder
import shared.EdgeTransition
import shared.FadeTransition
import shared.FragmentChangeRecord
import o.FragmentTransactionBuilder
import shared.GateLauncher
import shared.IntentBroadcaster
import o.NavHostHolder
import shared.NavigationDestination
import shared.NavigationLookup
import shared.NavigationOptions
import shared.ResultContracts
import o.SessionContainerView
import shared.PrireRoCallbacks
import shared.TabbedNavigator

open class PrireRoActivity : BaseActivity(), PrireRoCallbacks {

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

        init {
            initTablesOne()
        }

        private var decodeTable: ByteArray = byteArrayOf()
        @JvmField val decodeLength: Int = 216

        init {
            initTablesTwo()
        }

        @JvmField protected var sessionHandler: Handler = SessionHandler()
    }

    var fileChooserCallback:ValueCallback<Array<Uri>>? = null
    private var navHostContainer: FragmentContainerView? = null
    private var bottomNavContainer: FragmentContainerView? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var mainConstraintLayout:SessionContainerView? = null
    var navHostHolder: NavHostHolder? = null
    var fileUris:Array<Uri>? = null
    private var chooserReceiver:ChooserReceiver? = null
    private var navigationReceiver:BroadcastReceiver? = null
    private var reloadReceiver:BroadcastReceiver? = null
    private var resultSinkReceiver:BroadcastReceiver? = null
    private var dialogReceiver:BroadcastReceiver? = null
    private var dialogBroadcastReceiver:BroadcastReceiver? = null
    private var genericReceiver:BroadcastReceiver? = null
    private var broadcastReceiverOne:BroadcastReceiver? = null
    private var broadcastReceiverTwo:BroadcastReceiver? = null
    private var resultReceiver:BroadcastReceiver? = null
    private var contentReceiver:ContentReceiver? = null

    private val statusProvider = IntentBroadcaster.statusProvider()

    private val pilotDatabase = IntentBroadcaster.pilotDatabase()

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

    private val navHostFactory = NavHostHolder.DestinationListener { _, destination, arguments -> onDestinationChanged(destination, arguments) }
    private var pendingCallback:Function1<Map<String,Boolean>, Unit>? = null
    private var gateLauncher:GateLauncher? = null
    private val permissionLauncher = registerForActivityResult (ResultContracts.RequestPermissions()) { perms -> pendingCallback?.apply { invoke(perms); pendingCallback = null } }

    // Refreshes the device status document every 30 minutes.
    class SessionHandler: Handler() {
        override fun handleMessage(message:Message) {
            if (message.what == 0) {
                DeviceStatus.updateDeviceStatusDocument();
                removeMessages(0);
                sendEmptyMessageDelayed(0,900 * 1000L * 2)
            }
        }
    }

    inner class DialogReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                val title = extras.getString("InAppDialog.title", "")
                val body = extras.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(supportFragmentManager, title, body)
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

        chooserReceiver = ChooserReceiver()
        contentReceiver = ContentReceiver()
        navigationReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                refresh()
            }
        }
        resultSinkReceiver = ResultSink()
        broadcastReceiverOne = ActivityEventReceiver(this)
        broadcastReceiverTwo = ActivityStateReceiver(this)
        dialogReceiver = DialogReceiver()
        dialogBroadcastReceiver = DialogBroadcastReceiver()
        reloadReceiver = ReloadReceiver()
        genericReceiver = GenericReceiver()
    }

    fun onDestinationChanged(
        destination: NavigationDestination,
        arguments: Bundle?,
    ) {
        AppLog.log("Destination change, destination: %1${'$'}s, arguments: %2${'$'}s", destination, arguments)
        applyDestination(destination.id, arguments)
    }

    private fun setSignatureSuffix(
        destinationName: String,
        destinationArgs:String,
    ) {
        if (destinationArgs.isEmpty())
            return
        IntentBroadcaster.metricReceiver().addAnalyticsTags(destinationName, destinationArgs) {
            navHostHolder!!.navigate(EventListFragment.navDirection(false).apply { arguments.putString("new_account", destinationName) }, NavigationOptions.Builder().apply { popUpToId = R.id.nav_graph; popUpToRoute = null; popUpToInclusive = true; popUpToSaveState = false }.build())
        }
    }

    private fun writeBundle(savedInstanceState:Bundle?) {
        ActivityTracker.track(navigationReceiverName())
        mainConstraintLayout = findViewById(R.id.main_constraint_layout)
        navHostContainer = findViewById(R.id.nav_host_fragment)
        bottomNavContainer = findViewById(R.id.flBottomNavigation)
        val navHost = NavigationLookup.findController(navHostContainer)
        navHostHolder = navHost
        // Navigation graph resource id.
        val graph = navHost.navInflater.value.inflate(2131820544)
        savedInstanceState?.let { bundle ->
            (bundle.getSerializable("home_nav_doc") as NavDoc?)?.let { TabbedNavigator.restoreHome(navHost.navigators, graph, it) }
            (bundle.getSerializable("") as HashMap<Int, NavDirectionsType>).forEach { TabbedNavigator.restoreTab(navHost.navigators, graph, it.value, it.key) }
        }
        navHost.setGraph(graph, null)
        navHost.addOnDestinationChangedListener(navHostFactory)
        coordinatorLayout = findViewById(R.id.inAppNotificationCoordinatorLayout)
    }

    private fun applyDestination(id:Int, extras:Bundle?) {
        if(id == R.id.fragment_home) showBottomNavigation() else if(id == R.id.fragment_offline_home) showBottomNavigation()

        val fade = FadeTransition().apply { addTarget(navHostContainer) }
        val slide = EdgeTransition(Gravity.BOTTOM).apply { addTarget(bottomNavContainer) }
        val transition = FragmentTransactionBuilder()
        transition.addTransition(fade).addTransition(slide).setDuration(250L).setOrdering(0)
        val fullscreen = extras?.getBoolean("fullscreen") ?: false
        ComposerFlags.animateChanges(mainConstraintLayout, transition)
        ComposerTraceHolder.setVisible(bottomNavContainer, !fullscreen && !keyguardManager.contains(id))
    }

    private fun showBottomNavigation() {
        if (IntentBroadcaster.eventState().current != null && supportFragmentManager.findFragmentById(R.id.flBottomNavigation) == null) {
            FragmentChangeRecord(supportFragmentManager).apply { addOperation(R.id.flBottomNavigation, BottomNavigationNavFragment(), "bottom_navigation", 2); commitChange() }
        }
    }
}
