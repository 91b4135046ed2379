/*
 * Declares a capture processing stage that is configured with views, given an output size and a
 * surface with its format, closed, and exposes a future.
 */
package app;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import o.ActivationViews;

public interface CaptureProcessingStage
{
    void configure(final ActivationViews views);
    
    void setSize(final Size size);
    
    void setSurface(final Surface surface, final int format);
    
    void close();
    
    ListenableFuture<Void> getFuture();
}
