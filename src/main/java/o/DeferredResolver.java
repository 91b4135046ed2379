/*
 * Two roles in one type. As a CapabilityProvider it reports every key as unsupported and returns a
 * null selector. As a Runnable it delivers the stored PendingResult to the stored PendingTarget.
 */
package o;

public final class DeferredResolver implements CapabilityProvider, Runnable {
    public final PendingTarget index;
    public final PendingResult bytesRead;

    @Override // o.CapabilityProvider
    public final boolean isSupported(int i) {
        return false;
    }

    @Override // o.CapabilityProvider
    public final SelectorEntry getSelector(int i) {
        return null;
    }

    DeferredResolver() {
        this.index = null;
        this.bytesRead = null;
    }

    public DeferredResolver(PendingTarget target, PendingResult result) {
        this.index = target;
        this.bytesRead = result;
    }

    /**
     * Delivery happens on whichever thread runs this task.
     */
    public final void run() {
        this.index.deliver(this.bytesRead);
    }
}
