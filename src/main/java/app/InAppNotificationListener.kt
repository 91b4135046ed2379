/*
 * Receives in-app notification signals and passes the signal's "notificationPayload" map, when
 * there is one, to NonIntrusiveNotificationHandler.
 */
package app

class InAppNotificationListener(listenerId: String, signalType: String) :
    AppWebSocket.SignalListener(listenerId, signalType) {
    override fun onSignalReceived(signal: Map<String, Any?>) {
        super.onSignalReceived(signal)
        // A missing payload, or one that is not a map, gives null and nothing is shown.
        val payload = signal["notificationPayload"] as? Map<String, Any?>
        if (payload != null) {
            NonIntrusiveNotificationHandler.handleParams(payload)
        }
    }
}
