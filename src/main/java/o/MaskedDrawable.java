/*
 * Shape background that punches a rectangular hole in itself. After drawing the shape, it paints
 * bounds with a DST_OUT paint, which removes the pixels beneath. For that erase to stay local,
 * drawing happens in an offscreen layer: a hardware layer on the host view, or a saved canvas
 * layer when there is no view.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class MaskedDrawable extends ShapeBackgroundDrawable {
    /**
     * Flag 1 is anti-aliasing.
     */
    private final Paint clearPaint = new Paint(1);
    public final RectF bounds;
    private int savedLayerCount;

    MaskedDrawable() {
        this(null);
    }

    public MaskedDrawable(ShapeAppearance shapeAppearance) {
        super(shapeAppearance == null ? new ShapeAppearance() : shapeAppearance);
        this.clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.clearPaint.setColor(-1);
        // DST_OUT with an opaque color clears destination pixels under the rectangle.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.bounds = new RectF();
    }

    public final void setCutoutBounds(float f, float f2, float f3, float f4) {
        // Equal bounds skip the redraw, so repeated calls with the same rectangle are cheap.
        if (f != this.bounds.left || f2 != this.bounds.top || f3 != this.bounds.right || f4 != this.bounds.bottom) {
            this.bounds.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            // Type 2 is a hardware layer. It makes the view render offscreen so the cut-out
            // composites as transparency.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                this.savedLayerCount = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null);
            } else {
                // 31 is the all-save flag required by the older saveLayer overload.
                this.savedLayerCount = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null, 31);
            }
        }
        super.draw(canvas);
        canvas.drawRect(this.bounds, this.clearPaint);
        // Restores only in the branch that saved a layer, so the callback must not change during
        // draw.
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(this.savedLayerCount);
        }
    }
}
