package o;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * The scan screen's camera preview (ScanNavPresenter): a SurfaceView showing the back camera's
 * preview (android.hardware.Camera), whose frames go to a one-shot preview callback.
 */
public final class CameraPreview extends SurfaceView {

    /** The camera this preview opens: the first back camera, else the first one. */
    public final int cameraId;
    public Camera camera;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraId = findBackCamera();
    }

    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        return 0;
    }

    public void openCamera(int id) {
        release();
        camera = Camera.open(id);
    }

    /**
     * Starts the preview at the supported size whose shape is nearest the container's, and answers
     * the size the preview takes to fill the container's width (null without a camera).
     */
    public Camera.Size startPreview(int width, int height) throws IOException {
        if (camera == null) {
            return null;
        }
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && width > 0 && height > 0) {
            float wanted = portrait ? (float) height / width : (float) width / height;
            for (Camera.Size size : sizes) {
                float ratio = (float) size.width / size.height;
                if (best == null || Math.abs(ratio - wanted) < Math.abs((float) best.width / best.height - wanted)) {
                    best = size;
                }
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(portrait ? 90 : 0);
        camera.setPreviewDisplay(getHolder());
        camera.startPreview();

        int previewWidth = portrait ? best.height : best.width;
        int previewHeight = portrait ? best.width : best.height;
        if (width <= 0) {
            return camera.new Size(previewWidth, previewHeight);
        }
        return camera.new Size(width, Math.round(previewHeight * ((float) width / previewWidth)));
    }

    public void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /** Stops the preview and lets go of the camera. */
    public void release() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
