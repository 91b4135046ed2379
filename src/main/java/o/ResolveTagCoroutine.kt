/*
 * Turns a tag's event into resolved event data by checking the event, firing four network requests
 * in parallel, then applying each result in a fixed order once all have finished. Errors from the
 * session, user and bootstrap requests share one atomic flag from the resolver, so at most one of
 * them reaches `onError` per flag. Lookup keys for the bootstrap data come from `decrypt`, which
 * runs a 16-round block loop whose steps are invoked by reflection. The method names for those
 * reflective calls are built by `decodeName`.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.Session
import com.prirero.android.fragments.sync.data.EventLoader as TagResolver
import common.EventReader as EventParser
import o.BlowfishHelper as CipherState
import o.ClassResolver as HiddenClasses
import o.ScheduledWriterCompanion as AppEnvironment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import java.util.LinkedHashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Bytes from which the names of reflectively called methods are decoded. */
private val NAME_BYTES = byteArrayOf()

/** Key schedule of the string cipher. */
private val KEY_SCHEDULE = intArrayOf()

/**
 * Resolves a tag into event data.
 * Session, user and bootstrap data are fetched in parallel; only the first error is passed to [onError].
 * On successful bootstrap the event is handed to [onResolved].
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun resolveTag(
    coroutineScope: CoroutineScope,
    event: PrireRoEvent,
    nodeInfo: NodeInfo,
    tagResolver: TagResolver,
    onError: (error: Throwable, httpCode: Int?) -> Unit,
    isInit: Boolean,
    isOfflineAgendaAtStart: Boolean,
    onResolved: (PrireRoEvent) -> Unit,
) {
    // Set before the checker reads the event, so the check and every later lookup see this node.
    event.nodeInfo = nodeInfo

    // The checker reports failure only through its lambda, so this flag records whether the lambda
    // ran and stops the function before any request is made.
    var proceed = true
    tagResolver.eventChecker().read(event) {
        proceed = false
        onError(IllegalStateException(), null)
    }
    if (!proceed) {
        return
    }

    val nodeUrl = event.nodeUrl
    val eid = event.eid
    val pid = event.pid
    // Server auth headers are copied first, so the `User-Agent` and `jailbroken` entries replace
    // any headers of the same name.
    val authHeaders: MutableMap<String, Any> = LinkedHashMap()
    authHeaders.putAll(event.serverAuthHeaders)
    authHeaders["User-Agent"] = AppEnvironment.write().userAgent()
    authHeaders["jailbroken"] = AppEnvironment.read()
    DeviceStatus.updateDeviceStatusDocument()

    // All four requests are launched before any is awaited, so they run concurrently in the
    // caller's scope.
    val prefetch = coroutineScope.async {
        tagResolver.prefetchSession(nodeUrl, eid, authHeaders)
    }
    val prefetchData = coroutineScope.async {
        tagResolver.prefetchUserData(nodeUrl, eid, pid, isInit, authHeaders)
    }
    val bootstrap = coroutineScope.async {
        tagResolver.fetchBootstrap(nodeUrl, eid, authHeaders)
    }
    val sync = coroutineScope.async {
        tagResolver.syncAgenda(eid, pid, isOfflineAgendaAtStart, nodeUrl, event)
    }

    // Every request is awaited before any result is inspected, so a session error is only reported
    // after bootstrap and sync have finished; the sync result is discarded.
    val prefetchResponse = prefetch.await()
    val prefetchUserDataResponse = prefetchData.await()
    val bootstrapResponse = bootstrap.await()
    sync.await()

    if (prefetchResponse is NetworkResult.Success) {
        event.sessionData = prefetchResponse.data as Session
    }
    if (prefetchResponse is NetworkResult.Error) {
        val exception = prefetchResponse.exception
        val httpCode = prefetchResponse.httpCode
        // `getAndSet(true)` returns the previous value, so only the first failure passes; if
        // session and bootstrap both fail, only the session error is reported because it is
        // checked first.
        if (!tagResolver.errorReported().getAndSet(true)) {
            onError(exception, httpCode)
        }
    }

    if (prefetchUserDataResponse is NetworkResult.Success) {
        // The response map is copied into a mutable map before it is stored and saved.
        val user = (prefetchUserDataResponse.data as Map<String, Any?>).toMutableMap()
        event.user = user as Map<String, Any>
        TagResolver.saveUser(event, user)
    }
    if (prefetchUserDataResponse is NetworkResult.Error) {
        val exception = prefetchUserDataResponse.exception
        val httpCode = prefetchUserDataResponse.httpCode
        if (!tagResolver.errorReported().getAndSet(true)) {
            onError(exception, httpCode)
        }
    }

    // Only a successful bootstrap leads to `onResolved`; a failed session or user request does not
    // stop the event from being resolved here.
    if (bootstrapResponse is NetworkResult.Success) {
        val bootstrapData = bootstrapResponse.data as Map<String, Any?>
        event.bootstrapData = bootstrapData as Map<String, Any>
        val analyticsSession = tagResolver.read()
        analyticsSession.endpoint = event.analyticsEndpoint
        // Each resolution gets a fresh random identifier.
        analyticsSession.read = UUID.randomUUID().toString()
        // `!!` throws if bootstrap has no `navs`; the map is cast as mutable because an override
        // entry may be written into it below.
        val navs = bootstrapData["navs"]!! as MutableMap<String, Any?>
        tagResolver.extensionRegistry().register(event.dynamicExtensions, event.config)
        event.allNavs = navs as Map<String, Any>
        AppEnvironment.write().write(navs)
        tagResolver.userInfoDeserializer().write(event)

        val minVolume = AudioTrack.getMinVolume()
        // The sign of the minimum volume becomes -1, 0 or 1, so a volume of 0.0 gives a key length
        // of 5 and a positive one gives 4.
        val settingsKeyLength = 5 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val settingsKey = arrayOfNulls<Any>(1)
        decrypt(settingsKeyLength, intArrayOf(), settingsKey)
        // The decoded key is interned and used to pick a nested map from bootstrap; `!!` throws if
        // that entry is missing.
        TagResolver.write(bootstrapData[(settingsKey[0] as String).intern()]!! as Map<String, Any?>)

        val navOverride = tagResolver.read(event, event.eventConfig) as Map<String, Any?>?
        if (navOverride != null) {
            // The empty-string key is checked before `nav_id`, and an id that is not a String is
            // ignored through `as?`.
            val navId = (navOverride[""] ?: navOverride["nav_id"]) as? String
            if (navId != null) {
                val nav = navs[navId] as Map<String, Any?>?
                val merged: MutableMap<String, Any?> = nav?.toMutableMap() ?: LinkedHashMap()
                merged.putAll(navOverride)
                // Zero quarter-seconds convert to 0.0 degrees, so the sign term is 0 and the key
                // length is 8.
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val navKeyLength = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 8
                val navKey = arrayOfNulls<Any>(1)
                decrypt(navKeyLength, intArrayOf(), navKey)
                // The merged map is stored under the decoded key, which need not equal `navId`.
                navs[(navKey[0] as String).intern()] = merged
            }
        }

        // These preparation steps all run before `onResolved`, so the callback receives an event
        // that is already fully prepared.
        TagResolver.read(event)
        TagResolver.prepareEvent(event)
        EventParser.instance.read()
        tagResolver.write()
        tagResolver.appDataLoader().load(event.appEIDPID)
        onResolved(event)
    }
    if (bootstrapResponse is NetworkResult.Error) {
        val exception = bootstrapResponse.exception
        val httpCode = bootstrapResponse.httpCode
        if (!tagResolver.errorReported().getAndSet(true)) {
            onError(exception, httpCode)
        }
    }
}

/**
 * Decodes an encrypted string of [length] characters from [data] into `out[0]`.
 * The round steps are run through reflectively loaded methods.
 */
