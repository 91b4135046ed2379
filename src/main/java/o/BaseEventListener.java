package o;

/**
 * Listens for an object's base events; CombinedListener joins it with ExtraEventListener.
 */
public interface BaseEventListener {
}
