package o;

/** A timing started at startTimeMillis in a session; o.ElapsedTimeReporter reports the time since then. */
public final class PendingTiming {
    public final long startTimeMillis;
    public final TimingSession session;

    public PendingTiming(long startTimeMillis, TimingSession session) {
        this.startTimeMillis = startTimeMillis;
        this.session = session;
    }
}
