package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.ReadNotificationEvent
import com.prirero.sisii16.R
import shared.ActivityCallbacks
import shared.AppEnvironment
import shared.AppLogger
import shared.AppNavController
import o.AppScriptPushHandler
import shared.AppSecurityHandler
import o.EventSink
import shared.ForegroundTracker
import shared.NavigationUtil
import shared.PostResumeHandler
import shared.PushState
import shared.ServiceLocator
import shared.PrireRoBaseActivity
import shared.UrlOpener

open class PrireRoActivity : PrireRoBaseActivity(), ActivityCallbacks {
    companion object {
        /**
         * 1000 * 60 * 30 = 1,800,000 ms, so the device status refresh runs every 30 minutes.
         */
        private const val REFRESH_DEVICE_INTERNAL_MS = (1000 * 60 * 30).toLong()
        protected var refreshHandler: Handler? = null
    }

    private var onResult: ((Map<String, Boolean>) -> Unit)? = null
    var uris: Array<Uri>? = null
    lateinit var navController: AppNavController
    private var sessionReceiver: BroadcastReceiver? = null
    private var stateReceiver: StateReceiver? = null
    private var notificationReceiver: BroadcastReceiver? = null
    private var syncReceiver: BroadcastReceiver? = null

    // Refreshes the device status document every 30 minutes
    class RefreshHandler protected constructor() : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Clearing pending refreshes before rescheduling keeps at most one queued, so an
                // extra trigger restarts the 30-minute timer instead of adding a second loop.
                removeMessages(0)
                sendEmptyMessageDelayed(0, REFRESH_DEVICE_INTERNAL_MS)
            }
        }
    }

    inner class DialogReceiver protected constructor() : BroadcastReceiver() {
        private val activity: PrireRoActivity = this@PrireRoActivity
        override fun onReceive(context: Context, intent: Intent) {
            val intentData = intent.extras
            if (intentData != null) {
                // A missing title or body shows as an empty string rather than null.
                val title = intentData.getString("InAppDialog.title", "")
                val body = intentData.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(activity.supportFragmentManager, title, body)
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
            val tracker = EventSink.getInstance()
            val readEvent = ReadNotificationEvent()
            // The read event is tracked for every notification intent, before the event and person
            // ids are checked.
            if (EventSink.shouldTrack(readEvent)) {
                tracker.track(readEvent)
            }
            // Navigation needs both ids; a notification missing either is only tracked as read.
            if ((isDeepLink || isLiveNotification || isInteractive) && eventId != null && personId != null) {
                val repository = ServiceLocator.eventRepository()
                val eventLoader: (PrireRoEvent?) -> Unit = { eventData ->
                    if (eventData == null) {
                        // A notification for an event that no longer exists falls back to the
                        // event list.
                        AppLogger.log("Target event no longer exists: $eventId/$personId")
                        navController.navigate(EventListFragment.navDirection())
                    } else {
                        // The interactive flag is set before the event is selected, so the
                        // selection callback sees it.
                        PushState.setInteractive(isLiveInteractive || isInteractive)
                        ServiceLocator.eventRepository().selectEvent(eventData) { event ->
                            when {
                                isLiveNotification -> AppScriptPushHandler.handle(event)
                                isInteractive -> {
                                    val messageInfo: MessageInfo? = (i.getSerializableExtra("message_info") as MessageInfo?)
                                    NotificationHelper.instance.processPendingNotification()
                                    NotificationHelper.displayNotification(appScriptInfo, "message", messageInfo)
                                }
                                isDeepLink -> {
                                    // isDeepLink is true only when notificationUrls is non-null,
                                    // so the !! holds in this branch. Each URL is opened in list
                                    // order.
                                    for (url in notificationUrls!!) {
                                        UrlOpener.open(RenderValues(), AppEnvironment, url)
                                    }
                                }
                            }
                            i.putExtras(Bundle())
                        }

                        // If a different event is already selected, go through sync for the
                        // notification's event. This check does not wait for the selectEvent
                        // callback.
                        if (ServiceLocator.eventSession().hasSelectedEvent() && eventData.appEIDPID != ServiceLocator.eventSession().selectedEvent.appEIDPID) {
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
        if (prireRoIntent.isValid) {
            // Intent kinds by ordinal: activation, invitation, app unlock, account password reset
            when (prireRoIntent.intentKind.ordinal) {
                0 -> {
                    val activationIntent = ActivationIntent(i)
                    // The activation intent's code opens sync, marked as not opened from the event
                    // list.
                    val action = SyncFragment.syncFragmentDirections(
                        activationIntent.actCode,
                        SyncParams.openedFromEventList(false),
                        null
                    )
                    navController.navigate(action)
                    return
                }
                1 -> {
                    val invitationIntent = InvitationIntent(i)
                    openInvitation(invitationIntent.actCode, invitationIntent.userUuid)
                    return
                }
                2 -> {
                    val intentResetAppLock = ResetAppLockIntent(i)
                    AppSecurityHandler.getInstance().onReceiveIntent(
                        intentResetAppLock,
                        supportFragmentManager
                    )
                    return
                }
                4 -> {
                    val accountResetIntent = AccountLoginPasswordRecoveryIntent(i)
                    val args = Bundle()
                    // The recovery token is passed to the reset-password screen under the "token"
                    // key.
                    args.putString(
                        "token",
                        accountResetIntent.credentialRecoveryToken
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
        PostResumeHandler.handle(supportFragmentManager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            // Up navigation is handled here, but the result still comes from the superclass.
            NavigationUtil.navigateUp(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onResume() {
        super.onResume()
        // The foreground flag is set on every resume, after the superclass has resumed.
        ForegroundTracker.setInForeground(true)
    }
}
