/*
 * Relays signals received on a session to SessionHandler.handleSignal, together with the stored
 * session and handler, the signal's source and its type. The signal's data and connection are not
 * passed on.
 */
package o;

import com.opentok.android.Connection;
import com.opentok.android.Session;

public final class SessionSignalForwarder implements Session.SignalListener {
    private SessionHandler handler;
    private Session session;

    public SessionSignalForwarder(Session session, SessionHandler handler) {
        this.session = session;
        this.handler = handler;
    }

    @Override // com.opentok.android.Session.SignalListener
    public final void onSignalReceived(Session source, String type, String data, Connection connection) {
        SessionHandler.handleSignal(this.session, this.handler, source, type);
    }
}
