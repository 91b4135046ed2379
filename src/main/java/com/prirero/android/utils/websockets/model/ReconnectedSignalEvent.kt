package com.prirero.android.utils.websockets.model

/** A script listening for the socket's reconnection: [appScriptPath] runs with {"eventType": "reconnected"}. */
class ReconnectedSignalEvent(val appScriptPath: String)
