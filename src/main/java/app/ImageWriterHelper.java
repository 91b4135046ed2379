/*
 * Thin static wrappers over ImageWriter that create a writer on a surface, dequeue an image to
 * fill, queue it back and close the writer.
 */
package app;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

final class ImageWriterHelper {
    /**
     * The int is passed as the writer's maximum number of images.
     */
    static ImageWriter create(Surface surface, int i) {
        return ImageWriter.newInstance(surface, i);
    }

    static Image dequeueInputImage(ImageWriter imageWriter) {
        return imageWriter.dequeueInputImage();
    }

    static void queueInputImage(ImageWriter imageWriter, Image image) {
        imageWriter.queueInputImage(image);
    }

    static void close(ImageWriter imageWriter) {
        imageWriter.close();
    }
}
