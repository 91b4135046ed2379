/*
 * Chains two ProcessorNodes through an intermediate YUV_420_888 ImageReader: firstNode writes into
 * the reader's surface, whose image-available listener is ImageListeners.OnImageAvailable, and
 * secondNode writes to the caller's surface. process records the bundle's first image and forwards
 * the bundle to firstNode. The closed and processing flags and the completer are guarded by lock,
 * while node calls run outside it. Closing shuts both nodes and, once nothing is processing, the
 * reader, then completes the termination future after terminationFuture finishes.
 */
package o;

import android.graphics.ImageFormat;
import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class CaptureProcessorPipeline implements ProcessorNode {
    private final int maxImages;
    private final ProcessorNode firstNode;
    public final ProcessorNode secondNode;
    private ImageReaderProxy imageReaderProxy = null;
    public ImageProxy imageProxy = null;
    public final Executor executor;
    private final ListenableFuture<List<Void>> terminationFuture;
    public final Object lock = new Object();
    public boolean closed = false;
    public boolean processing = false;
    private CallbackToFutureAdapter.Completer<Void> completer;
    private ListenableFuture<Void> closeFuture;

    CaptureProcessorPipeline(ProcessorNode firstNode,
            int maxImages,
            ProcessorNode secondNode,
            Executor executor) {
        this.firstNode = firstNode;
        this.secondNode = secondNode;
        List<ListenableFuture<Void>> futures = new ArrayList<>();
        futures.add(firstNode.getTerminationFuture());
        futures.add(secondNode.getTerminationFuture());
        // Built once here from both nodes' termination futures; closeIfReady and
        // getTerminationFuture both wait on it.
        terminationFuture = FutureUtils.allAsList(futures);
        this.executor = executor;
        this.maxImages = maxImages;
    }

    @Override
    public final void onOutputSurface(Surface surface, int imageFormat) {
        secondNode.onOutputSurface(surface, imageFormat);
    }

    @Override
    public final void process(ActivationViews imageBundle) {
        // Checking closed and setting processing under one lock keeps closeIfReady from closing
        // the reader once a frame has started.
        synchronized (lock) {
            if (closed) {
                return;
            }
            processing = true;
        }
        // Only the first id's image is used; its future must already be done, otherwise
        // IllegalArgumentException, and a failed or interrupted get is also rethrown as
        // IllegalArgumentException.
        int outputId = imageBundle.getIds().get(0);
        ListenableFuture<ImageProxyHolder> imageProxyFuture = imageBundle
                .getImageProxyFuture(outputId);
        if (!imageProxyFuture.isDone()) {
            throw new IllegalArgumentException();
        }

        try {
            imageProxy = imageProxyFuture.get().getImageProxy();
        } catch (ExecutionException | InterruptedException e) {
            throw new IllegalArgumentException(
                    "Can not successfully extract ImageProxy from the ImageProxyBundle.");
        }
        firstNode.process(imageBundle);
    }

    @Override
    public final void onResolutionUpdate(Size size) {
        // A resolution change replaces the reader: the old one loses its listener before closing,
        // and the new one is created with maxImages buffers and wired to firstNode before its own
        // listener is set.
        if (imageReaderProxy != null) {
            imageReaderProxy.clearOnImageAvailableListener();
            imageReaderProxy.close();
        }
        imageReaderProxy = new MetadataImageReader(ImageReader.newInstance(size.getWidth(),
                size.getHeight(), ImageFormat.YUV_420_888, maxImages));
        firstNode.onOutputSurface(imageReaderProxy.getSurface(), ImageFormat.YUV_420_888);
        firstNode.onResolutionUpdate(size);
        secondNode.onResolutionUpdate(size);
        imageReaderProxy.setOnImageAvailableListener(new ImageListeners.OnImageAvailable(this),
                CameraXExecutors.directExecutor());
    }

    @Override
    public final void close() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
        }
        firstNode.close();
        secondNode.close();
        closeIfReady();
    }

    /**
     * When closed and idle this dereferences imageReaderProxy, so onResolutionUpdate must have run
     * first. The completer is read under the lock but the listener is added outside it; with no
     * completer attached yet, nothing is completed here.
     */
    public final void closeIfReady() {
        boolean needsCompletion = false;
        CallbackToFutureAdapter.Completer<Void> localCompleter;
        synchronized (lock) {
            if (closed && !processing) {
                imageReaderProxy.clearOnImageAvailableListener();
                imageReaderProxy.close();
                needsCompletion = true;
            }
            localCompleter = completer;
        }
        if (needsCompletion && localCompleter != null) {
            terminationFuture.addListener(new DraggableIconHolder(localCompleter),
                    CameraXExecutors.directExecutor());
        }
    }

    /**
     * Returns a future that completes once this pipeline is closed and both nodes have
     * terminated.
     */
    @Override
    public final ListenableFuture<Void> getTerminationFuture() {
        synchronized (lock) {
            // While open or mid-frame, callers share one lazily created closeFuture built through
            // CloseResolver; once closed and idle they get terminationFuture mapped to Void.
            if (!closed || processing) {
                if (closeFuture == null) {
                    closeFuture = CallbackToFutureAdapter.getFuture(
                            new CloseResolver(this));
                }
                return FutureUtils.nonCancellationPropagating(closeFuture);
            } else {
                return FutureUtils.transform(terminationFuture,
                        new ToVoidFunction(),
                        CameraXExecutors.directExecutor());
            }
        }
    }

    /**
     * Stores the completer that closeIfReady later hands to the termination listener.
     */
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws Exception {
        synchronized (lock) {
            this.completer = completer;
        }
        return "CaptureProcessorPipeline-close";
    }

    public static void completeWithNull(CallbackToFutureAdapter.Completer completer) {
        completer.set(null);
    }
}
