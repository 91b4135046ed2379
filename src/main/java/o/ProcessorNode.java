package o;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * One step of a capture's processing (o.CaptureProcessorPipeline chains two): it processes a bundle of captured
 * images into its output surface, of the size given last, until it is closed.
 */
public interface ProcessorNode {
    void onOutputSurface(Surface surface, int imageFormat);

    void process(ActivationViews bundle);

    void onResolutionUpdate(Size size);

    void close();

    /** Completes once the node is closed and done with its work. */
    ListenableFuture<Void> getTerminationFuture();
}
