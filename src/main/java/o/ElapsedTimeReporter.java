/*
 * Callback that, when it receives a string, computes the milliseconds since the pending timing's
 * start and dispatches them with that string as an ElapsedTimeEvent for the timing's session.
 */
package o;

import app.StringCallback;

public final class ElapsedTimeReporter implements StringCallback {
    private PendingTiming pendingTiming;

    public ElapsedTimeReporter(PendingTiming pendingTiming) {
        this.pendingTiming = pendingTiming;
    }

    @Override
    public final void onResult(String str) {
        PendingTiming pendingTiming = this.pendingTiming;
        long currentTimeMillis = System.currentTimeMillis();
        long startTimeMillis = pendingTiming.startTimeMillis;
        TimingSession session = pendingTiming.session;
        // Hand the elapsed time since the start over to the session.
        session.dispatcher.dispatch(new ElapsedTimeEvent(session,
                currentTimeMillis - startTimeMillis, str));
    }
}
