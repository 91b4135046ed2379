package core;

/** How the futures of closeable resources are tracked and closed (core.CloseOnFailureStrategy closes them on failure). */
abstract class CloseStrategy {
    abstract CloseableFuture futureOf(FutureHolder holder);

    abstract void track(CloseableFuture future);

    abstract void flush();
}
