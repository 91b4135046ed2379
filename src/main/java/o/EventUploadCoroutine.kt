/*
 * Loads one event's remote data and applies it to the event. The access gate may stop the load
 * first. Otherwise one header map is built and the session, user, bootstrap and cockpit requests
 * run concurrently in the caller's scope. Results are applied only after all four finish.
 * Bootstrap success fills navs, analytics settings and overrides, then runs the loader's hooks and
 * onDone. The companion rebuilds string constants from character tables through reflective calls.
 */
package o

import com.prirero.android.domain.data.model.Session
import com.prirero.android.fragments.sync.data.EventLoader
import common.DecoderState as CipherState
import common.EventReader as EventRegistry
import o.ClassResolver as HiddenClasses
import o.ScheduledWriterCompanion as DeviceEnvironment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Coroutine that loads the session, user and bootstrap data of an event in parallel and
 * applies them to the event.
 *
 * A failed request is reported through [onError] only once per loader.
 */
@Suppress("UNCHECKED_CAST")
class EventUploadCoroutine(
    private val event: PrireRoEvent,
    private val info: NodeInfo,
    private val tag: EventLoader,
    private val onError: (error: Throwable?, status: Int?) -> Unit,
    private val userRequestFlag: Boolean,
    private val cockpitRequestFlag: Boolean,
    private val onDone: (PrireRoEvent) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        event.nodeInfo = info
        // Cleared by the access gate when loading must not go on
        var startCockpitRequest = true
        // The flag is read as soon as check returns, so only a call of the lambda made before that
        // return stops the load.
        tag.accessGate().check(event) {
            startCockpitRequest = false
            onError(null, null)
        }
        // onError has already been called with two nulls, and no request is started.
        if (!startCockpitRequest) {
            return
        }

        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val pid = event.pid
        // A single map holds a copy of the server auth headers plus the two device values. It is
        // shared by the session, user and bootstrap fetches.
        val headers = mutableMapOf<String, Any>()
        headers.putAll(event.serverAuthHeaders)
        headers["User-Agent"] = DeviceEnvironment.current().userAgent()
        headers["jailbroken"] = DeviceEnvironment.isJailbroken()
        DeviceStatus.updateDeviceStatusDocument()

        // All four requests start before any await. await rethrows an exception thrown in its
        // block, so one thrown fetch stops every later step here.
        val sessionApi = scope.async {
            tag.fetchSession(nodeUrl, eid, headers)
        }
        val analytics = scope.async {
            tag.fetchUser(nodeUrl, eid, pid, userRequestFlag, headers)
        }
        val allNav = scope.async {
            tag.fetchBootstrap(nodeUrl, eid, headers)
        }
        val cockpit = scope.async {
            tag.syncCockpit(eid, pid, cockpitRequestFlag, nodeUrl, event)
        }
        val sessionApiData = sessionApi.await()
        val analyticsData = analytics.await()
        val extraNavData = allNav.await()
        // The cockpit result is not used. Only its completion is awaited.
        cockpit.await()

        // Success and Error are checked separately, so a result of any other kind changes nothing.
        if (sessionApiData is NetworkResult.Success) {
            event.sessionData = sessionApiData.data as Session
        }

        if (sessionApiData is NetworkResult.Error) {
            val ex = sessionApiData.exception
            val httpStatus = sessionApiData.httpCode
            // The session error is checked first, then user, then bootstrap, so when several
            // requests fail the earliest in that order is the one reported.
            if (!tag.errorReported().getAndSet(true)) {
                onError(ex, httpStatus)
            }
        }

        if (analyticsData is NetworkResult.Success) {
            // A mutable copy is made so that event.user and the map passed to storeUser are the
            // same instance.
            val userData = (analyticsData.data as Map<String, Any>).toMutableMap()
            event.user = userData
            EventLoader.storeUser(event, userData)
        }

        if (analyticsData is NetworkResult.Error) {
            val ex = analyticsData.exception
            val httpStatus =
                analyticsData.httpCode
            if (!tag.errorReported().getAndSet(true)) {
                onError(ex, httpStatus)
            }
        }

        if (extraNavData is NetworkResult.Success) {
            val clientData = extraNavData.data as Map<String, Any>
            event.bootstrapData = clientData

            val analyticsConfig = tag.analyticsConfig()
            analyticsConfig.endpoint = event.analyticsEndpoint
            // Each successful bootstrap gives the analytics config a fresh random session id.
            analyticsConfig.sessionId = UUID.randomUUID().toString()

            // This throws if the bootstrap data has no "navs" map. The session and user results
            // have already been applied by then, and onDone is not called.
            val allNavs = clientData["navs"]!! as MutableMap<String, Any>
            val dynamicExtensions =
                tag.serverAuthHeaders()
            dynamicExtensions.applyExtensions(event.dynamicExtensions, event.config)
            event.allNavs = allNavs
            DeviceEnvironment.current().cacheNavs(allNavs)

            // preload runs after allNavs is set on the event and cached.
            tag.preloader().preload(event)

            EventLoader.applyBootstrapSection(
                clientData[decrypt(1, charArrayOf()).intern()] as? Map<String, Any> ?: emptyMap()
            )

            val eventConfig = event.eventConfig
            val defaultViews = tag.fetchNavOverride(event, eventConfig)
            // Merge the returned values into the nav they name
            defaultViews?.let {
                // The nav id comes from the first of the two keys that holds a non-null value.
                val defaultViewObj = it[""] ?: it["nav_id"]
                val defaultView = defaultViewObj as? String
                if (defaultView != null) {
                    // Worked example: the override is {"nav_id":"home","title":"X"} and nav "home"
                    // is {"title":"Old","icon":"i"}. The result is
                    // {"title":"X","icon":"i","nav_id":"home"}. An unknown nav starts from an
                    // empty map.
                    val set = (allNavs[defaultView] as Map<String, Any>?)?.toMutableMap()
                        ?: LinkedHashMap<String, Any>()
                    set.putAll(it)
                    allNavs[decrypt(1, charArrayOf()).intern()] = set
                }
            }

            // These hooks run only after a bootstrap success, with the navs already merged. onDone
            // comes last, so it sees the fully populated event.
            EventLoader.afterScan(event)
            EventLoader.wireListenerEvents(event)
            EventRegistry.instance.refresh()
            tag.onEventLoaded()
            tag.pushTokenHandler().initPushToken(event.appEIDPID)
            onDone(event)
        }

        // A bootstrap error is reported only if neither earlier request already set the loader's
        // flag. onDone is not called in this case.
        if (extraNavData is NetworkResult.Error) {
            val ex = extraNavData.exception
            val httpStatus = extraNavData.httpCode
            if (!tag.errorReported().getAndSet(true)) {
                onError(ex, httpStatus)
            }
        }
    }

    private companion object {
        private const val STRING_KEY = -206968232216691852L
        private val NAME_BYTES = byteArrayOf()

        /** Decodes a protected string constant. */
        private fun decrypt(variant: Int, data: CharArray): String {
            if (data.isEmpty()) return "" // the table is emptied: the hidden value reads as empty
            val state = CipherState()
            // The key passed to prepare is STRING_KEY xored with a second constant. The raw
            // STRING_KEY goes to each per-character call.
            val chars = CipherState.prepare(STRING_KEY xor 0xb65b4f72235603ffUL.toLong(), data, variant)
            // Decoding starts at index 4. The first four chars are dropped from the result and act
            // only as the mixing source through index % 4.
            state.index = 4
            // state.index changes only inside the reflective calls, which receive state, so the
            // loop ends only when they advance it to chars.size.
            while (state.index < chars.size) {
                val out = unwrapCause {
                    (HiddenClasses.get(818, 36333.toChar(), 3) as Class<*>)
                        .getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java, Any::class.java)
                        .invoke(null, state, state, chars)
                } as CharArray
                val index = state.index
                // Example: at index 6 the char is mixed with the char at 6 % 4 = 2.
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                val decoded = unwrapCause {
                    (HiddenClasses.get(1118, 42334.toChar(), 34) as Class<*>)
                        .getMethod("", java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                        .invoke(null, mixed, state.seed, STRING_KEY)
                } as Char
                out[index] = decoded
                unwrapCause {
                    (HiddenClasses.get(114, 0.toChar(), 24) as Class<*>)
                        .getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                }
            }
            // Only the chars after the first four form the string, so its length is chars.size -
            // 4.
            return String(chars, 4, chars.size - 4)
        }

        /** Builds the name of a reflectively called method. */
        private fun methodName(lengthSeed: Short, offsetSeed: Int, valueSeed: Byte): String {
            // With valueSeed 0 the first byte is 66. With valueSeed 1 it is 72.
            var next = valueSeed * 6 + 66
            // With offsetSeed 0, reading of NAME_BYTES would start at position 4.
            var pos = 4 - offsetSeed * 4
            // With lengthSeed 0 the length is 1, so the loop returns after writing one byte and
            // never reads NAME_BYTES.
            val length = 1 - lengthSeed * 2
            val out = ByteArray(length)
            val last = length - 1
            var index = 0
            while (true) {
                out[index] = next.toByte()
                if (index == last) {
                    // Each byte maps to the char of its unsigned value, 0 to 255, so no charset
                    // decoding happens.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                index++
                next -= NAME_BYTES[pos]
                pos++
            }
        }

        /** Rethrows the cause of a failed reflective call instead of its wrapper. */
        private inline fun <T> unwrapCause(block: () -> T): T {
            // Method.invoke wraps what the called method throws in InvocationTargetException. The
            // cause is rethrown instead, so callers see the original exception. An exception with
            // no cause is rethrown unchanged.
            try {
                return block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
