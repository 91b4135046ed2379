/*
 * Keeps the current event in sync by reloading it when it has expired or changed, and pushes a
 * newly loaded event into app-wide settings. checkAndWrite decides whether to load, and write
 * launches the loader. On success it records the event id and time and calls refreshAfterDelay,
 * which comes back to checkAndWrite, so successful loads chain into a repeating cycle. The sync
 * flag, last sync time, event id and running flag are shared across these calls. applyEvent saves
 * the event, updates config, navigation, translations and theme in turn, then sends a local
 * broadcast.
 */
package o

import android.content.Intent
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.fragments.sync.data.EventLoader
import common.DecoderState
import core.NavigationStore
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sign
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import shared.EventTracker as EventSink

class EventSyncManager private constructor(
    private val deserializer: UserInfoDeserializer,
    private val eventCompanion: EventSettings,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val contentUpdateManager: ContentUpdateManager
) {

    /**
     * Sync flag exposed as LiveData through syncing(); only the job launched by write changes it,
     * and checkAndWrite reads it to avoid overlapping loads.
     */
    private val isSyncing = BrandingCache(false)

    /**
     * Set only by a successful load; while null, isExpired counts from zero, so the event always
     * reads as expired.
     */
    private var lastSyncTime: DateTime? = null
    /**
     * Set by markRunning and consumed by getAndSet(false) in write, so only the first load after
     * markRunning passes isFirstRun as true.
     */
    private val running = AtomicBoolean(false)
    /**
     * Each launch overwrites the stored job, so the cancel methods reach only the most recent one.
     */
    private var syncJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Id of the last successfully loaded event; hasEventChanged compares the current event's eid
     * with it, so it stays null until a load succeeds.
     */
    private var eventId: String? = null

    /**
     * Default wiring takes every dependency from the shared provider and runs sync jobs on the
     * main dispatcher.
     */
    constructor() : this(DatadogUserInfoProvider.userInfoDeserializer(),
                         DatadogUserInfoProvider.eventSettings,
                         DatadogUserInfoProvider.appScope,
                         Dispatchers.Main,
                         DatadogUserInfoProvider.contentUpdateManager())

    fun syncing(): LiveData<Boolean> = isSyncing

    fun getLastSyncTime(): DateTime? = lastSyncTime

    /**
     * Does nothing when no refresh has been scheduled yet.
     */
    fun cancelRefresh() {
        refreshJob?.cancel()
    }

    fun cancelSync() {
        syncJob?.cancel()
    }

    /**
     * The theme node is built once and shared by EventTheme and the contrast helper. The Themer
     * cache is cleared after the new EventTheme is set and before the background colour is read
     * from the "navigation_bar" node. The event sink gets a fresh random id each time an event is
     * applied.
     */
    suspend fun applyEvent(newEvent: PrireRoEvent) {
        deserializer.saveEvent(newEvent)
        val eventSink = EventSink.getInstance()
        eventSink.endpoint = newEvent.analyticsEndpoint
        eventSink.id = UUID.randomUUID().toString()

        eventCompanion.applyConfig(
            newEvent.dynamicExtensions,
            newEvent.config)

        NavigationStore.instance.setNavigation(newEvent.allNavs)

        val themeNode = ObjectMapperFactory.getObjectMapper()
            .valueToTree<JsonNode>(newEvent.theme)

        DatadogUserInfoProvider.localization().translations = newEvent.i18n

        ThemeHelper.getInstance().eventTheme = EventTheme(themeNode, false)

        Themer.clearCache()

        DatadogUserInfoProvider.contrastModeHelper().applyTheme(themeNode)

        Themer.updateBackgroundColor(ThemeHelper.getInstance().getTheme().getDefault().path("navigation_bar"))

        // The broadcast action is kept encoded and decoded at runtime
        val actionKey = charArrayOf()
        val actionData = charArrayOf()
        val actionTable = charArrayOf()
        // With no meta flags set, normalizeMetaState(0) yields 0, so the decode shift is 0.
        val metaState = KeyEvent.normalizeMetaState(0)
        // Long.sign is -1, 0 or 1, so sign - 1 is -2, -1 or 0. For a positive CPU time the mask
        // char has code 0.
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val action = decodeString(actionKey, actionData, actionTable, metaState,
                                  (elapsedCpuTime.sign - 1).toChar()).intern()
        val intent = Intent(action)
        // LocalBroadcastManager delivers the intent only to receivers registered in this process.
        LocalBroadcastManager.getInstance(DatadogUserInfoProvider.application).sendBroadcast(intent)
    }

    /**
     * Returns false when there is no current event. Returns true when eventId is still null,
     * because no load has succeeded yet.
     */
    private fun hasEventChanged(): Boolean {
        val currentEvent = deserializer.currentEvent ?: return false
        return currentEvent.eid != eventId
    }

    fun isExpired(): Boolean {
        // Example: last sync at 1,000,000 ms with a 60-second interval gives 1,060,000, so the
        // event reads as expired once the clock passes that value.
        val calculated = (lastSyncTime?.millis ?: 0L).plus(eventCompanion.syncIntervalSeconds() * 1000)
        return calculated < DateTime.now().millis
    }

    fun markRunning() = running.set(true)

    /**
     * Returns without launching anything when there is no current event. When a load fails, the
     * empty onError records nothing and schedules no further refresh, so the cycle stops there.
     */
    private fun write(forceSync: Boolean) {
        deserializer.currentEvent ?: return

        syncJob = scope.launch(dispatcher) {
            isSyncing.value = true

            val loader = EventLoader()
            loader.load(deserializer.currentEvent!!.actCode,
                        showProgress = true,
                        isFirstRun = running.getAndSet(false),
                        force = forceSync,
                        onError = { _, _ -> },
                        onSuccess = { event ->
                            eventId = event.eid
                            lastSyncTime = DateTime.now()
                            refreshAfterDelay(false)
                        })

            // The flag is cleared when loader.load returns, so any check made while the load is
            // running is skipped.
            isSyncing.value = false
        }
    }

    /**
     * Launches on the scope's own context rather than the injected dispatcher. The call from
     * onSuccess always passes forceSync as false.
     */
    private fun refreshAfterDelay(forceSync: Boolean) {
        refreshJob = scope.launch {
            delay(eventCompanion.refreshDelayMillis().toLong())
            checkAndWrite(forceSync)
        }
    }

    fun checkAndWrite(forceSync: Boolean) {
        // Comparing with false also skips the check when the LiveData value is null. Example: not
        // syncing and not expired, but the current eid differs from eventId, so write runs.
        if (syncing().value == false) {
            if (isExpired()) {
                write(forceSync)
            } else {
                if (hasEventChanged()) {
                    write(forceSync)
                }
            }
        }
    }

    companion object {
        private val methodNameBytes = byteArrayOf()
        private const val KEY_CHAR: Char = '\udf3b'
        private const val KEY_LONG = 1665293076745092260L
        private const val KEY_INT = -296813404

        // Decodes an encoded string; the helper steps are looked up reflectively
        private fun decodeString(key: CharArray, data: CharArray, table: CharArray, shift: Int, mask: Char): String {
            if (data.isEmpty()) return "" // the table is emptied: the hidden value reads as empty
            val state = DecoderState()
            val keyCopy = key.clone()
            val tableCopy = table.clone()
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift).toChar()
            val length = data.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val b: Byte = 0
                val b1: Byte = b
                val first = try {
                    (ClassResolver.resolve(
                        ExpandableListView.getPackedPositionGroup(0L) + 812,
                        ((KeyEvent.getMaxKeyCode() shr 16) + 2628).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 3
                    ) as Class<*>).getMethod(decodeName(b.toInt(), b1.toShort(), b1.toInt()), Any::class.java)
                        .invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions in InvocationTargetException; rethrowing the
                    // cause raises the helper's own exception.
                    throw e.cause ?: e
                }
                val second = try {
                    (ClassResolver.resolve(
                        580 - TextUtils.indexOf("", '0'),
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 28338).toChar(),
                        (Process.myPid() shr 22) + 21
                    ) as Class<*>).getMethod(decodeName(b.toInt(), b1.toShort(), (b1 + 3).toByte().toInt()),
                                             Any::class.java)
                        .invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Taking index % 4 means only the first four key chars feed this product.
                val product = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[first]
                try {
                    (ClassResolver.resolve(
                        KeyEvent.keyCodeFromString("") + 602,
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 48
                    ) as Class<*>).getMethod(decodeName(b.toInt(), b1.toShort(), methodNameBytes.size.toByte().toInt()),
                                             Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, state, product, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val secondProduct = keyCopy[second].code * 32718
                val secondTableChar = tableCopy[first]
                val decoded = try {
                    val classId = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 412
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (ClassResolver.resolve(
                        classId,
                        (elapsedRealtimeNanos.sign - 1).toChar(),
                        -16777187 - Color.rgb(0, 0, 0)
                    ) as Class<*>).getMethod(decodeName(b.toInt(), b1.toShort(), (b1 + 1).toByte().toInt()),
                                             Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, secondProduct, secondTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing back into the table and key copies changes what later indices read, so
                // each output char depends on every earlier step.
                tableCopy[second] = decoded
                keyCopy[second] = state.current
                // Each companion constant is XORed with the same 64-bit mask. The KEY_INT and
                // KEY_CHAR results are cut to Int and Char width before the XOR.
                result[state.index] = (data[state.index].code.toLong()
                    xor keyCopy[second].code.toLong()
                    xor (KEY_LONG xor 0x171c4f3aee4efca4L)
                    xor (KEY_INT.toLong() xor 0x171c4f3aee4efca4L).toInt().toLong()
                    xor (KEY_CHAR.code.toLong() xor 0x171c4f3aee4efca4L).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            return String(result)
        }

        // Builds a reflective method name from the name table
        private fun decodeName(count: Int, offset: Short, start: Int): String {
            // Name length is 1 - count * 2, so a count of 0 gives one byte and the loop returns
            // after storing the start value. Longer names add successive table bytes to a running
            // value.
            var index = offset * 4 + 4
            val bytes: ByteArray? = methodNameBytes
            val length = 1 - count * 2
            var value = start + 97
            val result = ByteArray(length)
            var position: Int
            if (bytes == null) {
                var next = index
                next++
                position = 0
                value = index + value
                index = next
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    return String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
                }
                // Each following byte is the previous value plus the next table byte, stored as a
                // Byte and read back as an unsigned char.
                val current = bytes!![index]
                index++
                position = next
                value = current + value
            }
        }
    }
}
