/*
 * Wraps an already decoded Bitmap as a resource without further decoding: handles accepts every
 * input, and decode casts the source to Bitmap, ignoring the requested size and options.
 */
package o;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapDecoder implements Decoder {
    @Override
    public final ResourceHolder decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        return new BitmapResource((Bitmap) obj);
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        return true;
    }

    static final class BitmapResource implements ResourceHolder {
        private final Bitmap bitmap;

        BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Class<Bitmap> resourceClass() {
            return Bitmap.class;
        }

        @Override
        public final Object get() {
            return this.bitmap;
        }

        @Override
        public final int size() {
            // Reports the bitmap's byte count as computed by CommonUtil.byteSize.
            return CommonUtil.byteSize(this.bitmap);
        }

        /**
         * Empty, so the wrapped bitmap is never freed or pooled here.
         */
        @Override
        public final void recycle() {
        }
    }
}
