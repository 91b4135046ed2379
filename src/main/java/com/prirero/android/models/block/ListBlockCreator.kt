/*
 * Builds a list block whose rows come from the block's source loader and shows a right-hand button
 * driven by configured URL actions. setupBlockView starts loadRows on the main dispatcher, and
 * loadData picks a row flow by source type: static Enum rows, an empty flow when offline, locally
 * run MorselVisibility script rows, or a GET or POST request built by buildRequest. Only the first
 * emitted list is used. It is trimmed to rowsNumber, turned into nested block creators and placed
 * in the rows container.
 */
package com.prirero.android.models.block

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.sisii16.R

import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import common.UrlActionHandler
import common.AppLogger
import o.NodeApi
import o.DatadogUserInfoProvider as Dependencies
import o.JsonStringFlow
import com.prirero.android.utils.ObjectMapperFactory

class ListBlockCreator : ContainerBlockCreator<ListContent, ListBlockCreator.ListBlockViewHolder>() {

    /**
     * Upper limit on displayed rows. loadRows lowers it to 1 for a single-height block and never
     * raises it back.
     */
    var rowsNumber = 3

    override val blockData: ListBlockData
        get() = super.blockData as ListBlockData

    override fun setupBlockView(): ListBlockCreator {
        super.setupBlockView()
        viewHolder!!.rightButtonView.text = optionalRender(blockContent!!.rightButtonText)
        // Rows load in the app-wide scope rather than one bound to this view, after the button
        // text is set.
        Dependencies.appScope.launch(Dispatchers.Main) {
            loadRows()
        }
        return this
    }

