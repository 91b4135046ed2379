package core;

import com.google.common.util.concurrent.ListenableFuture;

/** The future of a resource that is closed once it is no longer needed; it holds itself. */
interface CloseableFuture extends ListenableFuture<Object>, FutureHolder {
    void close();
}
