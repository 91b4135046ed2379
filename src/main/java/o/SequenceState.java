package o;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A sequence counter, the number it last handed out, and the listener told of each new one.
 */
public final class SequenceState {
    public final AtomicInteger sequenceCounter = new AtomicInteger();
    public int currentSequence;
    public final Listener listener;

    public SequenceState(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSequenceChanged();
    }
}