    private suspend fun loadRows() {
        val loadedSourceLoader = getRowBlocksSourceLoader() ?: return
        // Reset before loading. The branches that end without a network result, and
        // ListBlockOnEachReport, set it again through markConsumed.
        loadedSourceLoader.consumed.set(false)
        loadedSourceLoader.espressoIdlingResource.increment()

        val flow = loadedSourceLoader.loadData()

        // Only the first emission counts. An empty flow, as when offline, or a null first value
        // returns early and leaves the existing rows untouched.
        val rows = flow.firstOrNull() ?: return

        // With five loaded rows, a single-height block shows only the first, and otherwise the
        // default rowsNumber of 3 shows the first three.
        if (isSingleHeightBlock())
            rowsNumber = 1

        // show at most rowsNumber rows
        val visibleRows: List<*> = if (rows.size > rowsNumber) rows.subList(0, rowsNumber) else rows
        val rowBlocks = buildNestedBlockCreators(
            visibleRows,
            this@ListBlockCreator.viewHolder!!.rowBlocksContainer,
        )
        // Old rows are cleared only after the new creators are built, so the previous rows stay in
        // place while building.
        this@ListBlockCreator.viewHolder!!.rowBlocksContainer.removeAllViews()
        rowBlocks.forEach {
            val blockView = it.viewHolder.blockView
            // Single-height rows are stretched to fill the container in both directions, replacing
            // whatever layout params the row view had.
            if (isSingleHeightBlock()) {
                blockView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                )
            }
            this@ListBlockCreator.viewHolder!!.rowBlocksContainer.addView(blockView)
        }
    }

    /**
     * Branch order matters. Enum rows need no connection and are checked first, then the offline
     * shortcut, then network sources.
     */
    private fun SourceLoader.loadData(): Flow<List<ListRowBlockInfo>?> {
        // Fixed to true, so GET sources take the cached-response path in buildRequest and POST
        // requests are cached as well.
        val cache = true

        return when {
            (dataSource.sourceType == DataSource.Type.Enum) -> {
                // 1. Static rows of the data source
                val typeRef = object : TypeReference<List<ListRowBlockInfo>>() {}

                markConsumed()
                flow { emit(ObjectMapperFactory.getObjectMapper().convertValue(dataSource.source, typeRef)) }
                    .flowOn(dispatcher)
            }

            !repository.hasConnection() -> {
                // shortcut when no connectivity
                markConsumed()
                emptyFlow()
            }
            else -> {
                // 2. Load data by url
                val event = repository.getEventPayload()

                // JavaScript sources of NavigationActionType.MorselVisibility may run locally
                if (dataSource.sourceType == DataSource.Type.JavaScript) {
                    val executor = localAppScriptExecutor
                    val info = AppScriptInfo(getRenderedString(dataSource.jsPath), getRenderedParams() as Map<String, Any>)
                    // Local execution needs a connection, local execution enabled in
                    // configuration, and a script path that maps to MorselVisibility. Otherwise
                    // localRows is null.
                    val localRows = if (repository.hasConnection() &&
                        executor.configurationManager.isLocalExecutionEnabled() &&
                        NavigationActionType.from(info.path) == NavigationActionType.MorselVisibility
                    ) {
                        // A failure of the local run is logged and treated as no result. A result
                        // that is not a list also becomes null, and in either case the source
                        // falls through to the remote POST.
                        runCatching {
                            MorselVisibilityAction().handleSourceLoad(
                                executor.repository.currentEvent!!,
                                info,
                                executor.trHelper,
                                executor.configurationManager,
                            )
                        }.onFailure { AppLogger.logMessage("Exception in executeSourceLoadLocally: $it") }
                            .getOrNull() as? List<ListRowBlockInfo>
                    } else {
                        null
                    }
                    localRows?.let {
                        markConsumed()
                        // Local rows are returned as a one-value flow, skipping the network and
                        // ListBlockOnEachReport.
                        return flowOf(it)
                    }
                }

                val headers = getRenderedHeaders()

                val (method, url, params) =
                    when (dataSource.sourceType) {
                        DataSource.Type.URL -> {
                            // A missing method becomes an empty string, which buildRequest
                            // rejects. A lowercase "get" becomes "GET".
                            val httpMethod = dataSource.method.orEmpty().uppercase(Locale.getDefault())
                            val nodeUrl = event.nodeUrl
                            val eid = event.eid
                            val baseUrl = NodeApi.eventUrl(nodeUrl, eid)
                            // The rendered source path is appended directly to the event base URL,
                            // and URL sources send no body params.
                            Triple(httpMethod, "$baseUrl${getRenderedString(dataSource.sourceUrl)}", null)
                        }
                        DataSource.Type.JavaScript -> {
                            val nodeUrl = event.nodeUrl
                            val eid = event.eid
                            val jsPath = getRenderedString(dataSource.jsPath)
                            // Scripts are always POSTed to the event's script endpoint, with the
                            // rendered params as the body.
                            val endpoint = NodeApi.eventUrl(nodeUrl, eid, "script", jsPath) as String
                            Triple("POST", endpoint, getRenderedParams())
                        }
                        else -> {
                            // Marked consumed before throwing because no flow is returned. The
                            // exception propagates out of loadRows into the launched coroutine.
                            markConsumed()
                            throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
                        }
                    }

                buildRequest(method, url, params, headers, cache)
            }
        }
    }

    private fun SourceLoader.buildRequest(
        method: String,
        url: String,
        params: Map<String, Any?>?,
        headers: Map<String, Any?>?,
        cache: Boolean,
    ): Flow<List<ListRowBlockInfo>?> {
        return when (method) {
            "GET" -> {
                val rowsFlow = if (cache) {
                    // Without a connection the cache is keyed by an empty user id. GET entries use
                    // 0 as the body key, the same key ListBlockCatchFlow reads.
                    val uid = if (repository.hasConnection()) repository.getEventPayload().appEIDPID else ""
                    val typeRef = object : TypeReference<List<ListRowBlockInfo>>() {}
                    // distinctUntilChanged drops consecutive equal responses, so an unchanged
                    // cache update produces no new rows.
                    val responses = repository.cachedResponses(url, 0, uid)
                        .distinctUntilChanged()
                    val json: Flow<String> = JsonStringFlow(responses)
                    flow<List<ListRowBlockInfo>?> { json.collect(ListBlockGetDecodeCollector(this, typeRef)) }
                        .flowOn(repository.dispatcher)
                        .onStart(ListBlockPrefetchFetch(repository, url, headers, cache))
                } else {
                    // Uncached GET makes one network request and converts the result to rows. If
                    // it throws, the flow falls back to the cached responses for this URL.
                    flow(
                        ListBlockGetConvertFlow(
                            repository,
                            url,
                            headers,
                            cache,
                            object : TypeReference<List<ListRowBlockInfo>>() {},
                        ),
                    )
                        .catch(
                            ListBlockCatchFlow(repository, url)
                        )
                        .flowOn(repository.dispatcher)
                }
                rowsFlow.onEach(ListBlockOnEachReport(sl = this))
            }
            "POST" -> {
                // A null params map is sent as an empty body, which also fixes the cache key to
                // the empty map's hash code.
                val bodyWithRequiredParams = params.orEmpty()
                flow(
                    ListBlockRowsLoadFlow(
                        cache,
                        repository,
                        url,
                        bodyWithRequiredParams,
                        object : TypeReference<List<ListRowBlockInfo>>() {},
                        headers,
                    ),
                )
                    .onEach(ListBlockOnEachReport(this))
            }
            else -> {
                // Any other method, including the empty string from a missing URL method, marks
                // the loader consumed and throws.
                markConsumed()
                throw IllegalStateException("Unknown method type for: $docId")
            }
        }
    }

    override fun setupActions(): BlockCreator<*, *, *> {
        // The actions are read again when the button is clicked, so the handler uses the actions
        // current at that moment.
        if (getRightButtonActions() != null && getRightButtonActions()!!.isNotEmpty()) {
            viewHolder!!.rightButtonView.setOnClickListener {
                UrlActionHandler.handleUrls(getRightButtonActions()!!)
            }
            viewHolder!!.rightButtonView.isClickable = true
            viewHolder!!.rightButtonView.visibility = View.VISIBLE
        } else {
            viewHolder!!.rightButtonView.isClickable = false
            // INVISIBLE rather than GONE keeps the button's space in the layout when there are no
            // actions.
            viewHolder!!.rightButtonView.visibility = View.INVISIBLE
        }
        return super.setupActions()
    }

    override fun themeBlockView(): ListBlockCreator {
        super.themeBlockView()
        Themer.applyButton("button", viewHolder!!.rightButtonView, blockDirectives)
        viewHolder!!.blockView.isClickable = false
        return this
    }

    class ListBlockViewHolder constructor(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val blockListContainer: RelativeLayout
        val rightButtonView: Button
        val rowBlocksContainer: ViewGroup

        init {
            blockListContainer = blockView.findViewById(R.id.block_list_container)
            rightButtonView = blockView.findViewById(R.id.block_right_button)
            rowBlocksContainer = blockView.findViewById(R.id.list_row_blocks_container)
        }
    }

    /**
     * True only when the container's pixel height equals the single-height dimension exactly. A
     * container that has not yet been laid out has height 0.
     */
    override fun isSingleHeightBlock(): Boolean = viewHolder!!.blockListContainer.height.toFloat() == viewHolder!!.blockListContainer.context.resources.getDimension(R.dimen.single_height_list_block)
    fun getRowBlocksSourceLoader(): SourceLoader? = blockData.sourceLoader
    fun getRightButtonActions(): List<String>? = blockData.rightButtonActions
}
