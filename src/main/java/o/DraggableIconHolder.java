package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Run once both nodes of o.CaptureProcessorPipeline have terminated: completes the pipeline's close future. */
final class DraggableIconHolder implements Runnable {
    private final CallbackToFutureAdapter.Completer<Void> completer;

    DraggableIconHolder(CallbackToFutureAdapter.Completer<Void> completer) {
        this.completer = completer;
    }

    @Override
    public void run() {
        CaptureProcessorPipeline.completeWithNull(completer);
    }
}
