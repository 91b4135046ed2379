package core

import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import com.prirero.android.utils.websockets.model.WebSocketMessage
import okhttp3.WebSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's client of the node's signal socket. Scripts listen to signal types (a type is registered on the
 * socket while it has listeners), send signals, and listen to the connection's own events (reconnection).
 * Messages go out on [webSocket] while one is open; no file of the first commit names the socket's address,
 * so none is opened here.
 */
class SignalClient {

    /** A listener of one signal type, known by its id. */
    open class Message(val listenerId: String, val type: String) {
        open fun onSignalReceived(signal: Map<String, Any>) {
        }
    }

    private val listeners = CopyOnWriteArrayList<Message>()

    /** Listeners of the connection's events, by event type followed by listener id. */
    val eventListeners: MutableMap<String, ReconnectedSignalEvent> = ConcurrentHashMap()

    @Volatile
    var webSocket: WebSocket? = null

    fun addSignalListener(listener: Message) {
        val firstOfType = listeners.none { it.type == listener.type }
        listeners.add(listener)
        if (firstOfType) send(RegisterToSignalMessage(listener.type))
    }

    fun removeSignalListener(listener: Message) {
        listeners.removeAll { it.listenerId == listener.listenerId && it.type == listener.type }
        if (listeners.none { it.type == listener.type }) send(UnregisterFromSignalMessage(listener.type))
    }

    @Suppress("UNCHECKED_CAST")
    fun sendSignal(signal: Map<*, *>) {
        send(SendSignalMessage(signal as Map<String, Any?>))
    }

    private fun send(message: WebSocketMessage) {
        webSocket?.send(message.toString())
    }
}
