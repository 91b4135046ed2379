/*
 * Integer alpha property for Drawables. On API 19 and above it reads the drawable directly. Below
 * that it remembers the values it set.
 */
package o;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property {
    public static final Property<Drawable, Integer> DRAWABLE_ALPHA = new DrawableAlphaProperty();
    /**
     * Weak keys let drawables be collected even though this static property outlives them.
     */
    private final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public final Object get(Object obj) {
        Drawable drawable = (Drawable) obj;
        // Before API 19 there is no getAlpha, so the last value set through this property is
        // returned. It is 255 if none was set.
        if (Build.VERSION.SDK_INT >= 19) {
            return drawable.getAlpha();
        }
        if (this.alphaMap.containsKey(drawable)) {
            return this.alphaMap.get(drawable);
        }
        return 255;
    }

    @Override
    public final void set(Object obj, Object obj2) {
        Drawable drawable = (Drawable) obj;
        Integer num = (Integer) obj2;
        if (Build.VERSION.SDK_INT < 19) {
            this.alphaMap.put(drawable, num);
        }
        drawable.setAlpha(num.intValue());
    }
}
