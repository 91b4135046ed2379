/*
 * Pages rows from a remote endpoint under an event's base URL. Each load builds a URL from the
 * path, the bookmark key, the search query and the filters, fetches it through the deserializer,
 * and turns the response's "documents" list into rows with the row factory. The response's
 * "bookmark" becomes the next key, so paging runs forward until a response has no bookmark. A
 * response with no rows becomes a search, filter or no-data error, depending on which inputs were
 * set.
 */
package o

import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.UserInfoDeserializer as EventApiClient
import o.RowInfoPreCalculator as RowInfoFactory

/**
 * [PagingSource] that fetches data from a path on the event's node, taking bookmark, search and filters as parameters
 */
class RemotePagingSource(
    doc: RenderableNavDoc,
    private val deserializer: EventApiClient,
    private val path: String,
    private val searchQuery: String,
    private val filters: Map<String, List<String>>
) : PagingSource<String, BaseRowInfo>() {

    private val rowInfoFactory = RowInfoFactory<BaseRowInfo>(doc)

    /**
     * Computed once at construction. If the event is not initialized it stays "", and every load
     * then fails before any request.
     */
    private val baseUrl = try {
        deserializer.event
    } catch (e: UninitializedPropertyAccessException) {
        null
    }?.let {
        val nodeUrl = it.nodeUrl
        val eid = it.eid
        NodeApi.eventUrl(nodeUrl, eid)
    } ?: ""

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BaseRowInfo> {
        if (baseUrl.isEmpty()) {
            return LoadResult.Error(Throwable("Event url is empty"))
        }

        val bookmark: String? = params.key
        val url = buildUrl(bookmark)

        return when (val result = deserializer.fetchDocuments(url)) {
            is NetworkResult.Success -> result.toPage()
            is NetworkResult.Error -> LoadResult.Error(result.exception)
            NetworkResult.Loading -> LoadResult.Error(Throwable("Loading shouldn't be emitted in RemotePagingSource"))
        }
    }

    /**
     * Refresh always restarts from "", which buildUrl treats like a null bookmark, so the first
     * page is loaded.
     */
    override fun getRefreshKey(state: PagingState<String, BaseRowInfo>): String = ""

    private fun NetworkResult.Success<Map<String, Any>>.toPage(): LoadResult<String, BaseRowInfo> {
        val documents = data?.get("documents")
            as? List<Map<String, Any>> ?: return LoadResult.Error(Throwable("Could not calculate row info"))

        // Documents for which toRow returns null are dropped, and a missing "_id" becomes "".
        val rowInfo = documents.mapNotNull { item ->
            val state = mapOf(
                "doc" to item,
                "_id" to (item["_id"] ?: ""),
            )

            rowInfoFactory.toRow(state)
        }

        if (rowInfo.isNotEmpty()) {
            // A missing or empty bookmark gives a null nextKey, which ends paging.
            val bookmark = (data?.get("bookmark") as? String)
                ?.takeIf { it.isNotEmpty() }

            // prevKey is null, so pages are only ever loaded forward.
            return LoadResult.Page(
                data = rowInfo,
                prevKey = null,
                nextKey = bookmark
            )
        }

        // When both are set, the search error takes precedence over the filter error.
        return if (searchQuery.isNotEmpty()) {
            LoadResult.Error(PaginatedListError.NoResultsForSearchQuery)
        } else if (filters.isNotEmpty()) {
            LoadResult.Error(PaginatedListError.NoResultsForFilters)
        } else {
            LoadResult.Error(PaginatedListError.NoData)
        }
    }

    private fun buildUrl(bookmark: String?): String {
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath(path.removePrefix("/"))

        bookmark?.takeIf { it.isNotEmpty() }?.let {
            uriBuilder.appendQueryParameter("bookmark", it)
        }

        if (searchQuery.isNotEmpty()) {
            uriBuilder.appendQueryParameter("search", searchQuery)
        }

        if (filters.isNotEmpty()) {
            filters.forEach { (key, value) ->
                if (value.isNotEmpty()) {
                    // For example, {"tag": ["a","b"]} adds tag="a","b" with encoding, while keys
                    // with empty lists add nothing.
                    uriBuilder.appendQueryParameter(key, value.joinToString(",") { "\"$it\"" })
                }
            }
        }
        return uriBuilder.build().toString()
    }
}
