package o;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A session whose timings are reported through its dispatcher to the session's listeners. */
public final class TimingSession {
    public final Dispatcher dispatcher = new Dispatcher();

    /** Hands each elapsed-time event to the listeners added to it. */
    public static final class Dispatcher {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        public void dispatch(ElapsedTimeEvent event) {
            for (Listener listener : listeners) {
                listener.onElapsedTime(event);
            }
        }
    }

    public interface Listener {
        void onElapsedTime(ElapsedTimeEvent event);
    }
}
