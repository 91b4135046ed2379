/*
 * Recomputes connectivity for a receiver, reports a changed network name or a connect/disconnect
 * transition, and logs the result. doInBackground records what changed in two flags. onSuccess
 * then decides from those flags whether to call the listener.
 */
package o;

final class ConnectivityCheckTask extends BackgroundTask {
    private ConnectivityChangedReceiver receiver;
    private boolean nameUpdated = false;
    private boolean connectionObtained = false;

    ConnectivityCheckTask(ConnectivityChangedReceiver connectivityChangedReceiver) {
        this.receiver = connectivityChangedReceiver;
    }

    @Override
    public final void doInBackground() {
        String networkName;
        // The old state must be read before the overwrite below, or the transition check could
        // never see a change.
        boolean wasConnected = this.receiver.isConnected;
        this.receiver.isConnected = ConnectivityChangedReceiver.isNetworkAvailable();
        // The name is only fetched while connected. onConnected fires only when it differs from
        // the shared static name.
        if (this.receiver.isConnected && !ConnectivityChangedReceiver.currentNetwork.equals(networkName = NetworkStatus.getNetworkName())) {
            ConnectivityChangedReceiver.currentNetwork = networkName;
            this.nameUpdated = true;
            if (this.receiver.listener != null) {
                this.receiver.listener.onConnected(networkName);
            }
        }
        // NetworkStatus is updated only on a real transition, not on every broadcast.
        if (wasConnected != this.receiver.isConnected) {
            if (this.receiver.isConnected) {
                this.connectionObtained = true;
                ConnectivityChangedReceiver.notifyConnected();
            } else {
                ConnectivityChangedReceiver.notifyDisconnected();
            }
            NetworkStatus.updateConnectionState(Boolean.valueOf(this.receiver.isConnected));
        }
        // currentNetwork is not cleared on loss, so a "Lost" message names the last network seen.
        ErrorLogger.log("ConnectivityChangedReceiver", new StringBuilder().append(this.receiver.isConnected ? "Obtained" : "Lost").append(" connection to ").append(ConnectivityChangedReceiver.currentNetwork).toString());
    }

    @Override
    public final void onSuccess() {
        // A loss alone never triggers onConnectionUpdated; only a new name or a regained
        // connection does.
        if ((this.nameUpdated || this.connectionObtained) && this.receiver.listener != null) {
            this.receiver.listener.onConnectionUpdated();
        }
    }
}
