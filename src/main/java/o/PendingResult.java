package o;

/** A result that an o.DeferredResolver holds until it runs; no file reads a member of it. */
public interface PendingResult {
}
