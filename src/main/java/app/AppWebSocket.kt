/*
 * Keeps one OkHttp websocket open to the current event's node socket and passes each incoming
 * signal to the listeners registered for its type. connect optionally closes the old socket, then
 * openSocket opens a new one, sends any pending signal, registers again every signal type in the
 * map, and makes sure the current person's in-app notification listener is added. addListener and
 * removeListener keep a list per type and tell the server only when a type gets its first listener
 * or loses its last. SocketListener runs on OkHttp's thread: it answers primus pings, routes
 * parsed signals, runs reconnect work when a reopened socket opens, and retries after a failure.
 * listenersByType is read and changed under this instance's lock.
 */
package app

import android.graphics.Color
import android.text.TextUtils
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import o.NodeApi
import java.io.IOException
import o.AppLog
import o.CurrentEventProvider as CurrentEventHolder
import o.DatadogUserInfoProvider as Dependencies
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class AppWebSocket private constructor(private val deserializer: CurrentEventHolder) {

    constructor() : this(Dependencies.eventSession())

    companion object {
        // Milliseconds that onFailure sleeps before reconnecting, so 10000 is a 10 second wait.
        val retryDelay = 10000
    }

    /**
     * The socket messages go to; closeSocket does not clear it, so after a close it still holds
     * the closed socket.
     */
    private var socket: WebSocket? = null
    /**
     * The socket last closed by closeSocket, so its own onFailure will not start a reconnect.
     */
    private var closedSocket: WebSocket? = null
    private var connected = false
    /**
     * Set by connect when a socket already existed, so the next onOpen runs the reconnect scripts
     * and listener callbacks.
     */
    private var reconnecting = false

    /**
     * Signal type to its listeners; removeListener leaves an empty list under a type rather than
     * removing the key.
     */
    private val listenersByType = HashMap<String, MutableList<SignalListener>>()
    /**
     * Each value's app script is run with eventType "reconnected" when a reconnected socket opens.
     */
    val reconnectEvents = HashMap<String, ReconnectedSignalEvent>()
    private var inAppListener: SignalListener? = null
    /**
     * With pid "42" the listener id is "showInAppNotification_42" and the signal type
     * "notifications/showInAppNotification/42".
     */
    private val listenerIdFormat = "showInAppNotification_%s"
    private val signalTypeFormat = "notifications/showInAppNotification/%s"

    // One at a time: the start connects on the main thread while the event loader's wiring connects on its own, and a
    // socket opened by one between the other's close and open would be left open beside the new one.
    @Synchronized
    fun connect(signal: Map<String, Any?>? = null, closeExisting: Boolean) {
        // With no current event there is nothing to connect to, and a signal passed in from write
        // is dropped.
        if (deserializer.currentEvent == null) {
            return
        }
        if (closeExisting) {
            closeSocket("stop listening to old events")
        }
        // Because closeSocket leaves socket set, closeExisting with an earlier socket always marks
        // this open as a reconnect.
        if (socket != null) {
            reconnecting = true
        }
        openSocket(signal)
    }

    private fun openSocket(signal: Map<String, Any?>? = null) {
        if (deserializer.currentEvent == null) {
            return
        }
        val event = deserializer.currentEvent!!
        // the event's socket on its node
        val url = NodeApi.eventUrl(event.nodeUrl, event.eid, "socket")
        // Without a node there is no socket address and no socket.
        if (url == null) {
            return
        }
        val authKey = event.authKey
        val request: Request = Request.Builder().url(url).addHeader("x-auth-token", authKey).build()
        // newWebSocket returns at once; the sends below are queued and go out after the connection
        // opens, pending signal first.
        socket = Dependencies.httpClient().newWebSocket(request, SocketListener())
        // socket is set by now, so write sends the signal instead of calling connect again.
        signal?.apply {
            write(this)
        }
        // The new socket registers each type already in the map here; addListener only sends a
        // register for a type's first listener.
        listenersByType.keys.forEach {
            socket?.send(RegisterToSignalMessage(it).toString())
        }
        val pid = event.pid
        val listenerId = String.format(listenerIdFormat, pid)
        // The in-app notifications are those of the current event's person: an earlier event's person's listener goes.
        if (inAppListener?.listenerId != listenerId) {
            removeListener(inAppListener)
            val signalType = String.format(signalTypeFormat, pid)
            inAppListener = InAppNotificationListener(listenerId, signalType)
        }
        // If this listener is already in the map, addListener does nothing, since its type was
        // registered by the loop above.
        addListener(inAppListener!!)
    }

    @Synchronized
    fun closeSocket(reason: String) {
        // Remembered so onFailure can tell this socket was closed on purpose.
        closedSocket = socket
        listenersByType.keys.forEach {
            socket?.send(UnregisterFromSignalMessage(it).toString())
        }
        // 1000 is the normal closure code.
        socket?.close(1000, reason)
        socket?.cancel()
    }

    /**
     * Needs a "type"; with no socket the signal is sent once connect opens one, or dropped if
     * there is no current event.
     */
    fun write(signal: Map<String, Any?>) {
        if (signal["type"] == null) {
            throw IllegalStateException("A signal needs to have a type")
        }

        if (socket == null) {
            this.connect(signal, false)
        } else {
            socket?.send(SendSignalMessage(signal).toString())
        }
    }

    private fun sendRegisterSignal(message: RegisterToSignalMessage) {
        AppLog.info("AppWebSocketListener sendRegisterToSignal: $message")
        socket?.send(message.toString())
    }

    private fun sendUnregisterSignal(message: UnregisterFromSignalMessage) {
        AppLog.info("AppWebSocketListener sendUnregisterToSignal: $message")
        socket?.send(message.toString())
    }

    @Synchronized
    fun addListener(listener: SignalListener?) {
        if (listener == null) {
            return
        }

        AppLog.info("AppWebSocketListener add: $listener")
        // getOrDefault gives a new list that is not in the map, so it is stored at the end.
        val typeListeners = listenersByType.getOrDefault(listener.signalType, mutableListOf())
        // Listeners are equal when listenerId and signalType match, so a second instance with the
        // same two values counts as already added.
        if (typeListeners.contains(listener)) {
            return
        }
        val isFirst = typeListeners.isEmpty()
        typeListeners.add(listener)

        listenersByType[listener.signalType] = typeListeners

        if (isFirst) {
            sendRegisterSignal(RegisterToSignalMessage(listener.signalType))
        }
    }

    @Synchronized
    fun removeListener(listener: SignalListener?) {
        if (listener == null) {
            return
        }

        AppLog.info("AppWebSocketListener remove: $listener")
        // For an unknown type an empty list is used and then stored under that type.
        val typeListeners = listenersByType.getOrDefault(listener.signalType, mutableListOf())

        val isRemoved = typeListeners.remove(listener)

        // Unregisters only when this call removed the type's last listener; removing an absent
        // listener sends nothing.
        if (isRemoved && typeListeners.isEmpty()) {
            sendUnregisterSignal(UnregisterFromSignalMessage(listener.signalType))
        }

        listenersByType[listener.signalType] = typeListeners
    }

    /** addListener and removeListener under the subscription manager's names (the clap view's). */
    fun subscribe(listener: SignalListener) = addListener(listener)

    fun unsubscribe(listener: SignalListener) = removeListener(listener)

    /**
     * Base for signal receivers; subclasses override the two callbacks, which run on the socket's
     * thread.
     */
    open class SignalListener(
        var listenerId: String,
        var signalType: String
    ) {
        open fun onSignalReconnected() {
        }

        open fun onSignalReceived(signal: Map<String, Any?>) {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignalListener) return false

            if (listenerId != other.listenerId) return false
            if (signalType != other.signalType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = listenerId.hashCode()
            result = 31 * result + signalType.hashCode()
            return result
        }

        override fun toString(): String {
            return "AppWebSocketListener(listenerId='$listenerId', signalType='$signalType')"
        }
    }

    inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            connected = true
            AppLog.debug("")
            // Only when connect opened over an existing socket.
            if (reconnecting) {
                reconnecting = false
                reconnectEvents.values.forEach {
                    val appScriptPath = it.appScriptPath
                    val payload = mapOf("eventType" to "reconnected")
                    val data = AppScriptInfo(appScriptPath, payload)

                    // A failing script is logged and the remaining scripts still run.
                    try {
                        Dependencies.appScriptsExecutor().executeAppScript(data)
                    } catch (e: Exception) {
                        AppLog.error(e)
                    }
                }
                // The socket's thread hands on a copy, taken while the UI thread's add or remove is not midway.
                synchronized(this@AppWebSocket) { listenersByType.values.flatten() }.forEach {
                    it.onSignalReconnected()
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            AppLog.debug("$webSocket, $text)")

            // Primus heartbeat: the same text is sent back with every "ping" turned into "pong",
            // so "primus::ping::7" goes back as "primus::pong::7".
            if (text.contains("primus::ping")) {
                AppLog.debug("Send pong response to primus")
                webSocket.send(text.replace("ping", "pong"))
                return
            }

            try {
                val objectMapper = ObjectMapperFactory.getMapper()
                // The text is read as one JSON object; a message without a "signal" key reaches no
                // listener.
                val map = objectMapper.readValue(text, MessageTypeReference())
                val signal = map["signal"]

                if (signal != null) {
                    val signalData = objectMapper.convertValue(signal, SignalTypeReference())
                    // A signal without a type gets "", which only listeners registered under an
                    // empty type receive.
                    val type = signalData["type"]?.toString() ?: ""

                    // The list is copied under the lock so the callbacks run outside it and may
                    // add or remove listeners themselves.
                    synchronized(this@AppWebSocket) {
                        listenersByType.getOrDefault(
                            type,
                            mutableListOf()
                        ).toList()
                    }.forEach {
                        it.onSignalReceived(signalData)
                    }
                }
            } catch (e: IOException) {
                // Jackson's parse errors are IOExceptions, so malformed text is logged and the
                // message dropped.
                AppLog.warn("Unable to get signal for websocket message")
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            AppLog.debug("")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            AppLog.debug("")
            connected = false
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            AppLog.debug("")
            connected = false
        }

        /**
         * The retry sleeps on the socket's own thread, then connects again only if nothing opened
         * meanwhile, this is still the current socket, and closeSocket did not close it; that
         * connect marks the open as a reconnect.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connected = false
            AppLog.error(t)
            try {
                Thread.sleep(retryDelay.toLong())
                if (!connected && webSocket == socket && webSocket != closedSocket) {
                    this@AppWebSocket.connect(closeExisting = false)
                }
            } catch (e: InterruptedException) {
            }
        }
    }
}
