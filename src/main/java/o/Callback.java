package o;

/** Receives one value (o.EventRegistry's subscribers, o.UnregisterCallback). */
public interface Callback {
    void accept(Object value);
}
