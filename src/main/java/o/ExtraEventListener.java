package o;

/**
 * Listens for an object's further events; CombinedListener joins it with BaseEventListener.
 */
public interface ExtraEventListener {
}
