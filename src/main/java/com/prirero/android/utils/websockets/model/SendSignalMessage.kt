package com.prirero.android.utils.websockets.model

/** Sends [signal] (a map with its own "type") to the other listeners of its type. */
class SendSignalMessage(val signal: Map<String, Any?>) : WebSocketMessage() {
    override fun getType(): String = "sendSignal"
}
