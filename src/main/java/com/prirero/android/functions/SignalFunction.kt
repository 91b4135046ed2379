/*
 * Runs one command against the shared signal client, chosen by the "name" parameter: add or remove
 * a signal listener, register or drop a reconnected-event listener, or send a signal. Each branch
 * returns once it matches, so one execute call performs at most one action. Received signals are
 * packed into a map with their listener id and passed to the core event handler for dispatch. Any
 * exception raised along the way is logged, not rethrown.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType
import core.SignalClient.Message
import core.PrireRoCore
import core.logException
import java.util.HashMap

class SignalFunction : PrireRoFunction() {

    private var sendSignalKey = "sendSignal"
    private var removeEventListenerKey = "removeEventListener"
    private var addEventListenerKey = "addEventListener"
    private var removeSignalListenerKey = "removeSignalListener"
    private var addSignalListenerKey = "addSignalListener"
    /**
     * signalKey and listenerIdKey serve as both the incoming parameter keys and the keys of the
     * map handed to the event handler, so changing them affects both sides.
     */
    var signalKey = "signal"
    private var typeKey = "type"
    var listenerIdKey = "listenerId"
    private var nameKey = "name"

    override fun execute(mFrg: Fragment) {
        PrireRoCore.signalClient.let { signalClient ->
            try {
                // A null parameters map is treated as empty, so every lookup below yields null and
                // no branch does anything.
                val parameters = parameters ?: emptyMap()

                val type = parameters[typeKey] as? String
                val listenerId = parameters[listenerIdKey] as? String
                val signal = parameters[signalKey] as? Map<*, *>
                val name = parameters[nameKey]
                if (name == addSignalListenerKey) {
                    // Both type and listenerId must be present Strings; if either is missing, the
                    // call silently does nothing but still returns.
                    if (type != null && listenerId != null) {
                        signalClient.addSignalListener(object : Message(listenerId, type) {
                            override fun onSignalReceived(signal: Map<String, Any>) {
                                super.onSignalReceived(signal)
                                val intent = Intent("")
                                val params = HashMap<String, Any>()
                                // Pairing the signal with the listenerId it was registered under
                                // lets event receivers tell which listener it came from.
                                params[signalKey] = signal
                                params[listenerIdKey] = listenerId
                                intent.putExtra("", params)
                                PrireRoCore.eventHandler.dispatch(intent)
                            }
                        })
                    }
                    return
                }
                if (name == removeSignalListenerKey) {
                    if (type != null && listenerId != null) {
                        signalClient.removeSignalListener(object : Message(listenerId, type) {})
                    }
                    return
                }
                if (name == addEventListenerKey) {
                    if (type != null && listenerId != null) {
                        val signalEventType = SignalEventType.fromString(type)
                        // Only the RECONNECTED event type is registered; any other type is
                        // accepted but adds no listener.
                        if (signalEventType == SignalEventType.RECONNECTED) {
                            // Event listeners are keyed by the event type followed by the listener id
                            signalClient.eventListeners[
                                StringBuilder().apply {
                                    append(type)
                                    append(listenerId)
                                }.toString()] = ReconnectedSignalEvent(listenerId)
                        }
                    }
                    return
                }
                if (name == removeEventListenerKey) {
                    if (type != null && listenerId != null) {
                        val signalEventType = SignalEventType.fromString(type)
                        if (signalEventType.type == "reconnected") {
                            // The key is rebuilt with the same type-then-listenerId concatenation
                            // used when adding, so the two must stay in step or removal will miss.
                            // A key that is not present leaves the map unchanged.
                            signalClient.eventListeners.remove(
                                StringBuilder().apply {
                                    append(type)
                                    append(listenerId)
                                }.toString())
                        }
                    }
                    return
                }
                if (name == sendSignalKey) {
                    // A signal that is missing or is not a Map is ignored.
                    if (signal != null) {
                        signalClient.sendSignal(signal)
                    }
                }
            } catch (e: Exception) {
                e.logException()
            }
        }
    }
}
