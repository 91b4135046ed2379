package o;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The owner of a ReflectiveResource: it holds the instance the resource puts in while it is open, and is told
 * when the resource closes.
 */
abstract class setFillColor {
    private final AtomicReference<Object> instance = new AtomicReference<>();

    /** The slot of owner's open instance (empty while no resource is open). */
    static AtomicReference<Object> read(setFillColor owner) {
        return owner.instance;
    }

    /** Called as the resource closes, after its instance has left the slot. */
    abstract void RemoteActionCompatParcelizer();
}