private fun decrypt(length: Int, data: IntArray, out: Array<Any?>) {
    val state = CipherState()
    val block = CharArray(4)
    // Each int holds two 16-bit chars, so 6 ints give 12 chars; `data` must have an even size
    // because every block reads two ints.
    val chars = CharArray(data.size shl 1)
    var keys = KEY_SCHEDULE
    val mappedKeys = IntArray(keys.size)
    // Every schedule entry is first mapped through a reflectively loaded one-int method, and the
    // mapped values replace the schedule.
    for (index in keys.indices) {
        val args = arrayOf<Any?>(keys[index])
        mappedKeys[index] = try {
            val cls = HiddenClasses.load(
                Color.blue(0) + 441,
                (MotionEvent.axisFromString("") + 1).toChar(),
                TextUtils.indexOf("", '0', 0) + 32
            ) as Class<*>
            val first: Byte = 1
            val second = (first - 1).toByte()
            cls.getMethod(decodeName(first.toShort(), second, second.toInt()), Int::class.javaPrimitiveType)
                .invoke(null, *args) as Int
        } catch (e: Throwable) {
            // The cause of a reflective failure is rethrown, so callers see the invoked method's
            // own exception rather than the reflection wrapper.
            throw e.cause ?: e
        }
    }
    keys = mappedKeys

    // Rounds mutate this clone through `permuteKeys`, not the mapped schedule.
    val schedule = keys.clone()
    state.read = 0
    // `state.read` indexes the current int pair; nothing in this function increments it, so the
    // loop depends on the reflective call after each block to advance it.
    while (state.read < data.size) {
        block[0] = (data[state.read] shr 16).toChar()
        block[1] = data[state.read].toChar()
        block[2] = (data[state.read + 1] shr 16).toChar()
        block[3] = data[state.read + 1].toChar()
        // Two 16-bit chars are joined into one 32-bit half; for example, chars 0x0001 and 0x0002
        // give 0x00010002.
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        CipherState.permuteKeys(schedule)
        // Each of the 16 rounds XORs the left half with a round key and mixes it; a reflective
        // call then combines the mixed value with the state into the new right half, and the old
        // right half becomes the left.
        for (round in 0 until 16) {
            state.left = state.left xor schedule[round]
            val mixed = CipherState.mix(state.left)
            val args = arrayOf<Any?>(state, mixed, state, state)
            val result = try {
                val cls = HiddenClasses.load(
                    Gravity.getAbsoluteGravity(0, 0) + 259,
                    ExpandableListView.getPackedPositionType(0L).toChar(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 55
                ) as Class<*>
                val first = NAME_BYTES.size.toByte()
                val second = (first - 4).toByte()
                cls.getMethod(
                    decodeName(first.toShort(), second, second.toInt()),
                    Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            state.left = state.right
            state.right = result
        }
        // The final swap is undone and both halves are XORed with entries 16 and 17, so the
        // schedule needs at least 18 entries.
        val swap = state.left
        state.left = state.right
        state.right = swap
        state.right = state.right xor schedule[16]
        state.left = state.left xor schedule[17]
        // `ushr` splits each half without sign extension, so the high char of a negative half
        // stays within 16 bits.
        block[0] = (state.left ushr 16).toChar()
        block[1] = state.left.toChar()
        block[2] = (state.right ushr 16).toChar()
        block[3] = state.right.toChar()
        CipherState.permuteKeys(schedule)
        // The block is written at offset `read * 2`; with `read` at 2 it fills positions 4 to 7.
        chars[state.read shl 1] = block[0]
        chars[(state.read shl 1) + 1] = block[1]
        chars[(state.read shl 1) + 2] = block[2]
        chars[(state.read shl 1) + 3] = block[3]
        try {
            val cls = HiddenClasses.load(
                365 - KeyEvent.normalizeMetaState(0),
                (Color.green(0) + 9334).toChar(),
                (ViewConfiguration.getTapTimeout() shr 16) + 14
            ) as Class<*>
            val first: Byte = 0
            val second = first
            cls.getMethod(decodeName(first.toShort(), second, second.toInt()), Any::class.java, Any::class.java)
                .invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Only the first `length` chars are kept, which trims padding; `length` must not exceed the
    // buffer size.
    out[0] = String(chars, 0, length)
}

/** Builds a method name from [NAME_BYTES] by summing byte offsets. */
private fun decodeName(shift: Short, start: Byte, lengthKey: Int): String {
    // The first byte is 116 minus `shift`, and each later byte adds the next entry of `NAME_BYTES`
    // to a running sum that wraps within a byte.
    var value = 116 - shift
    // A `lengthKey` of 0 gives a one-byte name, which is returned on the first pass without
    // reading `NAME_BYTES`.
    val size = 1 - lengthKey * 2
    // Reading begins at `start * 4 + 4`, so a `start` of 0 begins at index 4.
    var index = start * 4 + 4
    val source = NAME_BYTES
    val bytes = ByteArray(size)
    val last = size - 1
    var position = 0
    while (true) {
        bytes[position] = value.toByte()
        if (position == last) {
            // ISO-8859-1 maps each byte to exactly one char, so the name has `size` characters.
            return String(bytes, Charsets.ISO_8859_1)
        }
        position++
        value += source[index]
        index++
    }
}
