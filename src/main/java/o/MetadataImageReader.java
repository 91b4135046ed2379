package o;

import android.media.ImageReader;

/**
 * CameraX's MetadataImageReader made for an ImageReader's size, format and image count (o.CaptureProcessorPipeline's
 * intermediate reader): CameraX reads its images and their capture results itself, so the given reader is closed.
 */
final class MetadataImageReader extends androidx.camera.core.MetadataImageReader {
    MetadataImageReader(ImageReader reader) {
        super(reader.getWidth(), reader.getHeight(), reader.getImageFormat(), reader.getMaxImages());
        reader.close();
    }
}
