package com.prirero.android.utils.websockets.model

/** Stops the signals of [signalType] on this connection. */
class UnregisterFromSignalMessage(val signalType: String) : WebSocketMessage() {
    override fun getType(): String = "unregisterFromSignal"
}
