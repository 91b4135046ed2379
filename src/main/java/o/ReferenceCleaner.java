/*
 * Runnable that cleans references as they come off a reference queue, looping while the
 * tracked-reference set is non-empty.
 */
package o;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleaner implements Runnable {
    private ReferenceQueue queue;
    private Set references;

    @Override // java.lang.Runnable
    public final void run() {
        ReferenceQueue referenceQueue = this.queue;
        Set set = this.references;
        // Keep cleaning enqueued references while any tracked reference is left.
        while (!set.isEmpty()) {
            // remove blocks until a reference is enqueued, and each one must be a
            // CleanableReference or the cast throws. Interrupts are swallowed and the loop
            // rechecks the set.
            try {
                ((CleanableReference) referenceQueue.remove()).clean();
            } catch (InterruptedException ignored) {
            }
        }
    }

    public ReferenceCleaner(ReferenceQueue referenceQueue, Set set) {
        this.queue = referenceQueue;
        this.references = set;
    }
}
