/*
 * Adapts an android.media.Image to the ImageFrame interface. The constructor wraps each plane once
 * in a PlaneProxy and fixes the frame info from the image timestamp. Getters and setCropRect
 * forward to the image while holding the wrapper's lock, so they are serialized with close.
 */
package app;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

public final class MediaImageWrapper implements ImageFrame {
    private final Image image;
    private final PlaneProxy[] planes;
    private final FrameInfo metadata;

    public MediaImageWrapper(Image image) {
        this.image = image;
        Image.Plane[] planeArr = this.image.getPlanes();
        // A null plane array becomes an empty array, so getPlanes never returns null.
        if (planeArr != null) {
            this.planes = new PlaneProxy[planeArr.length];
            for (int i = 0; i < planeArr.length; i++) {
                this.planes[i] = new PlaneProxy(planeArr[i]);
            }
        } else {
            this.planes = new PlaneProxy[0];
        }
        // Frame info is built once, with empty tags, the image timestamp, 0 and an identity
        // Matrix, so later setCropRect calls do not change it.
        this.metadata = new ImmutableFrameInfo(FrameTags.empty(), this.image.getTimestamp(), 0, new Matrix());
    }

    @Override
    public final Image getImage() {
        Image image;
        synchronized (this) {
            image = this.image;
        }
        return image;
    }

    @Override
    public final void close() {
        synchronized (this) {
            this.image.close();
        }
    }

    @Override
    public final int getFormat() {
        int format;
        synchronized (this) {
            format = this.image.getFormat();
        }
        return format;
    }

    @Override
    public final int getHeight() {
        int height;
        synchronized (this) {
            height = this.image.getHeight();
        }
        return height;
    }

    @Override
    public final int getWidth() {
        int width;
        synchronized (this) {
            width = this.image.getWidth();
        }
        return width;
    }

    @Override
    public final ImageFrame.PlaneBuffer[] getPlanes() {
        ImageFrame.PlaneBuffer[] planeBuffers;
        synchronized (this) {
            // Hands out the same array on every call, so callers share the proxies built in the
            // constructor.
            planeBuffers = this.planes;
        }
        return planeBuffers;
    }

    @Override
    public final FrameInfo getFrameInfo() {
        // No lock is taken because the field is final and set in the constructor.
        return this.metadata;
    }

    @Override
    public final void setCropRect(Rect rect) {
        synchronized (this) {
            this.image.setCropRect(rect);
        }
    }

    /**
     * Each proxy locks on itself, not on the outer wrapper, so its reads are not serialized with
     * the wrapper's close.
     */
    static final class PlaneProxy implements ImageFrame.PlaneBuffer {
        private final Image.Plane plane;

        PlaneProxy(Image.Plane plane) {
            this.plane = plane;
        }

        @Override
        public final int getRowStride() {
            int rowStride;
            synchronized (this) {
                rowStride = this.plane.getRowStride();
            }
            return rowStride;
        }

        @Override
        public final int getPixelStride() {
            int pixelStride;
            synchronized (this) {
                pixelStride = this.plane.getPixelStride();
            }
            return pixelStride;
        }

        @Override
        public final ByteBuffer getBuffer() {
            ByteBuffer buffer;
            synchronized (this) {
                buffer = this.plane.getBuffer();
            }
            return buffer;
        }
    }
}
