/*
 * Drawable that paints a rounded-rectangle highlight over each rectangle of a HighlightTarget's
 * region. applyMatrix maps every source rectangle into rects, picks one shared corner radius and
 * sets the bounds. draw then paints those mapped rects with a multiply fill and, optionally, an
 * overlay stroke. When constructed with the flag set, the first draw starts a short there-and-back
 * animation. The paints and the scratch rectangle are static, so all instances share them.
 */
package o;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

final class RoundRectShadowDrawable extends TransformableDrawable
{

    RoundRectShadowDrawable(HighlightTarget target, boolean flag)
    {
        source = target;
        animate = flag;
        stroke = flag;
        // One RectF per source rectangle, all empty until applyMatrix fills them. The flag turns
        // on both the one-time animation and the stroke.
        rects = new ArrayList<>(target.region.rects.size());
        for(int i = 0; i < target.region.rects.size(); i++)
            rects.add(new RectF());

    }

    @Override
    public final void setAlpha(int i)
    {
    }

    @Override
    public final void setColorFilter(ColorFilter colorfilter)
    {
    }

    @Override
    public final void draw(Canvas canvas)
    {
        // animate is cleared first, so only the first draw starts the animator. It goes from 0 to
        // animTarget over 150 ms, then reverses once (repeat mode 2, count 1), taking 300 ms in
        // total.
        if(animate)
        {
            animate = false;
            ValueAnimator valueanimator = ObjectAnimator.ofFloat(new float[] {
                0.0F, animTarget
            });
            valueanimator.addUpdateListener(new AnimationUpdateListener(this));
            valueanimator.setDuration(150L);
            valueanimator.setInterpolator(new DecelerateInterpolator());
            valueanimator.setRepeatMode(2);
            valueanimator.setRepeatCount(1);
            valueanimator.start();
            invalidateSelf();
        }
        for(RectF rect : rects)
        {
            // Copying into the shared tmpRect leaves rects unchanged. A negative inset grows each
            // side by strokeInset, e.g. 2 turns a 10×10 rect into 14×14.
            tmpRect.set(rect);
            if(strokeInset != 0.0F)
                tmpRect.inset(-strokeInset, -strokeInset);
            canvas.drawRoundRect(tmpRect, cornerRadius, cornerRadius, fillPaint);
            if(stroke)
                canvas.drawRoundRect(tmpRect, cornerRadius, cornerRadius, strokePaint);
        }

    }

    @Override
    public final int getOpacity()
    {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    // Maps every source rect through the matrix and grows the drawable bounds to cover them.
    @Override
    public final void applyMatrix(Matrix matrix)
    {
        super.applyMatrix(matrix);
        // Reset to minRadius so the loop below only grows it. With no source rects, the radius
        // stays minRadius and the bounds are left unchanged.
        cornerRadius = minRadius;
        RectF bounds = new RectF();
        for(int i = 0; i < source.region.rects.size(); i++)
        {
            RectF mapped = rects.get(i);
            bounds.set(source.region.rects.get(i));
            if(source.annotation != null)
            {
                // inset(-x, x) widens the rect by x on the left and right and shrinks it by x on
                // the top and bottom.
                bounds.inset(-borderInset, borderInset);
            } else
            {
                int inset = shadowInset;
                bounds.inset(-inset, inset);
            }
            mapped.set(bounds);
            matrix.mapRect(mapped);
            AnnotationInfo annotation = source.annotation;
            if(annotation != null && annotation.getType() == AnnotationType.NOTE)
            {
                // Notes become a centred square. Example: noteSize 21, borderInset 4 gives
                // halfSize 10 + 4 = 14 after integer division, so a 28×28 square.
                int halfSize = noteSize / 2 + borderInset;
                mapped.set(mapped.centerX() - halfSize, mapped.centerY() - halfSize, mapped.centerX() + halfSize, mapped.centerY() + halfSize);
            }
            // Example: height 40 and heightRatio 0.25 give 10. With maxRadius 8 that clamps to 8.
            // minRadius 2 keeps 8, and the largest result over all rects is kept.
            cornerRadius = Math.max(cornerRadius, Math.max(minRadius, Math.min(mapped.height() * heightRatio, maxRadius)));
            // Casting left and top, and taking the ceiling of right and bottom, widens fractional
            // positive edges outward, so the integer bounds cover the whole mapped rect. The first
            // rect sets the bounds, and later ones are unioned in.
            int left = (int)mapped.left;
            int top = (int)mapped.top;
            int right = (int)Math.ceil(mapped.right);
            int bottom = (int)Math.ceil(mapped.bottom);
            if(i == 0)
                getBounds().set(left, top, right, bottom);
            else
                getBounds().union(left, top, right, bottom);
        }

    }

    static final Paint fillPaint;
    static final Paint strokePaint;
    private static final RectF tmpRect;
    private boolean animate;
    int animTarget;
    int borderInset;
    private float cornerRadius;
    float heightRatio;
    int maxRadius;
    int minRadius;
    int noteSize;
    private final List<RectF> rects;
    int shadowInset;
    private final HighlightTarget source;
    float strokeInset;
    final boolean stroke;

    static 
    {
        PorterDuffXfermode porterduffxfermode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        PorterDuffXfermode porterduffxfermode1 = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        tmpRect = new RectF();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(porterduffxfermode1);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(porterduffxfermode);
    }
}
