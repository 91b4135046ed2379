/*
 * Fills a ViewFlipper row with one image per entry of the row's data source, where each image can
 * fire navigation events when tapped. On bind, a coroutine builds a data flow, takes only the
 * first emitted list and its first map, and renders the "images" template into image strings. It
 * then pairs each image URL with its rendered image and its on_tap map, and adds one ImageView per
 * pair. buildFlow picks the load path from the source type and method: inline values, a local
 * script action, or a node request backed by cached responses. The tapEntries map is shared by the
 * pairing step, the view loop and the click listeners, which read it again at tap time.
 */
package app

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.ds.sourceLoader
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.window.layout.DisplayFeature
import common.AppContextHolder
import common.AppLogger as Logger
import o.BaseRowInflater
import o.DatadogUserInfoProvider as ApplicationScope
import o.DimensionConverter
import o.NodeApi
import o.TemplateRenderer
import o.UserInfoDeserializer as ApiRepository

@Deprecated("")
class ImageFlipperRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    /**
     * Holds the flipper from the most recent bind; each bind overwrites it.
     */
    private var flipper: ViewFlipper? = null

    /**
     * Keyed by image URL; mutableMapOf keeps insertion order, so flipper children follow the data
     * order, and a repeated URL keeps only its last entry.
     */
    private val tapEntries = mutableMapOf<String, TapEntry>()

    /**
     * One image slot: the rendered image passed to loadImage and the map whose values render the
     * navigation targets when the image is tapped.
     */
    inner class TapEntry {
        var image: String? = null
        var on_tap: Map<String, Any?>? = null
    }

    override fun bind(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        // Both info and holder must be non-null, and the holder's item view must be a ViewFlipper,
        // or bind throws before any loading starts.
        super.bind(holder, info!!)
        val rowFlipper = holder!!.itemView as ViewFlipper
        flipper = rowFlipper

        ApplicationScope.scope.launch {
            // A doc without a source loader leaves the flipper with whatever views it already had.
            val sourceLoader = doc!!.sourceLoader ?: return@launch

            // Reset the consumed flag before loading
            sourceLoader.consumed.set(false)

            // Only the getter is invoked; its value is unused
            sourceLoader.espressoIdlingResource

            val flow = buildFlow(sourceLoader)

            // The catch logs the error and completes the flow, so firstOrNull yields null and
            // binding stops; taking only the first value also stops collection of cache-backed
            // flows after one emission.
            val firstRaw = flow
                .catch {
                    Logger.logError(it)
                }
                .firstOrNull() ?: return@launch

            // Only the first map of the list drives the row, and an empty list ends the bind.
            val first = firstRaw.firstOrNull() ?: return@launch

            // Render the image list template
            val templates = doc!!.mustacheTemplates

            // The as? check only confirms a List; element types are not checked, and a missing key
            // gives null.
            val urls = first["images"] as? List<String>
            info.renderValues["images"] = urls
            // The rendered "images" template must be a JSON array of strings for readValue to
            // parse it.
            val rawImages: String = TemplateRenderer.render(templates["images"] as String?, info.renderValues)
            val localImages = ObjectMapperFactory.mapper().readValue<List<String>>(rawImages)

            // Pair the image URLs with the rendered images and tap targets
            tapEntries.clear()
            // Example: URLs [a, b, c], rendered images [x, y] and on_tap [t1] give a→(x, t1) and
            // b→(y, no tap); c is dropped because it has no image.
            applyTapEntries(urls, localImages, first)

            val rowHeightDimension = DimensionConverter.convert((doc!! as RowNavDoc).rowHeight)
            // toInt truncates the converted height; a result of zero or below, such as 0, makes
            // the row fill its parent.
            var rowHeight = rowHeightDimension.toInt()
            if (rowHeight <= 0) {
                rowHeight = ViewGroup.LayoutParams.MATCH_PARENT
            }
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
            // Clearing first keeps a rebind from stacking views from the previous load.
            rowFlipper.removeAllViews()
            for (url in tapEntries.keys) {
                val tapEntry = tapEntries[url]
                if (tapEntry!!.image != null) {
                    val imageView = ImageView(holder.itemView.context)
                    // addView at the next lines passes layoutParams, which replaces these
                    // WRAP_CONTENT params on the view.
                    imageView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    loadImage(tapEntry.image!!, imageView, info, "")
                    rowFlipper.addView(imageView, layoutParams)

                    // Fire the navigation events of the tapped image
                    if (tapEntry.on_tap != null) {
                        // The tag carries the URL so the listener looks the entry up in tapEntries
                        // when tapped, not when bound; a later bind that clears or refills the map
                        // changes what a tap does.
                        imageView.tag = url
                        imageView.setOnClickListener { v ->
                            val nexturl = v.tag as String
                            val nextEntry = tapEntries[nexturl]
                            if (nextEntry?.on_tap != null) {
                                // The tapped entry's on_tap map becomes the values for rendering
                                // each target template.
                                val nextValues = RenderValues(nextEntry.on_tap!!)
                                val event = doc!!.navEventSpecs

                                // Each nav event spec of the doc sends its own broadcast, so three
                                // specs give three broadcasts per tap.
                                for (spec in event) {
                                    // Render target URI
                                    val render = TemplateRenderer.render(spec.target, nextValues)

                                    val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                    intent.putExtra("target", render)

                                    // LocalBroadcastManager delivers only to receivers registered
                                    // in this process.
                                    LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent)
                                }

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * bind calls this with the default, so cached is true there; the false branches serve other
     * callers only.
     */
    private fun buildFlow(sourceLoader: SourceLoader, cached: Boolean = true): Flow<List<Map<String, Any>>?> {
        // Values given inline in the data source
        if (sourceLoader.dataSource.sourceType == DataSource.Type.Enum) {
            val typeRef = object : TypeReference<List<Map<String, Any>>>() {}
            sourceLoader.markConsumed()
            return flow<List<Map<String, Any>>?> {
                emit(ObjectMapperFactory.mapper().convertValue(sourceLoader.dataSource.source, typeRef))
            }.flowOn(sourceLoader.dispatcher)
        }

        // Without an event no request URL can be built, so an empty flow is returned and bind's
        // firstOrNull ends the bind.
        if (sourceLoader.repository.eventOrNull() == null) {
            sourceLoader.markConsumed()
            return emptyFlow()
        }
        val event = sourceLoader.repository.event

        // Try the script locally before building a request
        if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
            val executor = sourceLoader.localAppScriptExecutor
            val scriptInfo = AppScriptInfo(
                    sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath),
                    @Suppress("UNCHECKED_CAST") (sourceLoader.getRenderedParams() as Map<String, Any>)
            )
            val localResult: List<Map<String, Any>>? = run local@{
                // Local execution needs an initialized event and the configuration switch turned
                // on; otherwise the request path below is used.
                if (!executor.repository.isEventInitialized() ||
                        !executor.configurationManager.isLocalScriptExecutionEnabled()
                ) {
                    return@local null
                }
                // Only paths mapping to MorselVisibility run locally; any other type, or an
                // unknown path, falls through to the network request.
                val type = NavigationActionType.from(scriptInfo.path) ?: return@local null
                val result = runCatching {
                    when (type) {
                        NavigationActionType.MorselVisibility -> {
                            val action: NavigationAction = MorselVisibilityAction()
                            action.handleSourceLoad(
                                    executor.repository.event,
                                    scriptInfo,
                                    executor.trHelper,
                                    executor.configurationManager
                            )
                        }
                        else -> return@local null
                    }
                }
                // A thrown action is logged and treated as no result, so the remote request still
                // runs.
                val error = result.exceptionOrNull()
                val value = if (error != null) {
                    Logger.log("Exception in executeSourceLoadLocally: $error")
                    null
                } else {
                    result.getOrNull()
                }
                // A result that is not a List gives null here and also falls through to the
                // request.
                value as? List<Map<String, Any>>
            }
            if (localResult != null) {
                sourceLoader.markConsumed()
                return flowOf(localResult)
            }
        }

        // Headers are rendered once and used by both the GET and the POST requests.
        val renderedHeaders = sourceLoader.getRenderedHeaders()
        val method: String
        val url: String
        val body: Map<String, Any>?
        when (sourceLoader.dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val jsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                // Scripts are always POSTed to the event's script endpoint with the rendered
                // params as body; a null URL ends with an empty flow.
                url = NodeApi.eventUrl(nodeUrl, eid, "script", jsPath) ?: run { sourceLoader.markConsumed(); return emptyFlow() }
                body = @Suppress("UNCHECKED_CAST") (sourceLoader.getRenderedParams() as Map<String, Any>)
                method = "POST"
            }
            DataSource.Type.URL -> {
                // The method comes from the data source, so "get" becomes "GET"; a missing method
                // becomes an empty string and reaches the exception below.
                method = (sourceLoader.dataSource.method ?: "").uppercase(Locale.getDefault())
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val baseUrl = NodeApi.eventUrl(nodeUrl, eid) ?: run { sourceLoader.markConsumed(); return emptyFlow() }
                // The rendered source URL is appended directly to the event base URL.
                url = baseUrl + sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)
                body = null
            }
            else -> {
                sourceLoader.markConsumed()
                // This is thrown by buildFlow itself, before any flow exists, so the catch in bind
                // does not receive it.
                throw IllegalStateException(
                        "Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}"
                )
            }
        }

        if (method == "GET") {
            val repository = sourceLoader.repository
            val responses: Flow<List<Map<String, Any>>?> = if (cached) {
                // Cached GET entries are keyed by URL, hash 0 and the event's appEIDPID, or an
                // empty string when there is no event.
                val appEidPid = if (repository.eventOrNull() != null) repository.event.appEIDPID else ""
                val typeRef = object : TypeReference<List<Map<String, Any>>>() {}
                // Emits the cached responses; the request is made when collection starts
                repository.cachedResponses(url, 0, appEidPid)
                        .distinctUntilChanged()
                        .mapNotNull { it?.responseJson }
                        .map { ApiRepository.jsonMapper.readValue(it, typeRef) }
                        .flowOn(repository.dispatcher)
                        .onStart {
                            // onStart runs the request before the cached stream is collected; a
                            // failed request is only logged, and the cached stream is still read.
                            try {
                                repository.request("GET", url, headers = renderedHeaders, cache = cached)
                            } catch (e: Exception) {
                                Logger.logError(e)
                            }
                        }
            } else {
                val typeRef = object : TypeReference<List<Map<String, Any>>>() {}
                // Uncached GET parses the live response; on any failure it emits the first cached
                // response, or null when none exists, which bind treats as no data.
                flow<List<Map<String, Any>>?> {
                    val response = repository.request("GET", url, headers = renderedHeaders, cache = cached)
                    emit(ApiRepository.jsonMapper.readValue(response, typeRef))
                }.catch {
                    // Fall back to the first cached response
                    val appEidPid = if (repository.eventOrNull() != null) repository.event.appEIDPID else ""
                    val cacheTypeRef = object : TypeReference<List<Map<String, Any>>>() {}
                    emit(
                            repository.cachedResponses(url, 0, appEidPid)
                                    .distinctUntilChanged()
                                    .mapNotNull { it?.responseJson }
                                    .map { ApiRepository.jsonMapper.readValue(it, cacheTypeRef) }
                                    .flowOn(repository.dispatcher)
                                    .firstOrNull()
                    )
                }.flowOn(repository.dispatcher)
            }
            // The loader is marked consumed on each emission, so a flow that never emits never
            // marks it.
            return responses.onEach { sourceLoader.markConsumed() }
        }

        if (method != "POST") {
            sourceLoader.markConsumed()
            throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
        }
        val repository = sourceLoader.repository
        val requestBody = body ?: emptyMap()
        val typeRef = object : TypeReference<List<Map<String, Any>>>() {}
        return flow<List<Map<String, Any>>?> {
            val response = runCatching {
                // A failed request is swallowed, leaving response null and moving on to the single
                // cache lookup.
                repository.request("POST", url, requestBody, renderedHeaders, cached)
            }.getOrNull()
            if (cached && response != null) {
                // The cache key is the body map's hashCode, so equal params share an entry; an
                // empty body hashes to 0.
                val hash = requestBody.hashCode()
                val appEidPid = if (repository.eventOrNull() != null) repository.event.appEIDPID else ""
                val cacheTypeRef = object : TypeReference<List<Map<String, Any>>>() {}
                // With caching and a successful request, every distinct cached response for this
                // key is emitted for as long as the collector keeps reading.
                emitAll(
                        repository.cachedResponses(url, hash, appEidPid)
                                .distinctUntilChanged()
                                .mapNotNull { it?.responseJson }
                                .map { ApiRepository.jsonMapper.readValue(it, cacheTypeRef) }
                                .flowOn(repository.dispatcher)
                )
                return@flow
            }
            val appEidPid = if (repository.eventOrNull() != null) repository.event.appEIDPID else ""
            val cachedResponse = repository
                    .cachedResponse(url, requestBody.hashCode(), appEidPid) ?: return@flow
            val parsed: List<Map<String, Any>> = ApiRepository.jsonMapper.readValue(cachedResponse.responseJson, typeRef)
            emit(parsed)
        }.onEach { sourceLoader.markConsumed() }
    }

    private fun applyTapEntries(
        list: List<String>?,
        localImages: List<String>?,
        first: Map<String, Any>
    ) {
        // With either list null, no entries are added, and bind then adds no views.
        if (list == null || localImages == null) return
        // A non-null on_tap value that is not a List throws ClassCastException here.
        val taps = first["on_tap"] as List<Map<String, Any>>?

        for (i in list.indices) {
            val tapEntry = TapEntry()
            // Positions past the rendered images get no image, and positions past on_tap get no
            // tap map.
            if (i < localImages.size) {
                tapEntry.image = localImages[i]
            }
            if (taps != null && i < taps.size) {
                tapEntry.on_tap = taps[i]
            }
            // Only entries with an image are stored, so the map never holds an entry without one.
            if (tapEntry.image != null) {
                tapEntries[list[i]] = tapEntry
            }
        }
    }

    /**
     * Holder for the display features of a window layout.
     */
    class DisplayFeatureHolder {
        /**
         * Set once in the constructor and never reassigned, so equality and hash stay stable.
         */
        val displayFeatures: List<DisplayFeature>
        constructor( displayFeatures: List<DisplayFeature>) {
            this.displayFeatures = displayFeatures
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing classes, not only the type, rejects any other type before the cast below.
            if (other == null || this::class != other::class) return false
            other as DisplayFeatureHolder
            if (displayFeatures != other.displayFeatures) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Matches equals: holders with equal feature lists give equal hashes.
            return displayFeatures.hashCode()
        }

        override fun toString(): String {
            // Example: features f1 and f2 print as WindowLayoutInfo{ DisplayFeatures[f1, f2] }.
            return displayFeatures.joinToString(
                    separator = ", ",
                    prefix = "WindowLayoutInfo{ DisplayFeatures[",
                    postfix = "] }"
            )
        }
    }
}

/**
 * Returns the repository's event, or null while it has not been set.
 */
private fun ApiRepository.eventOrNull(): PrireRoEvent? =
    try {
        // Only the uninitialized-property error is turned into null; any other exception from the
        // getter propagates.
        event
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
