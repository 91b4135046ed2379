/*
 * When run, reads the owner's current listener and calls onRedactionButtonSlidingInside on it,
 * doing nothing if no listener is set.
 */
package o;

public final class CapabilitiesChangedRunnable implements Runnable {
    private CapabilitiesWatcher owner;

    public CapabilitiesChangedRunnable(CapabilitiesWatcher owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CapabilitiesWatcher.Listener listener = this.owner.listener;
        if (listener != null) {
            listener.onRedactionButtonSlidingInside();
        }
    }
}
