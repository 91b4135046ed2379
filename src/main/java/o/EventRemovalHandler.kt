/*
 * Handles a push message that asks the app to drop one stored event for a person. The entry point
 * reads ids and an optional follow-up message, then starts a coroutine that reports the removal to
 * the event's node, deletes the local copy and gives feedback. The feedback depends on state read
 * before deletion. If the removed event was the active one and the app is in the foreground, the
 * current event is cleared and two local broadcasts ask for an in-app dialog and for navigation.
 * Otherwise a high-priority system notification is shown.
 */
package o

import android.content.Intent
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.sisii16.R
import common.DecoderState as CipherState
import o.ClassResolver as CipherClassLoader
import shared.ForegroundTracker as AppVisibility
import shared.ReflectionState
import kotlinx.coroutines.launch
import kotlin.math.sign

class EventRemovalHandler(notificationContent: EventRemovalContent)
    : ContentNotificationEntry<EventRemovalContent.EventRemovalData>(notificationContent) {

    /**
     * Header name under which the event's stored auth key goes with the removal request.
     */
    private val authHeader = "X-Auth-Key"

    /**
     * Returns right after launching; the removal runs in coroutineScope, and its failures go to
     * exceptionHandler, not to the caller.
     */
    override fun process() {
        val content = notificationContent
        val eventId = content.eventId
        val personId = content.personId
        val postRemovalMessage = content.data.postRemovalMessage

        AppLog.debug("Requested event to remove: $eventId / $personId")

        coroutineScope.launch(exceptionHandler) { requestRemoval(eventId, personId, postRemovalMessage) }
    }

    /**
     * Finds the stored event by its combined key, e.g. eventId "12" and personId "7" give "12-7",
     * and a null id appears as the text "null". With no match it returns before any request,
     * deletion or feedback.
     */
    private suspend fun requestRemoval(eventId: String?, personId: String?, postRemovalMessage: MessageInfo?) {
        val events = deserializer.getAllEvents()
        // Read before deleteEvent, so the comparison further down still sees the removed event as
        // active if it was.
        val activeEvent = events.firstOrNull { it.activeEvent }
        val event = events.firstOrNull { it.appEIDPID == "$eventId-$personId" } ?: return

        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The removal address on the event's node
        val url = NodeApi.eventUrl(nodeUrl, eid, "removal")
        // Without a url the request is skipped, but the local event is still deleted.
        if (url != null) {
            deserializer.api.sendRequest(url, emptyMap(), mapOf(authHeader to event.authKey))
        }
        deserializer.deleteEvent(event)

        val wasActiveEvent = event.appEIDPID == activeEvent?.appEIDPID
        if (postRemovalMessage != null) {
            val title = postRemovalMessage.title
            val body = postRemovalMessage.body
            // Both must hold for the in-app path; a non-active event, or an app in the background,
            // gets a system notification instead.
            if (wasActiveEvent && AppVisibility.isInForeground) {
                // Runs before both broadcasts, so the current event is already cleared when they
                // are sent.
                updateAppState()
                showInAppDialog(title, body)
                navigateHome()
            } else {
                // The helper instance is initialized before the static showNotification call uses
                // it.
                NotificationHelper.getInstance().initialize()
                NotificationHelper.showNotification(
                    null,
                    NotificationHelper.createBuilder(NotificationHelper.Priority.HIGH, title, body, null).build()
                )
            }
        } else {
            AppLog.debug("$eventId event was removed, but message data is missing -> no UI feedback")
        }
    }

    private fun updateAppState() {
        CurrentEventProvider.getInstance().clear()
    }

    /**
     * Puts title and body into the extras of a local broadcast whose action text comes back from
     * decryptString through the one-slot out array.
     */
    private fun showInAppDialog(title: String?, body: String?) {
        val out = arrayOfNulls<Any>(1)
        decryptString(-ExpandableListView.getPackedPositionChild(0L), charArrayOf(), out)
        val action = (out[0] as String).intern()
        val intent = Intent(action)
        intent.putExtras(bundleOf("InAppDialog.title" to title, "InAppDialog.body" to body))
        LocalBroadcastManager.getInstance(DatadogUserInfoProvider.application).sendBroadcast(intent)
    }

    /**
     * Counts are read after deleteEvent, so they exclude the removed event. A sum of zero chooses
     * the landing screen, anything else the event list; e.g. 0 events and 1 account gives the
     * event list.
     */
    private suspend fun navigateHome() {
        val eventCount = deserializer.countEvents()
        val otherEventCount = deserializer.countAccounts()
        val destinationId = if (eventCount + otherEventCount != 0) {
            R.id.fragment_event_list
        } else {
            R.id.to_fragment_landing
        }

        val uptimeMillis = SystemClock.uptimeMillis()
        val out = arrayOfNulls<Any>(1)
        // The seed is the sign of the uptime, which is 1 while uptime is positive.
        decryptString(uptimeMillis.sign, charArrayOf(), out)
        val action = (out[0] as String).intern()
        val intent = Intent(action)
        intent.putExtras(
            bundleOf("Navigation.destId" to destinationId, "Navigation.popToRoot" to true)
        )
        LocalBroadcastManager.getInstance(DatadogUserInfoProvider.application).sendBroadcast(intent)
    }

    private companion object {
        private val NAME_TABLE = byteArrayOf()
        private const val STRING_KEY = 1407816254356132744L

        // Decodes an encrypted string; the cipher steps are loaded at runtime
        private fun decryptString(seed: Int, chars: CharArray, out: Array<Any?>) {
            // The encoded characters are gone (an empty table): the value stays empty, the decoder is not run.
            if (chars.isEmpty()) {
                out[0] = ""
                return
            }
            // Output starts at index 4, so the first four chars of the decoded buffer are never
            // copied into the result.
            val state = CipherState()
            val buffer = ReflectionState.decode(STRING_KEY xor 0xb65b4f72235603ffUL.toLong(), chars, seed)
            state.index = 4
            // Each pass writes one char, and the last loaded call moves state.index on; the loop
            // ends only once that call advances the index to buffer.size.
            while (state.index < buffer.size) {
                val target = (try {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    (CipherClassLoader.load(
                        Process.getGidForName("") + 819,
                        (packedPosition.sign + 36334).toChar(),
                        3 - View.getDefaultSize(0, 0)
                    ) as Class<*>)
                        .getMethod(methodName(1, 0, 0), Any::class.java, Any::class.java, Any::class.java)
                        .invoke(null, state, state, buffer)
                } catch (e: Throwable) {
                    // Rethrows the underlying cause of a failed reflective call, or the throwable
                    // itself when it has no cause.
                    throw e.cause ?: e
                }) as CharArray

                // Index is captured before the next call, so the char lands at the position that
                // was current when it was computed.
                val index = state.index
                // Mixes a char with one of the first four, e.g. index 5 with index 1 and index 8
                // with index 0.
                val mixed = (buffer[state.index].code xor buffer[state.index % 4].code).toLong()
                val key = state.key
                val decoded = (try {
                    (CipherClassLoader.load(
                        KeyEvent.getDeadChar(0, 0) + 1118,
                        (ExpandableListView.getPackedPositionGroup(0L) + 42334).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 34
                    ) as Class<*>)
                        .getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType)
                        .invoke(null, mixed, key, STRING_KEY)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }) as Char
                target[index] = decoded

                try {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    (CipherClassLoader.load(
                        113 - TextUtils.lastIndexOf("", '0', 0),
                        (1 - elapsedCpuTime.sign).toChar(),
                        TextUtils.indexOf("", '0') + 25
                    ) as Class<*>)
                        .getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Skips the same four leading chars the loop never visited.
            out[0] = String(buffer, 4, buffer.size - 4)
        }

        // Builds a reflective method name from the name table
        private fun methodName(start: Int, size: Int, offset: Int): String {
            // With size 0 the length is 1, so the loop writes only this start value (72 for start
            // 0, 66 for start 1) and returns before reading the table.
            var value = 72 - start * 6
            val length = 1 - size * 2
            val table = NAME_TABLE
            var position = 4 - offset * 4
            val result = ByteArray(length)
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each further byte is the previous value plus the next table entry, starting at
                // position 4 - offset * 4.
                value += table[position]
                position++
                i = next
            }
        }
    }
}
