/*
 * Keeps a chain of active scopes. Each new ScopeTracker reads ScopeManager.activeScope as its
 * parent, installs itself, records its depth and notifies the manager's listeners. close reverses
 * that: it reports any lease to the pending trace and finishes the span when the shared reference
 * count reaches zero and finishOnClose is set. It then restores the parent as the active scope.
 * Lease wraps a tracker so that closing the lease, at most once, also closes its owner.
 */
package o;

import com.datadog.opentracing.PendingTrace;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScopeTracker implements TrackedScope, TraceScopes.SpanSource {

    private final ScopeManager category;
    private final Lease lease;
    private final TrackedScope parent;
    private final PointerEvent event;
    /**
     * Shared count of open holders of the span; the public constructor starts it at 1, so a single
     * close finishes the span.
     */
    private final AtomicInteger refCount;
    private final int depth;
    private final boolean finishOnClose;

    private ScopeTracker(
            final ScopeManager preferenceCategory,
            final AtomicInteger refCount,
            final Lease lease,
            final PointerEvent event,
            final boolean finishOnClose,
            final ScopeSettings settings) {
        super();
        new AtomicBoolean(false);
        this.category = preferenceCategory;
        this.refCount = refCount;
        this.lease = lease;
        this.event = event;
        this.finishOnClose = finishOnClose;
        settings.validate();
        // The parent must be read before this scope is set as active, or the scope would become
        // its own parent.
        parent = ScopeManager.activeScope.get();
        ScopeManager.activeScope.set(this);
        // Root scopes have depth 0; a scope opened inside one at depth 2 gets depth 3.
        depth = parent != null ? parent.depth() + 1 : 0;

        for (final ScopeListener evaluator : preferenceCategory.listeners) {
            evaluator.afterScopeActivated();
        }
    }

    ScopeTracker(
            final ScopeManager writer,
            final PointerEvent pointerEvent,
            final boolean finishOnClose,
            final ScopeSettings settings) {
        this(writer, new AtomicInteger(1), null, pointerEvent, finishOnClose, settings);
    }

    @Override
    public void close() {
        if (this.lease != null) {
            this.event.context.trace.read(this.lease);
        }
        // Only the close that brings the count to zero finishes the span, and only when
        // finishOnClose is true.
        if (this.refCount.decrementAndGet() == 0 && this.finishOnClose) {
            this.event.finish();
        }

        for (final ScopeListener evaluator : this.category.listeners) {
            evaluator.afterScopeClosed();
        }

        // restore the previous scope only if this one is still the active one
        if (ScopeManager.activeScope.get() == this) {
            ScopeManager.activeScope.set(parent);
            // Listeners hear afterScopeActivated again only when a parent becomes active; a null
            // parent leaves no active scope.
            if (parent != null) {
                for (final ScopeListener evaluator : this.category.listeners) {
                    evaluator.afterScopeActivated();
                }
            }
        }
    }

    @Override
    public int depth() {
        return this.depth;
    }

    @Override
    public String toString() {
        return super.toString() + "->" + this.event;
    }

    @Override
    public TraceSpan span() {
        return this.event;
    }

    public final class Lease implements Closeable {

        public WeakReference<Lease> ref;
        private AtomicBoolean closed = new AtomicBoolean(false);
        private PendingTrace trace = ScopeTracker.this.event.context.trace;
        private ScopeTracker owner = ScopeTracker.this;

        @Override
        public final void close() {
            // compareAndSet lets only the first close through, so repeated or concurrent calls
            // neither report the lease nor close the owner twice.
            if (this.closed.compareAndSet(false, true)) {
                this.trace.read(this);
                this.owner.close();
            }
        }
    }
}
