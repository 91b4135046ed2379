/*
 * Binds app-wide services to activity lifecycle callbacks. onStart registers a connectivity
 * receiver, starts content updates and event syncing, observes the user-state live data, connects
 * the socket and sets up the repository. onStop reverses these, closes the repository and socket,
 * and clears and flushes the event tracker. The receiver and observer are single fields created
 * with the instance, so each registration in onStart is undone with the same object in onStop, and
 * the two calls must alternate. onCreate and onResume only read through EventReader.
 */
package com.prirero.android.di

import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.Observer
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.TimedEvent
import com.prirero.android.utils.analytics.events.UsageEvent
import o.ActivityOwner
import o.DatadogUserInfoProvider
import common.AppContextHolder as AppContextProvider
import common.ComponentFactory
import o.LoggingSyncListener as ComponentManagerObserver
import common.TimingTracker as EventLogger
import common.EventReader
import shared.EventTracker as EventSink
import o.EventSyncManager
import o.LifecycleEventListener
import o.ConnectivityChangedReceiver as NetworkReceiver
import shared.DdFlags as PerformanceMetric
import common.Repository
import app.AppWebSocket as TapTarget
import common.TimingTracker
import common.UserStateHolder

class ComponentManager private constructor(
    private val executor: AppScriptsExecutor,
    private val deserializer: UserStateHolder,
    private val eventSyncManager: EventSyncManager,
    private val tapTarget: TapTarget,
    private val contentUpdateManager: ContentUpdateManager
) : LifecycleEventListener {

    /**
     * Created once so that observeForever in onStart and removeObserver in onStop get the same
     * instance; a fresh observer in onStop would leave the first one attached.
     */
    private val observer: Observer<Boolean> = ComponentManagerObserver(this)

    /**
     * On connect, the address is published as the global render value "ip_address". On a
     * connection update, the socket reconnects with the same arguments as in onStart.
     */
    private val networkReceiver =
        NetworkReceiver(object : NetworkReceiver.Listener() {
            override fun onConnected(address: String) {
                RenderValues.setGlobalValue("ip_address", address)
            }

            override fun onConnectionUpdated() {
                tapTarget.connect(null, false)
            }
        })

    /**
     * The primary constructor is private, so instances made outside the class take their
     * dependencies from ComponentFactory and DatadogUserInfoProvider.
     */
    constructor() : this(
        ComponentFactory.createExecutor(),
        ComponentFactory.createDeserializer(),
        ComponentFactory.createEventSyncManager(),
        DatadogUserInfoProvider.signalClient(),
        ComponentFactory.createContentUpdateManager()
    )

    override fun onStart(owner: ActivityOwner) {
        val connectionFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        AppContextProvider.context
            .registerReceiver(
                networkReceiver,
                connectionFilter
            )
        contentUpdateManager.start(false)
        eventSyncManager.checkAndWrite(false)
        trackUsage()
        // observeForever ignores lifecycle state, so the observer stays active until the explicit
        // removeObserver in onStop.
        this.deserializer.liveData.observeForever(observer)
        TimingTracker.stopTiming()
        tapTarget.connect(null, false)
        Repository.instance.setup(AppContextProvider.context)
    }

    override fun onStop(owner: ActivityOwner) {
        AppContextProvider.context.unregisterReceiver(networkReceiver)
        contentUpdateManager.stop()
        deserializer.liveData.removeObserver(observer)
        // Needs the setup from onStart. If Repository.get() returns null, this throws before
        // syncing is cancelled or events are flushed.
        val repository = Repository.get()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.close()
        eventSyncManager.cancelRefresh()
        val performanceMetric = PerformanceMetric
        EventLogger.log("appLockTime")
        performanceMetric.setEnabled(false)
        trackUsage()
        // Queued and active events are discarded before the socket closes and the tracker is
        // flushed.
        val eventSink = EventSink.getInstance()
        eventSink.pendingEvents.clear()
        eventSink.activeEvent = null
        tapTarget.closeSocket("going in background!")
        EventSink.getInstance().flush()
    }

    override fun onCreate(owner: ActivityOwner) {
        EventReader.instance.read()
    }

    override fun onDestroy(owner: ActivityOwner) {
    }

    override fun onPause(owner: ActivityOwner) {
    }

    override fun onResume(owner: ActivityOwner) {
        EventReader.instance.read()
    }

    /**
     * Tracks a UsageEvent only when user info is loaded and EventSink.shouldTrack accepts it; it
     * runs on both start and stop.
     */
    private fun trackUsage() {
        if (deserializer.userInfo != null) {
            val eventSink = EventSink.getInstance()
            val eventTracker: TimedEvent = UsageEvent()
            if (EventSink.shouldTrack(eventTracker)) {
                eventSink.track(eventTracker)
            }
        }
    }

    companion object {
        @JvmStatic
        fun executeShowAppScripts(componentManager: ComponentManager) {
            componentManager.executor.executeOnShowAppScripts()
        }
    }
}
