package com.prirero.android.utils.websockets.model

/** Asks the node's socket to send this connection the signals of [signalType]. */
class RegisterToSignalMessage(val signalType: String) : WebSocketMessage() {
    override fun getType(): String = "registerToSignal"
}
