/*
 * Wraps a Surface and its SurfaceTexture so that a later run hands both to
 * Camera2CameraImpl.IconCompatParcelizer. Also holds a two-entry attribute table with indexes into
 * it, plus two argument checks that throw with descriptive messages.
 */
package o;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.camera2.internal.Camera2CameraImpl;

public final class SurfaceRelease implements Runnable {
    public Surface surface;
    public SurfaceTexture surfaceTexture;

    public static final class Styleable {
        /**
         * secondAttrIndex 1 and firstAttrIndex 0 index attrs in its declared order.
         */
        public static final int secondAttrIndex;
        public static final int firstAttrIndex;
        public static final int[] attrs;

        static {
            secondAttrIndex = 1;
            firstAttrIndex = 0;
            attrs = new int[]{2130969118, 2130969845};
        }
    }

    public SurfaceRelease(Surface surface, SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final void run() {
        Camera2CameraImpl.IconCompatParcelizer(surface, surfaceTexture);
    }

    SurfaceRelease() {
    }

    public static void checkEntryNotNull(Object key, Object value) {
        String valueOf;
        if (key == null) {
            valueOf = String.valueOf(value);
            // Capacity 24 is the length of the fixed text, so only the value's length is added.
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(valueOf).length() + 24);
            stringBuilder.append("null key in entry: null=");
            stringBuilder.append(valueOf);
            throw new NullPointerException(stringBuilder.toString());
        } else if (value == null) {
            valueOf = String.valueOf(key);
            // The 26 covers "null value in entry: " and "=null" together.
            StringBuilder stringBuilder2 = new StringBuilder(String.valueOf(valueOf).length() + 26);
            stringBuilder2.append("null value in entry: ");
            stringBuilder2.append(valueOf);
            stringBuilder2.append("=null");
            throw new NullPointerException(stringBuilder2.toString());
        }
    }

    /**
     * Returns i unchanged when it is zero or more, while checkNonnegative(-3, "size") throws "size
     * cannot be negative but was: -3".
     */
    public static int checkNonnegative(int i, String str) {
        if (i >= 0) {
            return i;
        }
        // The extra 40 covers the 29-character fixed text plus up to 11 characters for a negative
        // int such as -2147483648.
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(str).length() + 40);
        stringBuilder.append(str);
        stringBuilder.append(" cannot be negative but was: ");
        stringBuilder.append(i);
        throw new IllegalArgumentException(stringBuilder.toString());
    }
}
