package o;

/** A subscription to an o.EventRegistry, tied to its callback until it is unsubscribed; no file reads one. */
public interface Subscription<T> {
}
