package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.ActionDispatcher
import o.AndroidViewCoreModifier
import o.BrandingCache
import o.ConnectionState
import o.ContentCache
import o.DatadogUserInfoProvider
import o.DefaultAppVersionProvider
import androidx.lifecycle.MutableLiveData as LiveEvent
import o.NavigationEvent
import o.NetworkStateMonitor
import o.RumEventSerializer
import o.UserInfoDeserializer
import o.ValuePair
import o.ViewModelBase
import java.util.HashMap

class BottomNavigationViewModel(
    private val deserializer: UserInfoDeserializer = DatadogUserInfoProvider.enableCrashReporting(),
    private val broadcastManager: AndroidViewCoreModifier = DatadogUserInfoProvider.provideCoreModifier(),
    private val networkStateMonitor: NetworkStateMonitor = DatadogUserInfoProvider.provideNetworkStateMonitor(),
    private val serializer: RumEventSerializer = DatadogUserInfoProvider.enableRumMonitoring(),
    private val provider: DefaultAppVersionProvider = DatadogUserInfoProvider.ensureViewModelStore(),
    manager: ContentUpdateManager = DatadogUserInfoProvider.addOnNewIntentListener()
) : ViewModelBase(), BottomNavItem.OnBottomNavigationItemReload {
    companion object {
        var currentFragmentId = R.id.fragment_home
        val tabIdMap = mapOf(
            0 to R.id.fragment_home,
            1 to R.id.fragment_bottom_1,
            2 to R.id.fragment_bottom_2,
            3 to R.id.fragment_bottom_3,
            4 to R.id.fragment_bottom_4
        )
        val navigationMap = HashMap<Int, NavDirectionsType>()
    }

    private val menuState = BrandingCache<List<BottomNavItem>>()
    private val liveEvent = LiveEvent<Void>()
    private val badgeEventState = BrandingCache<BadgeEvent>()
    private val listState = BrandingCache<List<ListItem>>()

    private var selectedPosition = 0

    init {
        // to catch when navigation changes language
        manager.translationsUpdateFlow.onEach {
            fetchSource()
        }.launchIn(ActionDispatcher.coroutineScope(this))
        // enable or disable items depending on the connection state
        networkStateMonitor.connectionStates().debounce(1000).combine(menuState.asFlow()) { mapper, list ->
            handleMapper(mapper, list)
        }.launchIn(ActionDispatcher.coroutineScope(this))
        // select the bottom nav item requested by navigation events
        provider.navigationEvents.onEach {
            handleCharging(it)
        }.launchIn(ActionDispatcher.coroutineScope(this))
    }

    private fun handleMapper(mapper: ConnectionState, list: List<BottomNavItem>) {
        when (mapper) {
            ConnectionState.Online -> {
                listState.AudioAttributesCompatParcelizer(list.mapIndexed { position, _ ->
                    Enabled(
                        position
                    )
                })
            }

            ConnectionState.Pending -> {
            }
            // do nothing
            ConnectionState.Offline, ConnectionState.Limited -> {
                buildBadgeList(this@BottomNavigationViewModel, list)
            }
        }
    }

    private fun buildBadgeList(model: BottomNavigationViewModel, list: List<BottomNavItem>) {
        model.listState.AudioAttributesCompatParcelizer(list.mapIndexed { position, item ->
            if (position == 0 ||
                position == list.size - 1 ||
                model.serializer.isAvailableOffline(item)
            ) Enabled(position) else Disabled(
                position
            )
        })
    }


    private fun handleCharging(charging: NavigationEvent) {
        when (charging) {
            is NavigationEvent.SelectFirst -> {
                getMenuItems().value?.firstOrNull()?.let {
                    selectItem(it.title)
                }
            }

            is NavigationEvent.SelectByTitle -> {
                selectItem(charging.title)
            }
        }
    }

    fun getMenuItems(): LiveData<List<BottomNavItem>> = menuState

    fun getLiveEvent(): LiveEvent<Void> = liveEvent

    fun getMutableListState(): BrandingCache<List<ListItem>> = listState

    fun getListState(): LiveData<List<ListItem>> = listState

    fun getBadgeEvents(): LiveData<BadgeEvent> = badgeEventState

    fun getSelectedPosition(): Int = selectedPosition

    fun fetchSource() {
        // Look up the bottom bar items in the cached data.
        val tabs = ContentCache.current()
            .documents()
            .get(""
                )?.get("") as? List<Map<String, Any>>
            ?: return
        val bottomBarItems = tabs.asSequence().filterIsInstance<Map<String, Any>>()
            .distinctBy { it["id"] }
            .sortedBy { it["position"].toString() }.toList()
        // Reload bottom bar
        ActionDispatcher.coroutineScope(this).launch {
            val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
            menuState.AudioAttributesCompatParcelizer(prepareItems(bottomBarItems.map {
                mapper.convertValue(it, BottomNavItem::class.java)
            }))
        }
    }

    fun registerNavReceiver() {
        broadcastManager.registerReceiver(navReceiver, IntentFilter(
            "event_data_replicated_and_calculated"))
    }

    /**
     * Unregisters the [navReceiver].
     */
    private fun unregisterNavReceiver() {
        broadcastManager.unregisterReceiver(navReceiver)
    }

    private val navReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadItems()
        }
    }

    private fun reloadNavigation() {
        fetchSource()
    }

    private var ratingView: ValuePair<String, Int>? = null

    fun getRatingView(): ValuePair<String, Int>? = ratingView

    fun setRatingView(view: ValuePair<String, Int>?) {
        ratingView = view
    }

    fun reloadItems() {
        val item = menuState.value?.get(selectedPosition)
        ratingView = if (item != null) {
            ValuePair(item.title, selectedPosition)
        } else {
            null
        }
        unregisterItemReloads()
        reloadNavigation()
    }

    private fun unregisterItemReloads() {
        (getMenuItems().value ?: listOf()).forEach {
            it.unregisterItemReload()
        }
    }

    fun prepareItems(list: List<BottomNavItem>): List<BottomNavItem> {
        list.forEachIndexed { index, tabBarItem ->
            tabBarItem.initBadge(this@BottomNavigationViewModel)
            tabBarItem.setPosition(index)
        }
        updateMenuItemsForOffline(list.filter { serializer.isAvailableOffline(it) }.map {
            TabBarItemRow(it.title,
                null,
                it.imgUrl,
                it.actions,
                it.id,
                MissingNode.getInstance(),
                true
            )
        })
        return list
    }

    private fun updateMenuItemsForOffline(list: List<TabBarItemRow>) {
        if (deserializer.event == null) {
            return
        }
        ActionDispatcher.coroutineScope(this).launch {
            val event = deserializer.event ?: throw UninitializedPropertyAccessException()

            val items = list.map {
                val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
                mapper.convertValue(it, object : TypeReference<Map<String, Any>>() {})
            }
            event.setBottomBarItems(mapOf("items" to items))
            deserializer.saveEvent(event)
        }
    }

    fun selectItem(pathId: String): Boolean {
        if (getMenuItems().value.isNullOrEmpty()) {
            return false
        }

        getMenuItems().value?.forEach { item ->
            if (item.title == pathId &&
                (item != getMenuItems().value
                    ?.firstOrNull() || networkStateMonitor.isOnline())
            ) {
                runActions(item)
                selectedPosition = item.position
                return true
            } else if (item.title != pathId) {
                // continue to next
            }
            else {
                ActionDispatcher.dispatch(
                    mapOf(
                        "method" to "presentNav",
                        "params" to mapOf(
                            "" to "offline_home",
                            "_tab_id" to 0
                        )
                    )
                )
                selectedPosition = item.position
                return true
            }
        }

        return false
    }

    private fun runActions(item: BottomNavItem) {
        item.actions.forEach {
            PrireRoFunction.addParam(it, ValuePair("_tab_id", item.position.toString()))
            ActionDispatcher.dispatch(it)
        }
    }

    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        if (value > 0) {
            showBadge(position, value)
        } else if (!displayEmptyBadge) {
            removeBadge(position)
        } else {
            showBadge(position, value)
        }
    }

    private fun showBadge(position: Int, value: Int) {
        badgeEventState.AudioAttributesCompatParcelizer(
            BadgeEvent(
                BadgeEvent.Event.Show,
                position,
                value
            )
        )
    }

    private fun removeBadge(position: Int) {
        badgeEventState.AudioAttributesCompatParcelizer(
            BadgeEvent(
                BadgeEvent.Event.Remove,
                position,
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        unregisterNavReceiver()
        unregisterItemReloads()
    }

    sealed class ListItem(open val position: Int)

    data class Enabled(override val position: Int) : ListItem(position)

    data class Disabled(override val position: Int) : ListItem(position)

    data class BadgeEvent(val event: Event, val position: Int, val value: Int = 0) {
        enum class Event {
            Show, Remove
        }
    }
}
