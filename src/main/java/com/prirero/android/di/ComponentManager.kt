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
import common.AppContextProvider
import common.ComponentFactory
import common.ComponentManagerObserver
import common.EventLogger
import common.EventReader
import o.EventSink
import o.EventSyncManager
import o.LifecycleEventListener
import common.NetworkReceiver
import common.PerformanceMetric
import common.Repository
import common.TapTarget
import common.TimingTracker
import common.UserStateHolder

class ComponentManager private constructor(
    private val executor: AppScriptsExecutor,
    private val deserializer: UserStateHolder,
    private val eventSyncManager: EventSyncManager,
    private val tapTarget: TapTarget,
    private val contentUpdateManager: ContentUpdateManager
) : LifecycleEventListener {

    private val observer: Observer<Boolean> = ComponentManagerObserver(this)

    private val networkReceiver =
        NetworkReceiver(object : NetworkReceiver.Listener {
            override fun onAddress(address: String) {
                RenderValues.put("ip_address", address)
            }

            override fun onChanged() {
                TapTarget.refresh(tapTarget)
            }
        })

    constructor() : this(
        ComponentFactory.createExecutor(),
        ComponentFactory.createDeserializer(),
        ComponentFactory.createEventSyncManager(),
        ComponentFactory.createTapTarget(),
        ComponentFactory.createContentUpdateManager()
    )

    override fun onStart(owner: ActivityOwner) {
        val connectionFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        AppContextProvider.getContext()
            .registerReceiver(
                networkReceiver,
                connectionFilter
            )
        contentUpdateManager.start(false)
        EventSyncManager.startSync(eventSyncManager)
        trackUsage()
        this.deserializer.liveData.observeForever(observer)
        TimingTracker.stopTiming()
        TapTarget.refresh(tapTarget)
    }

    override fun onStop(owner: ActivityOwner) {
        AppContextProvider.getContext().unregisterReceiver(networkReceiver)
        contentUpdateManager.stop()
        deserializer.liveData.removeObserver(observer)
        val repository = Repository.get()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.close()
        eventSyncManager.stopSync()
        val performanceMetric = PerformanceMetric.get()
        EventLogger.log("appLockTime")
        performanceMetric.enabled = false
        trackUsage()
        val eventSink = EventSink.get()
        eventSink.pendingEvents.clear()
        eventSink.activeEvent = null
        tapTarget.log("going in background!")
        EventSink.get().flush()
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

    private fun trackUsage() {
        if (deserializer.userInfo != null) {
            val eventSink = EventSink.get()
            val eventTracker: TimedEvent = UsageEvent()
            if (EventSink.isEnabled(eventTracker)) {
                eventSink.write(eventTracker)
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
