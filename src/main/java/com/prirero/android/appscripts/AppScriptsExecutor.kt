package com.prirero.android.appscripts

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import common.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.DatadogUserInfoProvider

/**
 * Runs app scripts (a path on the event's node plus params). A script's result is a map; its "events" list holds
 * prirero functions ({"method": ..., "params": ...}) that are sent to the activity's function receiver, and its
 * "response" is what [executeAppScriptFlow] emits (the whole map when there is no "response").
 *
 * A script is first offered to [localRunner] (the scripts the app answers itself, LocalAppScriptsExecutor); the
 * others go to the node's app-script URL, which is built by a hidden resolver that is gone: such a script finds
 * nothing (an empty flow, no events).
 */
open class AppScriptsExecutor(
    private val context: Context,
    private val localRunner: (AppScriptInfo) -> Map<String, Any?>? = { null },
    private val remoteRunner: suspend (AppScriptInfo) -> Map<String, Any?>? = { null },
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    private val runningScripts = AtomicInteger()

    /** Number of scripts running now (tests wait for it to drop to 0). */
    val espressoIdlingResource: AtomicInteger
        get() = runningScripts

    /** The scripts the app answers itself; a script it does not answer goes to [executeAppScriptFlowFallback]. */
    val localAppScriptsExecutor: LocalAppScriptsExecutor
        get() = DatadogUserInfoProvider.localAppScriptsExecutor()

    /** Where the script flows run. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Emits the node's result of the script (its events are sent); nothing when the node does not answer it. */
    fun executeAppScriptFlowFallback(appScriptInfo: AppScriptInfo): Flow<Map<String, Any?>> = flow {
        runningScripts.incrementAndGet()
        val result = try {
            remoteRunner(appScriptInfo)
        } finally {
            runningScripts.decrementAndGet()
        }
        result?.let {
            handleEvents(it)
            emit(it)
        }
    }

    /** A failing script ends its flow without a value; the error is logged. */
    fun <T> Flow<T>.catchAppScriptErrors(): Flow<T> = catch { Logger.log("App script failed: $it") }

    fun <T> Flow<T>.logAppScriptResults(): Flow<T> = onEach { Logger.log("App script result: $it") }

    /** Each result's "response" (or the whole result) converted to [T]; a null response is dropped. */
    inline fun <reified T> Flow<Map<String, Any?>>.mapNotNullAppScriptFlow(): Flow<T> = mapNotNull { result ->
        val response = if (result.containsKey("response")) result["response"] else result
        response?.let { ObjectMapperFactory.getObjectMapper().convertValue(it, object : TypeReference<T>() {}) }
    }

    /** Runs the script and returns its result map (null when nobody answers it); the result's events are sent. */
    suspend fun run(appScriptInfo: AppScriptInfo): Map<String, Any?>? {
        runningScripts.incrementAndGet()
        try {
            val result = localRunner(appScriptInfo) ?: remoteRunner(appScriptInfo) ?: return null
            handleEvents(result)
            return result
        } finally {
            runningScripts.decrementAndGet()
        }
    }

    /** Emits the script's "response" (or the whole result) converted to [T]; nothing when the script finds nothing. */
    inline fun <reified T> executeAppScriptFlow(appScriptInfo: AppScriptInfo): Flow<T> = flow {
        val result = run(appScriptInfo) ?: return@flow
        val response = if (result.containsKey("response")) result["response"] else result
        emit(ObjectMapperFactory.getObjectMapper().convertValue(response, object : TypeReference<T>() {}))
    }

    fun executeAppScript(appScriptInfo: AppScriptInfo) {
        scope.launch { runCatching { run(appScriptInfo) } }
    }

    /** Runs the script; [callback] gets the script's error message, null when it ran. */
    fun executeAppScript(appScriptInfo: AppScriptInfo, callback: (String?) -> Unit) {
        scope.launch {
            val error = try {
                run(appScriptInfo)
                null
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
            callback(error)
        }
    }

    fun executeAppScript(path: String, params: Map<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        executeAppScript(AppScriptInfo(path, params.filterValues { it != null } as Map<String, Any>))
    }

    /**
     * Runs the scripts the node asks to run when the app comes to the front. That list is served by the node's
     * app-script URL, which a hidden resolver builds; with it gone there is nothing to run.
     */
    fun executeOnShowAppScripts() {
    }

    /** Sends each event of a script result ({"events": [{"method", "params"}]}) to the function receiver. */
    fun handleEvents(result: Map<String, Any?>) {
        val events = result["events"] as? List<*> ?: return
        events.filterIsInstance<Map<*, *>>().forEach { event ->
            val intent = Intent(ACTION_EXECUTE_FUNCTION)
                .putExtra("target_object", HashMap(event) as Serializable)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    companion object {
        const val ACTION_EXECUTE_FUNCTION = "com.prirero.android.EXECUTE_PRIRERO_FUNCTION"
    }
}
