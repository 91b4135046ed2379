package core;

/** Holds the future of a closeable resource. */
interface FutureHolder {
    CloseableFuture getFuture();
}
