package o;

import androidx.camera.core.ImageProxy;

/** A captured image as a capture bundle (o.ActivationViews) hands it out. */
public interface ImageProxyHolder {
    ImageProxy getImageProxy();
}
