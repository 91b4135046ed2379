package com.prirero.android.homefeed

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import o.FeedBlock
import o.FeedState
import o.HomeFeedUiState
import o.LoadingBlock
import o.UserInfoDeserializer as DataRepository
import o.DatadogUserInfoProvider as ServiceLocator
import shared.EventTracker as AnalyticsTracker

/**
 * The home feed's view model: loads the blocks of the feed's nav doc (its data source: inline blocks, an app script
 * or a URL), filters them by a search, loads a block that is shown before its content (a loading block, by its
 * script), runs the scripts of the blocks' buttons and the navigation bar's actions, and reports the feed's video
 * playback. The screen reads [state]; [feedState] holds the video playback the video blocks share.
 */
class HomeFeedViewModel(
    private val navDoc: BlocksListNavDoc?,
    private val repository: DataRepository = ServiceLocator.userInfoDeserializer(),
    private val scriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
) : ViewModel() {

    private val uiState = mutableStateOf(HomeFeedUiState(false))
    private var job: Job? = null

    val feedState = FeedState()

    fun state(): HomeFeedUiState = uiState.value

    /** Loads the feed, unless it is loading or loaded already. */
    fun start() {
        if (job == null && uiState.value.data == null) {
            load()
        }
    }

    /** Stops loading; the feed loads again on the next start. */
    fun stop() {
        job?.cancel()
        job = null
        feedState.playback.release()
    }

    /** Loads the feed again with [query] as its search ("search" of the data source's params). */
    fun search(query: String, reset: Boolean = false) {
        navDoc?.dataSource?.params?.set("search", query)
        if (!reset) {
            update { it.copy(data = null) }
        }
        load()
    }

    /** Loads the feed again without a search, when one was made. */
    fun clearSearch() {
        val params = navDoc?.dataSource?.params ?: return
        if ((params["search"] as? String).isNullOrEmpty()) {
            return
        }
        params.remove("search")
        update { it.copy(data = null) }
        load()
    }

    /** Loads the content of block [id] when it is a loading block: its script's answer (a block) takes its place. */
    fun loadBlock(id: String) {
        val block = uiState.value.data?.firstOrNull { it.id == id } as? LoadingBlock ?: return
        val source = block.source ?: return
        viewModelScope.launch {
            val loaded = scriptsExecutor.executeAppScriptFlow<FeedBlock>(source).catch { }.firstOrNull() ?: return@launch
            update { state -> state.copy(data = state.data?.map { if (it.id == id) loaded else it }) }
        }
    }

    /** Runs a script of block [blockId] (a button's, a card's ...); [key] names what ran it. */
    fun executeScript(blockId: String, key: String, info: AppScriptInfo?) {
        if (info == null) {
            return
        }
        track(PrireRoAnalyticsEvent("click", key, blockId))
        scriptsExecutor.executeAppScript(info)
    }

    /** Runs an action of the screen ([elementId], of kind [elementType]), e.g. the "write a post" button. */
    fun runAction(elementId: String, elementType: String, info: AppScriptInfo) {
        track(PrireRoAnalyticsEvent("click", elementId, elementType))
        scriptsExecutor.executeAppScript(info)
    }

    fun trackLiveStreamEvent(event: LiveStreamEvent) = track(event)

    private fun track(event: PrireRoAnalyticsEvent) {
        if (AnalyticsTracker.shouldTrack(event)) {
            AnalyticsTracker.getInstance().track(event)
        }
    }

    private fun load() {
        job?.cancel()
        val doc = navDoc
        update {
            it.copy(
                loading = true,
                parallaxHeader = doc?.parallaxHeader?.imageUrl,
                composePostAction = doc?.navigationBarActions?.firstOrNull { action -> action.path == "actions/compose-post" },
                avatarUrl = if (repository.hasEvent()) "${repository.event.pid}-photo/photo" else null,
                authorName = if (repository.hasEvent()) {
                    "${repository.event.userFirstName} ${repository.event.userLastName}".trim()
                } else {
                    null
                },
                authorId = if (repository.hasEvent()) repository.event.pid else null,
            )
        }
        job = viewModelScope.launch {
            blocks(doc?.dataSource).catch { emit(emptyList()) }.collect { blocks ->
                show(blocks.orEmpty())
            }
            update { it.copy(loading = false) }
        }
    }

    /** Shows [blocks]; with none, the feed's empty state (an author's feed, or one the user can or cannot post to). */
    private fun show(blocks: List<FeedBlock>) {
        update { state ->
            val emptyState = when {
                blocks.isNotEmpty() -> null
                navDoc?.dataSource?.params?.get("author_id") != null -> EmptyState.Authored
                state.composePostAction != null -> EmptyState.PostingEnabled
                else -> EmptyState.PostingDisabled
            }
            state.copy(data = blocks, loading = false, refreshing = false, emptyState = emptyState)
        }
    }

    /**
     * The blocks of [dataSource]: inline ones (Enum, its source), an app script's answer (JavaScript) or a URL's
     * (through the server client: its cached answer when the request fails). A URL on the event's node is built
     * by a hidden resolver that is gone: only a full URL is requested.
     */
    private fun blocks(dataSource: DataSource?): Flow<List<FeedBlock>?> {
        val type = jacksonTypeRef<List<FeedBlock>>()
        val params = dataSource?.params.orEmpty()
        return when (dataSource?.sourceType) {
            DataSource.Type.Enum -> flowOf(DataRepository.mapper().convertValue(dataSource.source, type))
            DataSource.Type.JavaScript -> {
                @Suppress("UNCHECKED_CAST")
                scriptsExecutor.executeAppScriptFlow<List<FeedBlock>>(
                    AppScriptInfo(dataSource.jsPath ?: "", params.filterValues { it != null } as Map<String, Any>)
                )
            }
            DataSource.Type.URL -> {
                val url = dataSource.sourceUrl ?: return emptyFlow()
                if (!url.startsWith("http")) {
                    return flowOf(emptyList())
                }
                val headers = dataSource.sourceHeaders.orEmpty()
                val cache = navDoc?.isNoCache != true
                if (dataSource.method.equals("GET", ignoreCase = true)) {
                    repository.dataFlow("GET", url, headers, params, cache, type)
                } else {
                    repository.dataFlow("POST", url, headers, params, cache, type)
                }
            }
            null -> flowOf(emptyList())
        }
    }

    private fun update(change: (HomeFeedUiState) -> HomeFeedUiState) {
        uiState.value = change(uiState.value)
    }

    /** Makes the view model of a home feed fragment, for the nav doc in its [arguments]. */
    class Factory(private val fragment: NavFragment<*, *>, private val arguments: Bundle?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val navDoc = fragment.navDoc as? BlocksListNavDoc
                ?: arguments?.getSerializable(NavFragment.ARG_NAV_DOC) as? BlocksListNavDoc
            return HomeFeedViewModel(navDoc) as T
        }
    }
}
