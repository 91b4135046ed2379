/*
 * Loads the content described by a DataSource and exposes it as a Flow of a caller-chosen type.
 * load picks a path by source type. Enum sources are converted inline. Without a current event,
 * nothing is loaded. JavaScript sources are first offered to the local app-script executor and
 * otherwise POSTed to a script URL under the event's node. URL sources call the node URL plus the
 * rendered source URL with their own method. Each load increments the idling resource, and
 * markConsumed decrements it once, with the consumed flag guarding against a double decrement.
 * reload runs load in the shared scope and discards its output.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.localAppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import o.NodeApi
import core.ConfigurationManager
import o.UserInfoDeserializer as DataRepository
import core.DefaultDelayedPreloadManager
import core.DelayedPreloadManager
import o.DatadogUserInfoProvider as Dependencies
import core.EspressoIdlingResource
import o.TemplateRenderer
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SourceLoader(
  val dataSource: DataSource,
  val docId: String? = null,
  val renderValues: RenderValues = RenderValues(),
  val scope: CoroutineScope = Dependencies.applicationScope,
  val repository: DataRepository = Dependencies.userInfoDeserializer(),
  val configurationManager: ConfigurationManager = Dependencies.configurationManager,
  val localAppScriptExecutor: LocalAppScriptsExecutor = Dependencies.localAppScriptsExecutor(),
  val espressoIdlingResource: EspressoIdlingResource = Dependencies.espressoIdlingResource(),
  val delayedPreloadManager: DelayedPreloadManager = DefaultDelayedPreloadManager,
  val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
  /**
   * Reset by each load and flipped by markConsumed, so a flow emitting several values still
   * decrements the idling resource only once per load.
   */
  val consumed = AtomicBoolean(false)

  /**
   * Renders template text with TemplateRenderer against this loader's renderValues; used for the
   * script path and the source URL.
   */
  fun getRenderedString(value: String?): String {
    return TemplateRenderer.execute(value, renderValues)
  }

  /**
   * Both keys and values are rendered, and a null sourceHeaders gives an empty map; if two keys
   * render to the same text, the one iterated later overwrites the earlier.
   */
  fun getRenderedHeaders(): Map<String, String> {
    val headers = HashMap<String, String>()
    for ((key, value) in dataSource.sourceHeaders.orEmpty()) {
      headers[TemplateRenderer.execute(key, renderValues)] = TemplateRenderer.execute(value, renderValues)
    }
    return headers
  }

  /**
   * A null params map renders as empty; the result serves as both the local app-script arguments
   * and the POST body for JavaScript sources.
   */
  fun getRenderedParams(): Map<String, Any?> {
    return TemplateRenderer.renderMap(dataSource.params.orEmpty(), renderValues)
  }

  /** An Enum source's inline values converted to the type. */
  fun <T> readEnum(type: TypeReference<T>): T? = jacksonObjectMapper().convertValue(dataSource.source, type)

  /**
   * getAndSet makes the decrement happen at most once, even though it is called on every emission
   * and on early returns.
   */
  fun markConsumed() {
    if (!consumed.getAndSet(true)) {
      espressoIdlingResource.decrement()
    }
  }

  @Suppress("BlockingMethodInNonBlockingContext")
  suspend inline fun <reified T> load(isHome: Boolean = false, cache: Boolean = true): Flow<T?> {
    // Clearing the flag before incrementing lets a reused loader decrement again for this new
    // load.
    consumed.set(false)

    espressoIdlingResource.increment()

    // Delay home screen source load.
    if (isHome && delayedPreloadManager.isEnabled()) {
      delay(configurationManager.homeLoadDelay())
    }

    // Enum sources need no event or network: the inline source is converted straight to T, and the
    // conversion runs on the dispatcher.
    if (DataSource.Type.Enum == dataSource.sourceType) {
      val typeRef = jacksonTypeRef<T>()
      markConsumed()
      return flow { emit(jacksonObjectMapper().convertValue(dataSource.source, typeRef)) }.flowOn(dispatcher)
    }
    // Without a current event there is no node URL or eid to build a request from, so an empty
    // flow is returned after releasing the idling count.
    if (!repository.hasEvent()) {
      markConsumed()
      return emptyFlow()
    }

    val event = repository.currentEvent()
    var urlString:
      String
    val method: String
    var requestBody:
      Map<String, Any?>? = null

    // JavaScript sources may be served by a locally executed app script.
    if (dataSource.sourceType == DataSource.Type.JavaScript) {
      // A null response means no local script answered, and control falls through to the network
      // POST below.
      val localScriptResponse = localAppScriptExecutor.executeSourceLoadLocally<T>(
        @Suppress("UNCHECKED_CAST") AppScriptInfo(getRenderedString(dataSource.jsPath), getRenderedParams() as Map<String, Any>),
      )
      if (localScriptResponse != null) {
        markConsumed()
        return flowOf(localScriptResponse)
      }
    }

    val headers = getRenderedHeaders()
    when (dataSource.sourceType) {
      DataSource.Type.JavaScript -> {
        method = "POST"
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val scriptPath = getRenderedString(dataSource.jsPath)
        // If NodeApi cannot build the URL, an empty flow is returned, and markConsumed runs first
        // via also.
        urlString = NodeApi.eventUrl(nodeUrl, eid, "script", scriptPath) ?: return emptyFlow<T?>().also { markConsumed() }
        requestBody = getRenderedParams()
      }
      DataSource.Type.URL -> {
        // Upper-casing lets "get" match "GET"; a missing method becomes the empty string and
        // reaches the unknown-method branch below.
        method = dataSource.method.orEmpty().uppercase()
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val nodeApiUrl = NodeApi.eventUrl(nodeUrl, eid) ?: return emptyFlow<T?>().also { markConsumed() }
        // The rendered sourceUrl is appended unchanged to the event URL, so it must carry its own
        // leading separator if one is needed.
        urlString = nodeApiUrl + getRenderedString(dataSource.sourceUrl)
      }
      else -> {
        markConsumed()
        throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
      }
    }

    // JavaScript sources always reach POST; URL sources reach a request only when their
    // upper-cased method is exactly GET or POST, so "PUT" throws.
    return when (method) {
      "GET" -> {
        repository.getDataFlow<T>(urlString, headers, cache)
          .onEach {
            markConsumed()
          }
      }
      "POST" -> {
        repository.postDataFlow<T>(urlString, headers = headers, requestBody.orEmpty(), cache).onEach {
          markConsumed()
        }
      }
      else -> {
        markConsumed()
        throw IllegalStateException("Unknown method type for: $docId")
      }
    }
  }

  fun reload(cache: Boolean = true) {
    scope.launch {
      try {
        // catch swallows errors raised while the flow runs, while the try below handles the
        // IllegalStateException that load throws before any flow exists.
        load<Any>(cache = cache).catch { }.collect()
      } catch (e: IllegalStateException) {
        // An unknown source type or method yields no flow; nothing is reloaded.
      }
    }
  }

  companion object {
    /**
     * JvmOverloads gives Java callers forms with and without docId; every other constructor
     * argument keeps its default.
     */
    @JvmStatic
    @JvmOverloads
    fun forDataSource(dataSource: DataSource, docId: String? = null): SourceLoader =
      SourceLoader(dataSource, docId)
  }
}
