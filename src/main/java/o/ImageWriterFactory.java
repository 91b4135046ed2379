/*
 * Thin wrapper that creates an ImageWriter feeding images of the given format and count into a
 * surface.
 */
package o;

import android.media.ImageWriter;
import android.view.Surface;

final class ImageWriterFactory {
    static ImageWriter createWriter(Surface surface, int maxImages, int format) {
        return ImageWriter.newInstance(surface, maxImages, format);
    }
}
