package o;

/** Receives a result once it is ready (o.DeferredResolver hands it over when run). */
public interface PendingTarget {
    void deliver(PendingResult result);
}
