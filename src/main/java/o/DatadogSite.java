package o;

import android.graphics.drawable.Drawable;

/**
 * A drawable that draws itself at an animated fraction: o.DrawableAnimatorUpdateListener writes each frame's value
 * into {@link #animatedValue} and invalidates it; subclasses draw by it.
 */
public abstract class DatadogSite extends Drawable {
    public float animatedValue;
}
