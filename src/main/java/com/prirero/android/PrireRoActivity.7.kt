package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Handler
import android.os.Message
import androidx.fragment.app.FragmentContainerView
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.AndroidViewCoreModifier
import o.AppLog
import o.BaseActivity
import o.CurrentEventProvider
import o.DeviceBatteryState
import o.FunctionFactory
import o.NavController
import o.NavOptions
import o.NotificationDialogBuilder
import o.Utils
import o.ViewNameProvider

open class PrireRoActivity : BaseActivity(), ViewNameProvider {

    companion object {
        protected lateinit var handler: Handler
    }

    private lateinit var coreModifier: AndroidViewCoreModifier
    lateinit var navController: NavController
    var uris: Array<Uri>? = null
    private var batteryReceiver: DeviceStatusReceiver? = null
    private var navHostContainer: FragmentContainerView? = null

    private var messageReceiver: BroadcastReceiver? = null
    private var inAppNotificationReceiver: BroadcastReceiver? = null
    private var inAppDialogReceiver: BroadcastReceiver? = null


    override fun getViewName(): String {
        return "main-screen"
    }

    inner class InAppDialogReceiver : BroadcastReceiver() {

        private val activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                val title = extras.getString("InAppDialog.title", "")
                val body = extras.getString("InAppDialog.body", "")

                val dialog = SimpleDialog()
                dialog.showSelf(activity.supportFragmentManager, title, body)
            }
        }
    }

    inner class InAppNotificationReceiver : BroadcastReceiver() {

        private val activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {

            val notificationContent = intent.getParcelableExtra<InAppNotificationContent>("data")
            val notificationStyle = intent.getParcelableExtra<InAppNotificationStyle>("notification_style")
            val notificationAction = intent.getSerializableExtra("notification_action") as AppScriptInfo?
            val notificationDuration = intent.getIntExtra("notification_duration", 0)

            val inAppNotification = activity.inAppNotificationView()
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

            val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            if (navHostFragment != null) {
                val containerFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                if (containerFragment != null) {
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

                val destId = extras.getInt("Navigation.destId", 0)
                val bundle = extras.getBundle("Navigation.bundle")
                val popToTop = extras.getBoolean("Navigation.popToRoot", false)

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
                    val currentDest = activity.navController.backQueue.lastOrNull()?.destination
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
                activity.navController.navigateDirections(direction, navOptions)
            }
        }
    }

    inner class DeviceStatusReceiver : BroadcastReceiver() {

        var intentFilter: IntentFilter? = null

        private var firstRequest: Boolean = true

        override fun onReceive(context: Context, intent: Intent) {

            val scaleDefaultValue = 100
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, scaleDefaultValue)
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            // Battery level on a 0-10 scale
            val batteryLevel: Double = (level.toDouble() * 10.0) / scale
            DeviceBatteryState.instance.setBatteryLevel(batteryLevel)
            DeviceBatteryState.instance.setBatteryStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, DeviceBatteryState.instance.getBatteryStatus()))
            DeviceBatteryState.instance.setPluggedState(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, DeviceBatteryState.instance.getPluggedState()))

            if (firstRequest) {
                AppLog.log("Sending first device status request")
                handler.sendEmptyMessage(0)
                firstRequest = false
            }
        }
    }

    class DeviceStatusHandler : Handler() {

        override fun handleMessage(msg: Message) {

            if (msg.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                removeMessages(0)
                sendEmptyMessageDelayed(0, 30 * 60 * 1000L) // 30min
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
                    val messageData = ObjectMapperFactory.getMapper().readValue(messageJson, DisplayMessageContent.MessageData::class.java)

                    var messageHandled = false

                    val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    navHostFragment?.let { fragment ->
                        val containerFragment = fragment.childFragmentManager.primaryNavigationFragment
                        if (containerFragment is ConversationNavFragment) {
                            if (containerFragment.getConversationId().equals(messageData.getNotificationId())) {
                                containerFragment.updateConversation(messageData)
                                messageHandled = true
                            }
                        }
                    }
                    if (!messageHandled) {
                        val notificationHelper = NotificationHelper.getInstance()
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
