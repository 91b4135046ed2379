package core

import app.AppWebSocket
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import o.DatadogUserInfoProvider

/**
 * The app's client of the node's signal socket, as the app's functions reach it: the one socket client is
 * app.AppWebSocket (the locator's signalClient()), and this hands the calls on to it. A script's listener of a signal
 * type is registered on the socket (the type is registered while it has listeners) and is handed each signal of that
 * type; the listeners of the connection's own events (reconnection) are the socket's; signals go out on the socket.
 */
class SignalClient {

    /** A listener of one signal type, known by its id. */
    open class Message(val listenerId: String, val type: String) {
        open fun onSignalReceived(signal: Map<String, Any>) {
        }
    }

    private val socket: AppWebSocket
        get() = DatadogUserInfoProvider.signalClient()

    /** Listeners of the connection's events, by event type followed by listener id. */
    val eventListeners: MutableMap<String, ReconnectedSignalEvent>
        get() = socket.reconnectEvents

    fun addSignalListener(listener: Message) {
        socket.addListener(object : AppWebSocket.SignalListener(listener.listenerId, listener.type) {
            @Suppress("UNCHECKED_CAST")
            override fun onSignalReceived(signal: Map<String, Any?>) = listener.onSignalReceived(signal as Map<String, Any>)
        })
    }

    /** The socket knows a listener by its id and type. */
    fun removeSignalListener(listener: Message) {
        socket.removeListener(AppWebSocket.SignalListener(listener.listenerId, listener.type))
    }

    @Suppress("UNCHECKED_CAST")
    fun sendSignal(signal: Map<*, *>) {
        socket.write(signal as Map<String, Any?>)
    }
}
