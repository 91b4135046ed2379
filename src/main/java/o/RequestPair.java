/*
 * Runs a primary request and starts a secondary one only after the primary fails. It tracks each
 * child's state itself rather than asking the children. Every state read or change synchronizes on
 * the lock passed in, and success or failure is reported on to an optional parent coordinator.
 * Both primary and secondary must be set before begin or any other method that dereferences them
 * is called.
 */
package o;

import com.bumptech.glide.request.RequestCoordinator;

public final class RequestPair implements RequestCoordinator, LoadRequest {
    /**
     * Both children start CLEARED, so a fresh pair reports isCleared true and isRunning false.
     */
    private RequestCoordinator.RequestState primaryState = RequestCoordinator.RequestState.CLEARED;
    private RequestCoordinator.RequestState secondaryState = RequestCoordinator.RequestState.CLEARED;
    private final Object lock;
    private final RequestCoordinator parent;
    /**
     * These are volatile so that assignments made outside the lock are seen by whichever thread
     * later calls begin or the callbacks.
     */
    public volatile LoadRequest primary;
    public volatile LoadRequest secondary;

    public RequestPair(Object obj, RequestCoordinator requestCoordinator) {
        this.lock = obj;
        this.parent = requestCoordinator;
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            // Only the primary is started, and a second begin while it runs does nothing.
            if (this.primaryState != RequestCoordinator.RequestState.RUNNING) {
                this.primaryState = RequestCoordinator.RequestState.RUNNING;
                this.primary.begin();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.primaryState = RequestCoordinator.RequestState.CLEARED;
            this.primary.clear();
            // The secondary is cleared only if it has left CLEARED, which happens once the primary
            // failure path starts it.
            if (this.secondaryState != RequestCoordinator.RequestState.CLEARED) {
                this.secondaryState = RequestCoordinator.RequestState.CLEARED;
                this.secondary.clear();
            }
        }
    }

    /**
     * Only children that are currently RUNNING are paused; a succeeded or failed child keeps its
     * state.
     */
    @Override
    public final void pause() {
        synchronized (this.lock) {
            if (this.primaryState == RequestCoordinator.RequestState.RUNNING) {
                this.primaryState = RequestCoordinator.RequestState.PAUSED;
                this.primary.pause();
            }
            if (this.secondaryState == RequestCoordinator.RequestState.RUNNING) {
                this.secondaryState = RequestCoordinator.RequestState.PAUSED;
                this.secondary.pause();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            z = this.primaryState == RequestCoordinator.RequestState.RUNNING
                    || this.secondaryState == RequestCoordinator.RequestState.RUNNING;
        }
        return z;
    }

    /**
     * True if either child succeeded, so a secondary success after a primary failure counts as
     * complete.
     */
    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.primaryState == RequestCoordinator.RequestState.SUCCESS
                    || this.secondaryState == RequestCoordinator.RequestState.SUCCESS;
        }
        return z;
    }

    @Override
    public final boolean isCleared() {
        boolean z;
        synchronized (this.lock) {
            z = this.primaryState == RequestCoordinator.RequestState.CLEARED
                    && this.secondaryState == RequestCoordinator.RequestState.CLEARED;
        }
        return z;
    }

    /**
     * Equivalent only to another RequestPair whose primary and secondary are each equivalent to
     * this pair's.
     */
    @Override
    public final boolean isEquivalentTo(LoadRequest request) {
        if (!(request instanceof RequestPair)) {
            return false;
        }
        RequestPair requestPair = (RequestPair) request;
        if (this.primary.isEquivalentTo(requestPair.primary) && this.secondary.isEquivalentTo(requestPair.secondary)) {
            return true;
        }
        return false;
    }

    /**
     * This check and the next two share one rule: the parent, if there is one, must agree for this
     * pair, and the request must pass matchesEither.
     */
    @Override
    public final boolean write(LoadRequest request) {
        boolean z;
        synchronized (this.lock) {
            boolean z2 = false;
            if ((this.parent == null || this.parent.write(this)) && matchesEither(request)) {
                z2 = true;
            }
            z = z2;
        }
        return z;
    }

    @Override
    public final boolean IconCompatParcelizer(LoadRequest request) {
        boolean z;
        synchronized (this.lock) {
            boolean z2 = false;
            if ((this.parent == null || this.parent.IconCompatParcelizer(this)) && matchesEither(request)) {
                z2 = true;
            }
            z = z2;
        }
        return z;
    }

    @Override
    public final boolean read(LoadRequest request) {
        boolean z;
        synchronized (this.lock) {
            boolean z2 = false;
            if ((this.parent == null || this.parent.read(this)) && matchesEither(request)) {
                z2 = true;
            }
            z = z2;
        }
        return z;
    }

    /**
     * The primary always matches, but the secondary matches only once the primary is FAILED.
     * Example: with the primary RUNNING, a request equal to the secondary gives false; after the
     * primary fails, the same call gives true.
     */
    private boolean matchesEither(LoadRequest request) {
        return request.equals(this.primary) || (this.primaryState == RequestCoordinator.RequestState.FAILED && request.equals(this.secondary));
    }

    /**
     * Asks the children directly instead of using the tracked states, and returns true if either
     * one says true.
     */
    @Override
    public final boolean IconCompatParcelizer() {
        boolean z;
        synchronized (this.lock) {
            z = this.primary.IconCompatParcelizer() || this.secondary.IconCompatParcelizer();
        }
        return z;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(LoadRequest request) {
        synchronized (this.lock) {
            // Marks whichever child matches as SUCCESS; the parent is told even if the request
            // matches neither child.
            if (request.equals(this.primary)) {
                this.primaryState = RequestCoordinator.RequestState.SUCCESS;
            } else if (request.equals(this.secondary)) {
                this.secondaryState = RequestCoordinator.RequestState.SUCCESS;
            }
            if (this.parent != null) {
                this.parent.MediaBrowserCompat$CustomActionResultReceiver(this);
            }
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer(LoadRequest request) {
        synchronized (this.lock) {
            // A failed secondary ends the pair: its state becomes FAILED and the failure is passed
            // on to the parent.
            if (request.equals(this.secondary)) {
                this.secondaryState = RequestCoordinator.RequestState.FAILED;
                if (this.parent != null) {
                    this.parent.RemoteActionCompatParcelizer(this);
                }
                return;
            }
            // Any other request is treated as the primary failing, and the parent is not told. The
            // secondary is started unless it is already RUNNING, so a repeated primary failure
            // does not restart it.
            this.primaryState = RequestCoordinator.RequestState.FAILED;
            if (this.secondaryState != RequestCoordinator.RequestState.RUNNING) {
                this.secondaryState = RequestCoordinator.RequestState.RUNNING;
                this.secondary.begin();
            }
        }
    }

    /**
     * Walks up the parent chain and returns the topmost coordinator, or this pair when it has no
     * parent.
     */
    @Override
    public final RequestCoordinator AudioAttributesCompatParcelizer() {
        RequestCoordinator root;
        synchronized (this.lock) {
            root = this.parent != null ? this.parent.AudioAttributesCompatParcelizer() : this;
        }
        return root;
    }
}
