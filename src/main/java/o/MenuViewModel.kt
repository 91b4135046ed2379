/*
 * Holds a menu screen's state as a StateFlow of MenuState and rebuilds its rows from navigation
 * documents. In init it collects four flows. Translation updates append an UpdatingMessage item.
 * Network changes set isOnline and may load rows from the stored event. Event updates
 * re-personalize profile rows and reset the state when the event's appEIDPID changes. The end of a
 * sync appends a success status, but only when refresh started that sync. updateNav derives row
 * nav docs from an EnumNavDoc, and applyNav turns them into rows in viewModelScope, adds icons,
 * saves the rows into the event and then publishes them.
 */
package o

import o.DatadogUserInfoProvider as ServiceLocator
import o.UserInfoDeserializer as EventRepository
import o.ConnectionState as MenuSource
import app.RowFactory as MenuRowMapper
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragment as MenuFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class MenuViewModel(
    private val themeHelper: ThemeHelper = ThemeHelper.getInstance(),
    private val eventSyncManager: EventSyncManager = ServiceLocator.eventSyncManager(),
    private val eventRepository: EventRepository = ServiceLocator.eventRepository(),
    private val menuIconProvider: MenuIconProvider = ServiceLocator.menuIconProvider(),
    private val networkStateMonitor: NetworkStateMonitor = ServiceLocator.networkStateMonitor(),
    contentUpdateManager: ContentUpdateManager = ServiceLocator.contentUpdateManager()
) : ViewModel() {

    /**
     * Last applied nav docs. applyNav skips an identical list unless forced, and an event change
     * clears this list so the next updateNav is not skipped.
     */
    private var navDocs: List<RowNavDoc> = emptyList()
    /**
     * Set by refresh once a sync is started; the syncing collector clears it with compareAndSet,
     * so each refresh adds at most one success status and syncs started elsewhere add none.
     */
    private val pendingSync = AtomicBoolean(false)

    private val _stateFlow = MutableStateFlow(MenuState<List<Row>>(
        isLoading = true,
        showProfile = eventRepository.hasProfile()
    ))

    /**
     * Event the current rows belong to; it stays null until the event is initialized, so the first
     * event update after that resets the state unless appEIDPID is also null.
     */
    private var eventId: String? =
        if (eventRepository.isEventInitialized) eventRepository.event.appEIDPID else null

    /**
     * 24-hour time with seconds, e.g. 14:05:09, used for sync row timestamps.
     */
    private val timeFormatter = DateTimeFormat.forPattern("HH:mm:ss")

    val state: StateFlow<MenuState<List<Row>>> = _stateFlow.asStateFlow()

    init {
        // Every emission appends another UpdatingMessage; nothing in this class removes status
        // items except a full state reset.
        contentUpdateManager.translationsUpdateFlow.onEach {
            _stateFlow.update { currentState ->
                val updatedItems = currentState.items.toMutableList()
                updatedItems.add(UpdatingMessage)
                return@update currentState.copy(
                    items = updatedItems
                )
            }
        }.launchIn(viewModelScope)

        networkStateMonitor.onNetworkStateChangedFlow().onEach {
            // Only Online counts as online here, while loadRowsFor also treats Limited as
            // connected and skips loading for it.
            _stateFlow.update { m -> m.copy(isOnline = it == MenuSource.Online) }
            loadRowsFor(it)
        }.launchIn(viewModelScope)

        // Only react to user updates once the event has been loaded
        eventRepository.eventUpdates.asFlow().filter { eventRepository.isEventInitialized }.onEach {
            // Runs on every update, including updates for the same event, so name and subtitle
            // changes reach existing profile rows.
            personalizeProfileRows()

            val appEIDPID = eventRepository.event.appEIDPID
            // Same event as before: stop after personalizing and keep the current rows.
            if (eventId == appEIDPID) {
                return@onEach
            }
            // A new MenuState drops the old rows and items. Clearing navDocs below makes the next
            // updateNav rebuild even when its docs are equal to the last ones.
            _stateFlow.emit(MenuState(isLoading = true, showProfile = eventRepository.hasProfile()))
            eventId = appEIDPID
            placeholder()
            navDocs = emptyList()
        }.launchIn(viewModelScope)

        // Reacts only when syncing reports false, meaning a sync has ended.
        eventSyncManager.syncing().asFlow().filter { !it }.onEach {
            if (pendingSync.compareAndSet(true, false)) {
                // Refreshes the time text on sync rows, clears both refresh flags and appends a
                // status with key sync.success.
                _stateFlow.update { state ->
                    state.copy(
                        rows = state.rows?.let { withTimeStamps(it) },
                        isFresh = false,
                        isForced = false,
                        items = state.items.toMutableList().apply { add(StatusRow(missingTranslation = "sync.success")) })
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * While the sync manager reports not expired, a refresh only appends a sync.cooldown status
     * and starts nothing.
     */
    fun refresh(force: Boolean = false) {
        if (!eventSyncManager.isExpired()) {
            _stateFlow.update {
                it.copy(
                    items = it.items.toMutableList()
                        .apply { add(StatusRow(missingTranslation = "sync.cooldown")) }
                )
            }
            return
        }

        _stateFlow.update {
            // refresh() gives isFresh true and isForced false; refresh(true) gives the reverse.
            it.copy(
                isFresh = !force,
                isForced = force
            )
        }

        eventSyncManager.checkAndWrite(true)
        // Set only after checkAndWrite returns, so an end of sync observed before this line adds
        // no success status.
        pendingSync.set(true)
    }

    fun updateNav(navDoc: EnumNavDoc, force: Boolean = false) {
        val (newNavDocs, node) = buildNav(navDoc)
        applyNav(newNavDocs, node, force)
    }

    private fun applyNav(newNavDocs: List<RowNavDoc>, node: JsonNode, force: Boolean) {
        // List equality compares the docs element by element with their equals.
        if (!force && navDocs == newNavDocs) {
            return
        }
        // Offline, navDocs is left unchanged, so the same docs are applied once a later call runs
        // while connected.
        if (!networkStateMonitor.isConnected()) {
            return
        }
        navDocs = newNavDocs

        // The sync row is always placed last
        val mutableNavDocs = newNavDocs.toMutableList()
        // Only the first sync row is moved to the end; for example, [A, Sync, B] becomes [A, B,
        // Sync].
        val syncRow =
            mutableNavDocs.indexOfFirst { it.rowRenderType == RowRenderType.SyncRow }
        if (syncRow >= 0) {
            mutableNavDocs.apply {
                val navDoc = mutableNavDocs[syncRow]
                mutableNavDocs.removeAt(syncRow)
                mutableNavDocs.add(navDoc)
            }
        }

        viewModelScope.launch {
            val rows = mutableNavDocs.mapNotNull {

                // Profile row types are built from the event by toProfileRow only while the event
                // is initialized; before that they take the row-info path like any other row.
                if (it.rowRenderType !in listOf(
                        RowRenderType.SpotManNewProfileRow,
                        RowRenderType.SpotManProfileRow
                    ) || !eventRepository.isEventInitialized
                ) {
                    // Any exception becomes null and mapNotNull drops that row. A row is also
                    // dropped when it has no calculator, its info is not a BaseRowInfo, or rawData
                    // maps visible to false; a missing key or null rawData keeps it.
                    runCatching {
                        val info =
                            (it.getRowInfoCalculator<BaseRowInfo>()?.buildRowInfo(RenderValues()) as? BaseRowInfo)?.takeIf { info ->
                                info.rawData?.get("visible") != false
                            }

                        info?.let { info ->
                            MenuRowMapper.toRow(
                                info,
                                it,
                                eventSyncManager.getLastSyncTime() ?: DateTime.now()
                            )
                        }
                    }.getOrNull()
                } else {
                    toProfileRow(it)
                }
            }

            val rowsWithIcons = withItemIcons(rows)

            sendMenuItems(rowsWithIcons)

            // A new MenuState is built instead of a copy, so status items and isOnline are not
            // carried over and every field except rows and showProfile takes MenuState's defaults.
            _stateFlow.update {
                MenuState(
                    rows = rowsWithIcons,
                    showProfile = eventRepository.hasProfile()
                )
            }
        }
    }

    /**
     * Three fixed keys are answered directly. Any other key is looked up in the user map, and a
     * missing or non-String value becomes an empty string.
     */
    private fun resolveText(key: String): String {
        when (key) {
            "nothing" -> return ""
            "eventName" -> return eventRepository.event.eventName.orEmpty()
            "labelMyProfile" -> return ServiceLocator.translator()
                .translate("section_title.my_profile")
        }

        return eventRepository.event.user.getOrDefault(key, "") as? String ?: ""
    }

    private fun buildNav(navDoc: EnumNavDoc): Pair<List<RowNavDoc>, JsonNode> {
        val node: JsonNode = themeHelper.getTheme().getNav(navDoc)
        val navs = ArrayList<RowNavDoc>()
        navs.addAll(navDoc.headers)

        val elementsOutsideNavBar = elementsOutsideNavBar(navDoc)
        // With the banner layout, the single profile row is renamed, and the theme node gets
        // profile_new_row_nav copied from profilerow_nav. The cast throws if the node is not an
        // ObjectNode, and the node is changed in place.
        if (navDoc.isBannerLayoutEnabled) {
            markProfileRow(elementsOutsideNavBar)

            val newNode = node as ObjectNode
            newNode.set<JsonNode>("profile_new_row_nav", node["profilerow_nav"])
        }

        navs.addAll(elementsOutsideNavBar)

        return Pair(navs, node)
    }

    private fun elementsOutsideNavBar(x: EnumNavDoc?): List<SpotManRowNavDoc> {
        if (x == null) {
            return listOf()
        }
        // Throws when elements is null or when any element is not a SpotManRowNavDoc.
        return x.elements!!.map {
            it as SpotManRowNavDoc
        }.filter {
            !it.isInNavBar
        }
    }

    private fun markProfileRow(navDocs: List<SpotManRowNavDoc>) {
        // singleOrNull renames only when exactly one row matches; with zero or several matches
        // nothing changes.
        val profileRow = navDocs.filter {
            it.renderInfo.rowNavRenderType == "profilerow_nav"
        }.singleOrNull()
        profileRow?.renderInfo?.rowNavRenderType = "profile_new_row_nav"
    }

    /**
     * Reads eventRepository.event directly; applyNav calls it only while the event is initialized.
     * subtitleKey keeps the raw key so personalizeProfileRows can resolve it again later.
     */
    fun toProfileRow(navDoc: RowNavDoc): ProfileRow {
        val dataSource = navDoc.dataSource

        val params = dataSource?.params ?: mapOf()

        val userInfo = eventRepository.event

        val subtitle = params.getOrDefault("subtitle", "") as? String ?: ""

        return ProfileRow(
            name = "${userInfo.userFirstName} ${userInfo.userLastName}",
            subtitle = resolveText(subtitle),
            subtitleKey = subtitle,
            photoUrl = "${userInfo.userId}-photo/photo",
            disablePhoto = params.getOrDefault("disable_user_photo", false) as? Boolean
                ?: false,
            banner = params.getOrDefault("banner", "") as? String ?: "",
            navEventSpecs = navDoc.navEventSpecs.map {
                // Each nav spec target is rendered with empty values.
                TemplateRenderer.render(
                    it.target,
                    RenderValues(mapOf())
                )
            },
            navDocId = navDoc.id ?: "",
            rowThemeOverride = navDoc.rowThemeOverride
        )
    }

    /**
     * Loads rows only when the source is neither Online nor Limited and no rows are shown yet.
     * Without a stored event, rows become an empty list; either way isLoading turns false.
     */
    private fun loadRowsFor(menuSource: MenuSource) {
        // For loading rows to not overwrite rows
        // that might've been added due a previous connected state
        if (menuSource !in listOf(MenuSource.Online, MenuSource.Limited) &&
            _stateFlow.value.rows.isNullOrEmpty()
        ) {
            val rows = (if (eventRepository.hasEvent()) MenuRowParser.parseMenuItems(eventRepository) else null).orEmpty()

            _stateFlow.update {
                it.copy(
                    rows = rows,
                    isLoading = false
                )
            }
        }
    }

    /**
     * Every sync row gets the last sync time, or the current time when none is recorded.
     */
    private fun withTimeStamps(rows: List<Row>): List<Row> = rows.map { row ->
        if (row is SyncRow)
            row.copy(timeOfSync = timeFormatter
                .print(eventSyncManager.getLastSyncTime() ?: DateTime.now()))
        else row
    }

    /**
     * Only ItemRow entries get an icon; other rows pass through unchanged.
     */
    private fun withItemIcons(rows: List<Row>): List<Row> = rows.map {
        if (it is ItemRow)
            it.copy(icon = menuIconProvider.iconFor(it))
        else it
    }

    /**
     * Saves the rows into the event as {"items": [...]}, each row converted by Jackson into a map,
     * in its own coroutine and only while the event is initialized.
     */
    private fun sendMenuItems(rows: List<Row>) {
        if (eventRepository.isEventInitialized) {
            viewModelScope.launch {
                val user = eventRepository.event
                val correctRows = rows.map { row ->
                    val om = ObjectMapperFactory.getObjectMapper()
                    om.convertValue(row, object : TypeReference<Map<String, Any>>() {})
                }
                user.menuItems = mapOf(Pair("items", correctRows))
                eventRepository.saveEvent(user)
            }
        }
    }

    private fun personalizeProfileRows() {
        // Leaves null rows as null and rewrites only ProfileRow entries from the current user.
        _stateFlow.update { state ->
            val newRows = state.rows?.map { row ->
                if (row is ProfileRow) {
                    val user = eventRepository.event
                    row.copy(
                        name = "${user.userFirstName} ${user.userLastName}",
                        subtitle = resolveText(row.subtitleKey),
                        photoUrl = "${user.userId}-photo/photo",
                    )
                } else {
                    row
                }
            }
            state.copy(
                rows = newRows
            )
        }
    }

    class PagerHolder {

        private lateinit var fragment: MenuFragment

        private lateinit var pager: ViewPager2

        private lateinit var recycler: RecyclerView

        private constructor()

        constructor(pager: ViewPager2, fragment: MenuFragment, recycler: RecyclerView) {
            this.pager = pager
            this.fragment = fragment
            this.recycler = recycler
        }
    }

    fun placeholder() {}
}
