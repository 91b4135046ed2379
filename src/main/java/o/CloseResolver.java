/*
 * Passes the completer that CallbackToFutureAdapter creates to the pipeline, which completes the
 * close future later; the object the pipeline returns becomes the future's debug tag.
 */
package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Makes o.CaptureProcessorPipeline's close future: the pipeline keeps its completer. */
final class CloseResolver implements CallbackToFutureAdapter.Resolver<Void> {
    private final CaptureProcessorPipeline pipeline;

    CloseResolver(CaptureProcessorPipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) throws Exception {
        return pipeline.attachCompleter(completer);
    }
}
