package o;

/** The time that passed in a session until a result (o.ElapsedTimeReporter). */
public final class ElapsedTimeEvent {
    public final TimingSession session;
    public final long elapsedMillis;
    public final String result;

    public ElapsedTimeEvent(TimingSession session, long elapsedMillis, String result) {
        this.session = session;
        this.elapsedMillis = elapsedMillis;
        this.result = result;
    }
}
