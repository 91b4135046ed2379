/*
 * Sets up zoom for one camera by picking a zoom strategy and seeding a zoom state at ratio 1.0
 * within that strategy's limits. It publishes a snapshot of that state and registers itself with
 * the camera's session callback to receive capture results. Each result that reaches
 * onCaptureResult is handed to the chosen strategy.
 */
package app;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.util.Range;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class CameraZoomController implements CameraControlImpl.CaptureResultListener {
    public final CameraControlImpl camera;
    public final Executor executor;
    public final BrandingCache<ZoomInfo> liveData;
    public final ZoomControl zoomControl;
    public final MutableZoomState zoomState;
    public boolean registered = false;
    /**
     * Holds this instance, so the same reference is the one added to the session callback's result
     * listeners.
     */
    private CameraControlImpl.CaptureResultListener listener = this;

    public interface ZoomControl {
        float getMaxZoom();

        void onCaptureResult(TotalCaptureResult totalCaptureResult);

        void reset();

        Rect getCropSensorRegion();

        void setZoomRatio(float ratio, CallbackToFutureAdapter.Completer<Void> completer);

        void addRequestOption(CaptureConfigOptions.Builder builder);

        float getMinZoom();
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        this.zoomControl.onCaptureResult(totalCaptureResult);
        return false;
    }

    CameraZoomController(CameraControlImpl cameraControl, CameraCharacteristicsAccessor characteristics, Executor executor) {
        this.camera = cameraControl;
        this.executor = executor;
        // The zoom-ratio strategy is used only on API 30 and above, and only when a zoom ratio
        // range is reported; otherwise crop-region zoom is used. On API 29 the short-circuit means
        // the range is never queried.
        this.zoomControl = (Build.VERSION.SDK_INT >= 30 && getZoomRange(characteristics) != null) ? new ZoomRatioCompat.Impl(characteristics) : new CropRegionZoomControl(characteristics);
        this.zoomState = new MutableZoomState(this.zoomControl.getMaxZoom(), this.zoomControl.getMinZoom());
        // Set before the snapshot below is taken, so the first published value is 1.0.
        this.zoomState.setZoomRatio(1.0f);
        this.liveData = new BrandingCache<>(ZoomInfoSnapshots.copyOf(this.zoomState));
        cameraControl.sessionCallback.resultListeners.add(this.listener);
    }

    static Range<Float> getZoomRange(CameraCharacteristicsAccessor characteristics) {
        try {
            return characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
        } catch (AssertionError unused) {
            return null;
        }
    }
}
