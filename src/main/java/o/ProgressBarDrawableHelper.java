/*
 * Reads a progress bar's indeterminate and progress drawables from styled attributes and rebuilds
 * bitmap-based ones as tiled, rounded shapes. applyStyle drives the work: the indeterminate
 * drawable goes through tileAnimation, which tiles each animation frame, and the progress drawable
 * goes through tileDrawable, which recurses through wrappers and layer lists. The first bitmap met
 * during tiling is kept, and getSampleBitmap returns null until applyStyle has tiled a bitmap.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.Arrays;

class ProgressBarDrawableHelper {
    /**
     * Order matters: index 0 is the indeterminate drawable and index 1 the progress drawable,
     * matching the getDrawable calls in applyStyle.
     */
    private static final int[] DRAWABLE_ATTRS;
    /**
     * Set from the first BitmapDrawable tiled; later bitmaps never replace it.
     */
    private Bitmap sampleBitmap;
    private final ProgressBar progressBar;

    static {
        DRAWABLE_ATTRS = new int[] {
                android.R.attr.indeterminateDrawable,
                android.R.attr.progressDrawable
        };
    }

    ProgressBarDrawableHelper(final ProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
    }

    void applyStyle(final AttributeSet set, final int n) {
        final Context context = this.progressBar.getContext();
        // n is the default style attribute; the default style resource is passed as 0.
        final ThemeUtils.StyledAttributes styledAttributes = new ThemeUtils.StyledAttributes(context, context.obtainStyledAttributes(set, ProgressBarDrawableHelper.DRAWABLE_ATTRS, n, 0));
        final Drawable indeterminate = styledAttributes.getDrawable(0);
        if (indeterminate != null) {
            this.progressBar.setIndeterminateDrawable(this.tileAnimation(indeterminate));
        }
        final Drawable progress = styledAttributes.getDrawable(1);
        if (progress != null) {
            this.progressBar.setProgressDrawable(this.tileDrawable(progress, false));
        }
        // The TypedArray is recycled only after both drawables have been read, because it must not
        // be used after recycling.
        styledAttributes.wrapped.recycle();
    }

    /**
     * Returns a replacement for bitmap drawables and layer lists, swaps a wrapper's inner drawable
     * in place, and returns anything else unchanged. b asks for the tiled shape to be wrapped in a
     * ClipDrawable, so that the drawable's level decides how much of it is drawn.
     */
    Drawable tileDrawable(final Drawable drawable, final boolean b) {
        if (drawable instanceof WrappingDrawable) {
            final WrappingDrawable wrapper = (WrappingDrawable)drawable;
            final Drawable inner = wrapper.getWrappedDrawable();
            if (inner != null) {
                wrapper.setWrappedDrawable(this.tileDrawable(inner, b));
            }
        }
        else {
            // A new LayerDrawable is built around the tiled layers, and the ids are copied so the
            // ProgressBar can still find its progress and secondaryProgress layers.
            if (drawable instanceof LayerDrawable) {
                final LayerDrawable layerDrawable = (LayerDrawable)drawable;
                final int numberOfLayers = layerDrawable.getNumberOfLayers();
                final Drawable[] array = new Drawable[numberOfLayers];
                for (int i = 0; i < numberOfLayers; ++i) {
                    final int id = layerDrawable.getId(i);
                    // Only the progress and secondaryProgress layers are clipped; other layers,
                    // such as the background, keep drawing at full width.
                    array[i] = this.tileDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
                }
                final LayerDrawable layerDrawable2 = new LayerDrawable(array);
                for (int j = 0; j < numberOfLayers; ++j) {
                    layerDrawable2.setId(j, layerDrawable.getId(j));
                    // The layer gravity, size and inset accessors exist only from API 23, so older
                    // versions keep just the ids.
                    if (Build.VERSION.SDK_INT >= 23) {
                        LayerAttributes.copyLayerProperties(layerDrawable, layerDrawable2, j);
                    }
                }
                return layerDrawable2;
            }
            if (drawable instanceof BitmapDrawable) {
                final BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
                final Bitmap bitmap = bitmapDrawable.getBitmap();
                if (this.sampleBitmap == null) {
                    this.sampleBitmap = bitmap;
                }
                final ShapeDrawable shapeDrawable = new ShapeDrawable(this.createTileShape());
                // REPEAT tiles the bitmap along the bar horizontally, while CLAMP extends its edge
                // pixels vertically.
                final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                shapeDrawable.getPaint().setShader(shader);
                // Copies the original color filter so any tint on the bitmap survives tiling.
                shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
                if (b) {
                    // 3 is Gravity.LEFT and 1 is ClipDrawable.HORIZONTAL, so the bar fills from
                    // the left as its level rises.
                    return new ClipDrawable(shapeDrawable, 3, 1);
                }
                return shapeDrawable;
            }
        }
        return drawable;
    }

    /**
     * Only an AnimationDrawable is rebuilt; any other indeterminate drawable is returned as given.
     */
    private Drawable tileAnimation(final Drawable drawable) {
        Drawable drawable2 = drawable;
        if (drawable instanceof AnimationDrawable) {
            final AnimationDrawable animationDrawable = (AnimationDrawable)drawable;
            final int numberOfFrames = animationDrawable.getNumberOfFrames();
            final AnimationDrawable animationDrawable2 = new AnimationDrawable();
            animationDrawable2.setOneShot(animationDrawable.isOneShot());
            for (int i = 0; i < numberOfFrames; ++i) {
                final Drawable tileDrawable = this.tileDrawable(animationDrawable.getFrame(i), true);
                // 10000 is the maximum level, so each clipped frame draws at full width instead of
                // being clipped to nothing at level 0.
                tileDrawable.setLevel(10000);
                animationDrawable2.addFrame(tileDrawable, animationDrawable.getDuration(i));
            }
            animationDrawable2.setLevel(10000);
            drawable2 = animationDrawable2;
        }
        return drawable2;
    }

    /**
     * Eight radii of 5 round all four corners, and the null inset and inner radii give a filled
     * shape.
     */
    private Shape createTileShape() {
        final float[] array = new float[8];
        Arrays.fill(array, 5.0f);
        return new RoundRectShape(array, null, null);
    }

    Bitmap getSampleBitmap() {
        return this.sampleBitmap;
    }

    /**
     * Keeps the API 23 layer methods in a separate class that is called only behind the version
     * check in tileDrawable.
     */
    static class LayerAttributes
    {
        public static void copyLayerProperties(final LayerDrawable layerDrawable, final LayerDrawable layerDrawable2, final int n) {
            layerDrawable2.setLayerGravity(n, layerDrawable.getLayerGravity(n));
            layerDrawable2.setLayerWidth(n, layerDrawable.getLayerWidth(n));
            layerDrawable2.setLayerHeight(n, layerDrawable.getLayerHeight(n));
            layerDrawable2.setLayerInsetLeft(n, layerDrawable.getLayerInsetLeft(n));
            layerDrawable2.setLayerInsetRight(n, layerDrawable.getLayerInsetRight(n));
            layerDrawable2.setLayerInsetTop(n, layerDrawable.getLayerInsetTop(n));
            layerDrawable2.setLayerInsetBottom(n, layerDrawable.getLayerInsetBottom(n));
            layerDrawable2.setLayerInsetStart(n, layerDrawable.getLayerInsetStart(n));
            layerDrawable2.setLayerInsetEnd(n, layerDrawable.getLayerInsetEnd(n));
        }
    }
}
