package o;

/** A state of an o.StateSource; a state may be an event itself (Event) or carry one (WithEvent). */
public class State {
    /** A state that is also a one-off event. */
    public interface Event {
    }

    /** A state that carries a one-off event. */
    public static class WithEvent extends State {
        public final Event event;

        public WithEvent(Event event) {
            this.event = event;
        }
    }
}
