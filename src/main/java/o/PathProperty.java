/*
 * Adapts a PointF property into a Float property so an animator can move a target along a Path.
 * Each fraction that is set becomes the point at that share of the path length and is forwarded to
 * the wrapped property.
 */
package o;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public final class PathProperty<T> extends Property {
    private float currentFraction;
    private final float[] position = new float[2];
    /**
     * Reused on every set, so the target receives the same PointF instance each time.
     */
    private final PointF pointBuffer = new PointF();
    private final Property<T, PointF> targetProperty;
    private final PathMeasure pathMeasure;
    private final float pathLength;

    @Override
    public final void set(Object obj, Object obj2) {
        Number number = (Float) obj2;
        this.currentFraction = number.floatValue();
        // With a 200-pixel path, fraction 0.25 gives the point 50 pixels along it; the tangent is
        // not requested.
        this.pathMeasure.getPosTan(this.pathLength * number.floatValue(), this.position, null);
        this.pointBuffer.x = this.position[0];
        this.pointBuffer.y = this.position[1];
        this.targetProperty.set((T) obj, this.pointBuffer);
    }

    public PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        this.targetProperty = property;
        this.pathMeasure = new PathMeasure(path, false);
        // Length is measured once here, with forceClosed false.
        this.pathLength = this.pathMeasure.getLength();
    }

    @Override
    public final Object get(Object obj) {
        // Returns the last fraction set, not a value read back from the target.
        return Float.valueOf(this.currentFraction);
    }
}
