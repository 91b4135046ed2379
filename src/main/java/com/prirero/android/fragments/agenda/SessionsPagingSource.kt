/*
 * Loads agenda rows page by page for the Paging library, from either the event's stored offline
 * agenda or a rendered network script call. load picks the page key, buildRequest fetches and
 * converts rows to BaseAgendaRowInfo, and the last row's nextPage becomes the following key.
 * Template rendering with the shared renderValues fills the script path, headers and request
 * params before the call. Every failure, including an empty result, surfaces to paging as a single
 * generic LoadResult.Error.
 */
package com.prirero.android.fragments.agenda

import android.os.Process
import android.view.View
import android.view.ViewConfiguration

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import o.NodeApi
import shared.EventRepository
import shared.RepositoryProvider
import o.TemplateRenderer
import core.logException

class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    private val firstPage: Map<String, Any>,
    private val isInOfflineMode: Boolean,
    private val repository: EventRepository = RepositoryProvider.getRepository(),
    private val renderValues: RenderValues = RenderValues()
) : PagingSource<Map<String, Any>, BaseAgendaRowInfo>() {
    override suspend fun load(params: LoadParams<Map<String, Any>>): LoadResult<Map<String, Any>, BaseAgendaRowInfo> {
        return try {
            // A null key means the initial or refreshed load, so paging starts from firstPage.
            val currentPage: Map<String, Any> = params.key ?: firstPage
            val newData: List<BaseAgendaRowInfo> = buildRequest(currentPage)
            // An empty result is turned into an exception so the catch below reports it as an
            // error rather than an empty page.
            if (newData.isEmpty()) throw IllegalStateException("Empty list.")
            LoadResult.Page(
                data = newData,
                prevKey = null,
                nextKey = newData.lastOrNull()?.nextPage
            )
        } catch (ex: Exception) {
            ex.logException()
            // The real cause is only logged; callers see a generic message.
            LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }
    }

    private suspend fun buildRequest(page: Map<String, Any>): List<BaseAgendaRowInfo> {
        // Without a loaded event the empty list makes load report an error.
        val event: PrireRoEvent = repository.event ?: return emptyList()
        val agendaNavDoc: NavDoc = agendaProvider.agendaNavDoc

        val dataSource: DataSource = agendaNavDoc.dataSource
        if (isInOfflineMode) {
            @Suppress("UNCHECKED_CAST")
            val sessionsMap = event.offlineAgenda["agendaSessions"]!! as Map<String, List<Any>?>
            val filteredMap = sessionsMap
                .filterKeys {
                    // For example, if page["start"] is 20, only the key "20" is kept; a
                    // non-numeric key throws here and load reports an error.
                    val firstInt = Integer.parseInt(it)
                    firstInt == page["start"]!! as Int
                }
            return ObjectMapperFactory.getObjectMapper().convertValue(
                filteredMap.values.first()!!,
                object : TypeReference<List<BaseAgendaRowInfo>>() {}
            )
        } else {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val renderedPath = getRenderedString(dataSource.jsPath)
            val url: String = NodeApi.eventUrl(nodeUrl, eid, "script", renderedPath) as String
            val headers = getRenderedHeaders(dataSource)
            @Suppress("UNCHECKED_CAST")
            val params = (HashMap(agendaNavDoc.dataSource.params) as MutableMap<String, Any>).apply {
                put("page", page)
                agendaProvider.searchText?.let { put("search", it) }
                agendaProvider.filters?.let { put("filters", it) }
            }
            val requestParams = repository.toRequestParams(getRenderedParams(params))
            val networkResult = repository.getResult(
                url = url,
                params = requestParams,
                headers = headers
            )
            return when (networkResult) {
                is NetworkResult.Success -> {
                    ObjectMapperFactory.getObjectMapper().convertValue(
                        (networkResult.data as Map<String, Any?>)["response"]!!,
                        object : TypeReference<List<BaseAgendaRowInfo>>() {}
                    )
                }
                is NetworkResult.Error -> {
                    // Rethrown so load logs it and returns its generic error.
                    throw networkResult.exception
                }
                else -> {
                    // Any other result type is treated as a failed query.
                    throw IllegalStateException("Impossible to parse query")
                }
            }

        }

    }


    private fun getRenderedString(value: String): String {
        return TemplateRenderer.render(value, renderValues)
    }

    fun getRenderedHeaders(dataSource: DataSource): Map<String, String> {
        return HashMap<String, String>().apply {
            dataSource.sourceHeaders?.let {
                for ((key, value) in it) {
                    // Keys and values are both rendered; if two keys render to the same text, the
                    // later entry wins.
                    put(TemplateRenderer.render(key, renderValues), TemplateRenderer.render(value, renderValues))
                }
            }
        }
    }

    fun getRenderedParams(params: Map<String, Any>): Map<String, Any> {
        return TemplateRenderer.renderParams(params, renderValues)
    }

    override fun getRefreshKey(state: PagingState<Map<String, Any>, BaseAgendaRowInfo>): Map<String, Any>? {
        // With no refresh key, a refresh reloads from firstPage.
        return null
    }
}
