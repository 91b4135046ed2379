package o;

import com.opentok.android.Session;

/**
 * Receives the signals that a {@link SessionSignalForwarder} passes on for its session.
 */
public abstract class SessionHandler {
    protected abstract void onSignal(Session session, Session source, String type);

    public static void handleSignal(Session session, SessionHandler handler, Session source, String type) {
        handler.onSignal(session, source, type);
    }
}
