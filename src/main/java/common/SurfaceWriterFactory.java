package common;

import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class SurfaceWriterFactory {
    private static Method newInstanceMethod;

    static {
        try {
            Method method = ImageWriter.class.getMethod("newInstance", Surface.class, Integer.TYPE, Integer.TYPE);
            newInstanceMethod = method;
        } catch (NoSuchMethodException e) {
            // Not available on this platform version; the lookup stays unset.
        }
    }

    static ImageWriter createImageWriter(Surface surface, int maxImages, int format) {
        ReflectiveOperationException cause = null;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return (ImageWriter) newInstanceMethod.invoke(null, surface, Integer.valueOf(maxImages), Integer.valueOf(format));
            } catch (IllegalAccessException | InvocationTargetException e) {
                cause = e;
            }
        }
        throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", cause);
    }
}
