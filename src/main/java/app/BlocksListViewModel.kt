/*
 * Drives a screen that shows a list of blocks. It loads the blocks from the data source named by
 * the navigation document, keeps them in one BlocksListState held by contentLoader, and edits that
 * state in response to events from a script event bus. Every change reads the current state with
 * logEvent, copies it, and hands the copy to updateState. At most one load coroutine is tracked in
 * job, and loadContent cancels it before starting the next one. The data source's params map is
 * shared: search, clearSearch, refresh, loadMore and reloadFirstPage each rewrite "page", and some
 * also rewrite "search", before they reload.
 */
package app

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.savedstate.SavedStateRegistryOwner
import blocks.mapBlock
import o.ClassResolver
import o.DatadogUserInfoProvider as ServiceLocator
import o.EventBus as ScriptEventBus
import o.ImageUrls
import o.Notification as ScriptEvent
import o.UserInfoDeserializer as EventRepository
import shared.CharDecoder as CipherState
import shared.EventTracker as AnalyticsTracker

/**
 * Every dependency except eventSink has a service-locator default, so Factory passes the tracker
 * explicitly. navigationDoc comes from the superclass and is dereferenced with !! throughout, so a
 * screen without one fails on first use.
 */
class BlocksListViewModel(
    internal val repositoryHolder: EventRepository = ServiceLocator.eventRepository(),
    private val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val eventSink: AnalyticsTracker,
    logger: ScriptEventBus = ServiceLocator.scriptEventBus(),
    savedStateHandle: SavedStateHandle
) : FavouritesWidgetScreen<BlocksListNavDoc>(savedStateHandle) {

    /**
     * Kotlin runs initializers in declaration order, so this subscription starts before mapper,
     * page and contentLoader below are assigned. Each event type is routed through onLoggerEvent.
     */
    init {
        logger.events.onEach {
            onLoggerEvent(it)
        }.launchIn(ViewModelHelpers.scopeOf(this))
    }

    // mapper
    private val mapper = ObjectMapperFactory.getObjectMapper()
    /**
     * Snapshot of the initial "page" parameter, taken once at construction. Later writes to params
     * do not change it, which is why search, refresh and reloadFirstPage can use it to restart
     * from the first page.
     */
    private val page = navigationDoc!!.dataSource?.params?.get("page")
    /**
     * Not assigned in this class and internal, so other code in the module sets it. loadMore does
     * nothing while it is null.
     */
    internal var pageValue: Any? = null

    /**
     * Passed to every mapBlock call, so blocks that arrive through loads and script events are
     * mapped with the same names.
     */
    internal var blockNames: List<String> = emptyList()

    /**
     * The single tracked load coroutine. It is replaced by loadContent and cleared by
     * cancelLoading.
     */
    private var job: Job? = null
    /**
     * Starts with an empty BlocksListState built from the repository's event context. It is read
     * only through logEvent and written only through updateState.
     */
    private val contentLoader = ViewModelHelpers.createState(
        BlocksListState(repositoryHolder.eventContext()), null
    )

    /**
     * "target" is null when it is missing or is not a String, and each handler then returns early.
     * Any type not listed here goes to reloadIfTriggered, which compares it with the data source's
     * reload triggers.
     */
    private fun onLoggerEvent(event: ScriptEvent) {
        val target = event.data["target"] as? String
        when (event.type) {
            "set-loading" -> setLoading(target, event)
            "blocks:new-content" -> addNewContent(target, event)
            "blocks:insert" -> insertBlocks(target, event)
            "blocks:remove" -> removeBlock(target)
            "reload-with" -> reloadWith(target)
            "blocks:update" -> updateBlock(target, event)
            else -> reloadIfTriggered(event)
        }
    }

    /**
     * Runs only when the repository holds an event and isLoaded is false. It fills the header and
     * user fields, starts one coroutine that saves the header image and one that keeps the avatar
     * current, then resets the list and starts the first-page load.
     */
    fun sendPostAction() {
        if (this.hasLoader() && !isLoaded.get()) {
            val event = logEvent()
            val pullToRefreshEnabled = navigationDoc!!.isPullToRefreshEnabled
            val imageUrl = navigationDoc!!.parallaxHeader?.imageUrl
            updateState(
                event.copy(
                    isLoading = true,
                    isPullToRefreshEnabled = pullToRefreshEnabled,
                    headerImageUrl = imageUrl,
                    avatarUrl = getAvatarURL(),
                    userName = getFullName(),
                    composePostAction = navigationDoc!!.navigationBarActions.find {
                        // The first navigation-bar action whose path matches, or null when no
                        // action matches.
                        it.path == "actions/compose-post"
                    }
                )
            )
            ViewModelHelpers.scopeOf(this).launch {
                val prireRoEvent = repositoryHolder.event
                val headerImageUrl = navigationDoc!!.parallaxHeader?.imageUrl
                // The stored event is changed in place with apply before it is saved, so its
                // headerImageUrl is the resolved URL.
                repositoryHolder.saveEvent(
                    prireRoEvent.apply {
                        this.headerImageUrl = ImageUrls.resolve(headerImageUrl ?: "", repositoryHolder)
                    }
                )
            }
            ViewModelHelpers.scopeOf(this).launch {
                // collectLatest cancels the previous handler when a new value arrives. This
                // coroutine runs until the view model's scope ends, refreshing the avatar on every
                // emission for the user's id.
                repositoryHolder.observe(repositoryHolder.event.appEIDPID).collectLatest {
                    updateState(logEvent().copy(avatarUrl = getAvatarURL()))
                }
            }
            // Copies the state that was just set, so the header and user fields are kept while
            // blocks, error and message are cleared for a full loading view.
            updateState(
                logEvent().copy(
                    blocks = null,
                    error = null,
                    isLoading = true,
                    isRefreshing = false,
                    message = null
                )
            )
            loadContent(false)
        }
    }

    /**
     * Returns the current state without side effects. Callers copy it and pass the copy to
     * updateState.
     */
    fun logEvent(): BlocksListState = contentLoader.getValue()

    private fun getFullName() = ViewModelHelpers.formatName(
        "${repositoryHolder.event.userFirstName} ${repositoryHolder.event.userLastName}"
    )

    /**
     * Built from the user's pid, so the avatar URL changes only when the stored event's pid
     * changes.
     */
    private fun getAvatarURL(): String {
        return ImageUrls.resolve("${repositoryHolder.event.pid}-photo/photo")
    }

    private fun hasLoader() = repositoryHolder.hasEvent()

    /**
     * Cancelling first means an earlier, slower load cannot overwrite the results of a newer one
     * at its next suspension point.
     */
    private fun loadContent(reload: Boolean) {
        job?.cancel()
        job = ViewModelHelpers.scopeOf(this).launch {
            loadSource(reload)
        }
    }

    private suspend fun loadSource(
        reload: Boolean
    ) {
        // Returns with no state change when the data source has no loader, so any loading flags
        // set by the caller stay as they are.
        val dataLoader = SourceLoader.Companion.forDataSource(
            navigationDoc!!.dataSource, navigationDoc!!.id
        ) ?: return

        // Errors store the message, or the exception's toString when the message is null, and
        // clear both loading flags. Each value the flow emits updates the list again.
        dataLoader.load<List<BlockInfo<*, *>>>(reload)
            ?.catch { updateState(logEvent().copy(error = it.message ?: it.toString(), isLoading = false, isRefreshing = false)) }
            ?.collect { blocks ->
                val items = blocks.orEmpty().map {
                    mapBlock(it, repositoryHolder.eventContext(), blockNames)
                }
                // reload=true appends, which loadMore uses. For example, 10 shown blocks plus 5
                // loaded ones gives 15. reload=false replaces the list.
                updateState(
                    logEvent().copy(
                        blocks = if (reload) logEvent().blocks.orEmpty() + items else items,
                        isLoading = false,
                        isRefreshing = false
                    )
                )
            }
    }

    /**
     * Writes the query and resets the page to its initial value. With reset=true the current
     * blocks stay visible under a refresh indicator; otherwise they are cleared and the full
     * loading view is shown.
     */
    fun search(query: String, reset: Boolean = false) {
        navigationDoc!!.dataSource.params["search"] = query
        navigationDoc!!.dataSource.params["page"] = page
        val event = if (reset) {
            logEvent().copy(
                error = null,
                isLoading = false,
                isRefreshing = true,
                message = null
            )
        } else {
            logEvent().copy(
                blocks = null,
                error = null,
                isLoading = true,
                isRefreshing = false,
                message = null
            )
        }
        updateState(event)
        loadContent(false)
    }

    fun clearSearch() {
        // Returns early when "search" is absent, is not a String, or is empty, so nothing reloads.
        if ((navigationDoc!!.dataSource?.params?.get("search") as? String).isNullOrEmpty()) {
            return
        }

        navigationDoc!!.dataSource.params["page"] = page
        navigationDoc!!.dataSource.params.remove("search")
        updateState(
            logEvent().copy(
                blocks = null,
                error = null,
                isLoading = true,
                isRefreshing = false,
                message = null
            )
        )
        loadContent(false)
    }

    /**
     * Drops any search and resets the page, but keeps the current blocks on screen while
     * isRefreshing is true.
     */
    fun refresh() {
        navigationDoc!!.dataSource.params["page"] = page
        navigationDoc!!.dataSource.params.remove("search")
        updateState(
            logEvent().copy(
                error = null,
                isLoading = false,
                isRefreshing = true,
                message = null
            )
        )
        loadContent(false)
    }

    fun trackLiveStreamEvent(event: LiveStreamEvent) {
        // The tracker's static filter decides which live-stream events are forwarded.
        if (AnalyticsTracker.shouldTrack(event)) {
            eventSink.track(event)
        }
    }

    /**
     * A null info is ignored. Script errors are swallowed by catch, and firstOrNull takes the
     * first value, so an empty or failing script yields null and leaves the state unchanged.
     */
    fun runBlockScript(blockId: String, key: String, info: AppScriptInfo?) {
        if (info == null) {
            return
        }
        ViewModelHelpers.scopeOf(this).launch {
            val result = appScriptsExecutor.executeAppScriptFlow<Any>(info)
                .catch { }
                .firstOrNull()
            if (result != null) {
                if ((result as? Map<*, *>)?.get("") != true) {
                    val state = logEvent()
                    // The result is merged only into blocks whose blockId matches, under the given
                    // key. All other blocks are passed through unchanged.
                    val blocks = logEvent().blocks?.map {
                        if (it.blockId() == blockId) it.withScriptResult(key, result) else it
                    }
                    updateState(state.copy(blocks = blocks))
                }
            }
        }
    }

    fun loadMore(blockId: String) {
        // Loads more only when the request comes from the last block. With blocks a, b and c,
        // loadMore("c") loads the next page, while loadMore("b") is ignored.
        if (logEvent().blocks?.lastOrNull()?.blockId() == blockId) {
            if (pageValue == null) {
                return
            }
            updateState(
                logEvent().copy(
                    error = null,
                    isLoading = true,
                    isRefreshing = false,
                    message = null
                )
            )
            // Sets the page parameter to pageValue and loads with reload=true, so the new page is
            // appended rather than replacing the list.
            navigationDoc!!.dataSource?.params?.put("page", pageValue)
            loadContent(true)
        }
    }

    /**
     * A match in any of the three trigger lists reloads the first page. The current search
     * parameter is kept.
     */
    private fun reloadIfTriggered(event: ScriptEvent) {
        val reloadTriggers = navigationDoc!!.dataSource.reloadTriggers
        val type = event.type
        if (reloadTriggers.fpTypes.contains(type) ||
            reloadTriggers.docIds.contains(type) ||
            reloadTriggers.timersAndInAppNotices.contains(type)
        ) {
            reloadFirstPage()
        }
    }

    /**
     * When target equals this screen's id, ignoring case, new blocks are inserted. The "blocks"
     * list is tried first, then the single "block". Otherwise target names an existing block, and
     * the payload replaces either that block or one of its inline blocks.
     */
    private fun insertBlocks(target: String?, event: ScriptEvent) {
        if (target == null) {
            return
        }
        if (navigationDoc!!.id.equals(target, ignoreCase = true)) {
            val addTo = event.data["add_to"] as? String
            // Only add_to equal to "bottom", ignoring case, inserts at the end. A missing or
            // different value keeps index 0, which prepends.
            val toBottom = addTo?.equals("bottom", ignoreCase = true) ?: false
            var index = 0
            val rawBlocks = event.data["blocks"]
            if (rawBlocks != null) {
                // A conversion failure yields null and falls through to the single-block path
                // below.
                val newBlocks = runCatching { mapper.convertValue<List<BlockInfo<*, *>>>(rawBlocks) }.getOrNull()
                if (newBlocks != null) {
                    val state = logEvent()
                    // When the current list is null, items is also null, so nothing is inserted.
                    // With 3 blocks and add_to "bottom", index becomes 3 and the new blocks follow
                    // the existing ones.
                    val items = logEvent().blocks?.toMutableList()?.also { list ->
                        if (toBottom) {
                            logEvent().blocks?.let { index = it.size }
                        }
                        list.addAll(index, newBlocks.map {
                            mapBlock(it, repositoryHolder.eventContext(), blockNames)
                        })
                    }
                    updateState(state.copy(blocks = items))
                    // Returning here means a "block" entry in the same event is ignored once the
                    // list has been inserted.
                    return
                }
            }
            val rawBlock = event.data["block"]
            if (rawBlock != null) {
                val block = runCatching { mapper.convertValue<BlockInfo<*, *>>(rawBlock) }.getOrNull()
                if (block != null) {
                    val state = logEvent()
                    val items = logEvent().blocks?.toMutableList()?.also { list ->
                        if (toBottom) {
                            logEvent().blocks?.let { index = it.size }
                        }
                        list.add(index, mapBlock(block, repositoryHolder.eventContext(), blockNames))
                    }
                    updateState(state.copy(blocks = items))
                }
            }
            return
        }

        // Outside this screen, the payload must parse as an InlineBlockInfo; otherwise the event
        // is dropped.
        val info: BlockInfo<*, *> = runCatching {
            mapper.convertValue(event.data["block"], InlineBlockInfo::class.java)
        }.getOrNull() ?: return

        // A top-level block whose id equals target is updated by replaceBlock, using the parsed
        // info's id. Only the first such block is changed.
        if ((logEvent().blocks ?: emptyList()).any { it.blockId() == target }) {
            val blocks = logEvent().blocks ?: return
            val block = blocks.firstOrNull { it.blockId() == target } ?: return
            val state = logEvent()
            val items = logEvent().blocks?.toMutableList()?.also { list ->
                list[list.indexOf(block)] = block.replaceBlock(info.id, info)
            }
            updateState(state.copy(blocks = items))
            return
        }

        // Otherwise the first top-level block whose inline blocks contain target has that inline
        // block replaced.
        if ((logEvent().blocks ?: emptyList()).any { item -> item.inlineBlocks().any { it.contains(target) } }) {
            val blocks = logEvent().blocks ?: return
            val block = blocks.firstOrNull { item -> item.inlineBlocks().any { it.contains(target) } } ?: return
            val inlineBlock = block.inlineBlocks().firstOrNull { it.contains(target) } ?: return
            val state = logEvent()
            val items = logEvent().blocks?.toMutableList()?.also { list ->
                list[list.indexOf(block)] = block.replaceInlineBlock(inlineBlock.id, info)
            }
            updateState(state.copy(blocks = items))
        }
    }

    private fun removeBlock(target: String?) {
        if (target == null) {
            return
        }
        // indexOfFirst gives -1 when no top-level block matches. The index is null only when the
        // list itself is null, and then items stays null.
        val index: Int? = logEvent().blocks?.indexOfFirst { it.blockId() == target }
        if (index == -1) {
            // Not a top-level block: remove it from the block that holds it inline
            val blocks = logEvent().blocks ?: return
            // Only the first block that holds target inline has it removed.
            val block = blocks.firstOrNull { item -> item.inlineBlocks().any { it.contains(target) } } ?: return
            val state = logEvent()
            val items = blocks.toMutableList()
            items[blocks.indexOf(block)] = block.removeInlineBlock(target)
            updateState(state.copy(blocks = items))
            return
        }
        val state = logEvent()
        val items = logEvent().blocks?.toMutableList()?.also { list ->
            if (index != null) {
                list.removeAt(index)
            }
        }
        updateState(state.copy(blocks = items))
    }

    /**
     * Acts only on events for this screen. "blocks" must be an ArrayList, and runCatching covers
     * the whole map, so one bad element means nothing is added.
     */
    private fun addNewContent(target: String?, event: ScriptEvent) {
        if (target == null) {
            return
        }
        if (navigationDoc!!.id.equals(target, ignoreCase = true)) {
            val rawBlocks = event.data["blocks"] as? ArrayList<*> ?: return
            val newBlocks = runCatching {
                rawBlocks.map { mapper.convertValue(it, BlockInfo::class.java) }
            }.getOrNull()
            if (newBlocks != null) {
                val items = newBlocks.map {
                    mapBlock(it, repositoryHolder.eventContext(), blockNames)
                }
                val state = logEvent()
                // When no list exists yet, a new one is started, so the first content can arrive
                // through this path.
                val list = logEvent().blocks?.toMutableList() ?: ArrayList()
                list.addAll(items)
                // Each call appends one NewContentAction to the existing ones, labelled with
                // "action_label" when that value is a String.
                updateState(
                    state.copy(
                        blocks = list,
                        newContentActions = logEvent().newContentActions +
                            NewContentAction(event.data["action_label"] as? String ?: "")
                    )
                )
            }
        }
    }

    private fun reloadWith(target: String?) {
        if (target != null) {
            navigationDoc!!.id.equals(target, ignoreCase = true)
        }
    }

    /**
     * Only isRefreshing is changed. A value that cannot convert to Boolean is ignored.
     */
    private fun setLoading(target: String?, event: ScriptEvent) {
        if (target != null && navigationDoc!!.id.equals(target, ignoreCase = true)) {
            val loading = runCatching {
                mapper.convertValue(event.data["value"], Boolean::class.java)
            }.getOrNull()
            if (loading != null) {
                updateState(logEvent().copy(isRefreshing = loading))
            }
        }
    }

    /**
     * Finds the first block that either has target as its id or holds target inline. An "updates"
     * map is required. Its "content" map and a second map, read under a key produced by
     * decodeString, are both optional and are passed to applyUpdates.
     */
    private fun updateBlock(target: String?, event: ScriptEvent) {
        if (target == null) {
            return
        }
        val blocks = logEvent().blocks ?: return
        val block = blocks.firstOrNull { item ->
            item.blockId() == target || item.inlineBlocks().any { it.contains(target) }
        } ?: return
        val updates = event.data["updates"] as? Map<*, *> ?: return
        val content = updates["content"] as? Map<*, *>
        val decoded = arrayOfNulls<Any>(1)
        decodeString(TextUtils.indexOf("", '0') + 1, charArrayOf(), decoded)
        val extraUpdates = updates[(decoded[0] as String).intern()] as? Map<*, *>
        val state = logEvent()
        val items = logEvent().blocks?.toMutableList()?.also { list ->
            list[list.indexOf(block)] = block.applyUpdates(target, content, extraUpdates, mapper)
        }
        updateState(state.copy(blocks = items))
    }

    /**
     * Unlike refresh, this keeps the "search" parameter and leaves the loading flags alone, and
     * reload=false replaces the list.
     */
    private fun reloadFirstPage() {
        navigationDoc!!.dataSource.params["page"] = page
        loadContent(false)
    }

    /**
     * Clears the job reference so a later loadContent has nothing to cancel. The loading flags are
     * left as they are.
     */
    fun cancelLoading() {
        job?.cancel()
        job = null
    }

    /**
     * The single write point for screen state. Every handler above ends by passing a copied state
     * here.
     */
    internal fun updateState(event: BlocksListState) {
        contentLoader.setValue(event)
    }

    /**
     * Forwards ListUpdateCallback calls, for example from a DiffUtil dispatch, to the matching
     * RecyclerView adapter notify methods. The private no-argument constructor leaves adapter
     * null; the public one requires an adapter.
     */
    class AdapterUpdateCallback : ListUpdateCallback {
        private var adapter: RecyclerView.Adapter<*>? = null

        private constructor()

        constructor(adapter: RecyclerView.Adapter<*>) {
            this.adapter = adapter
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter!!.notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            adapter!!.notifyItemRangeInserted(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter!!.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter!!.notifyItemRangeRemoved(position, count)
        }
    }

    /**
     * Each create call fetches fresh dependencies from the service locator and ignores key and
     * modelClass. The unchecked cast means asking for any other ViewModel class fails where the
     * result is used.
     */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            val repository = ServiceLocator.eventRepository()
            val executor = ServiceLocator.appScriptsExecutor()
            val tracker = AnalyticsTracker.getInstance()
            val bus = ServiceLocator.scriptEventBus()
            return BlocksListViewModel(repository, executor, tracker, bus, handle) as T
        }
    }

    companion object {
        @JvmField
        val nameBytes = byteArrayOf()

        @JvmField
        val nameSeed = 209

        private var stringKey = 0L

        /**
         * Sets stringKey when the companion object is first loaded, and decodeString reads it on
         * every call.
         */
        init {
            initStringKey()
        }

        internal fun initStringKey() {
            stringKey = -5011104643062789597L
        }

        // Decodes an obfuscated string into out[0]
        private fun decodeString(offset: Int, chars: CharArray, out: Array<Any?>) {
            val state = CipherState()
            val key = stringKey xor 0xb65b4f72235603ffuL.toLong()
            val decoded = CipherState.prepare(key, chars, offset)
            state.index = 4
            while (state.index < decoded.size) {
                val zero: Byte = 0
                val result = try {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val type = ClassResolver.resolve(
                        817 - packedPosition.compareTo(0L),
                        (ExpandableListView.getPackedPositionGroup(0L) + 36333).toChar(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 3
                    ) as Class<*>
                    type.getMethod(
                        decodeName(zero, zero.toInt(), zero),
                        Any::class.java, Any::class.java, Any::class.java
                    ).invoke(null, state, state, decoded)
                } catch (e: Throwable) {
                    // Reflection wraps errors thrown by the invoked method, so rethrowing the
                    // cause surfaces the original exception.
                    throw e.cause ?: e
                }
                val buffer = result as CharArray
                val position = state.index
                val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                val seed = state.seed
                val currentKey = stringKey
                val next = try {
                    (ClassResolver.resolve(
                        View.combineMeasuredStates(0, 0) + 1118,
                        (KeyEvent.getDeadChar(0, 0) + 42334).toChar(),
                        ImageFormat.getBitsPerPixel(0) + 35
                    ) as Class<*>).getMethod("", Long::class.java, Long::class.java, Long::class.java)
                        .invoke(null, mixed, seed, currentKey) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                buffer[position] = next
                try {
                    (ClassResolver.resolve(
                        View.MeasureSpec.getSize(0) + 114,
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                        Color.blue(0) + 24
                    ) as Class<*>).getMethod(
                        decodeName(zero, zero.toInt(), (zero + 1).toByte()),
                        Any::class.java, Any::class.java
                    ).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The first four entries of the prepared array are skipped, matching the loop, which
            // starts state.index at 4.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        private fun decodeName(length: Byte, offset: Int, seed: Byte): String {
            var index = 4 - offset * 4
            val source: ByteArray? = nameBytes
            val size = length * 3 + 1
            var value = seed * 6 + 66
            val result = ByteArray(size)
            val last = size - 1
            var position = 0
            if (source == null) {
                index++
                value += last
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return java.lang.String(result, 0).toString()
                }
                position++
                val next = source!![index]
                index++
                value += next
            }
        }
    }
}
