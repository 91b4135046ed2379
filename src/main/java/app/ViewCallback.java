package app;

/**
 * Callback that a StatefulView reports to.
 */
public interface ViewCallback {
}
