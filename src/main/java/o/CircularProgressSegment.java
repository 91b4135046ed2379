/*
 * Draws a circular progress ring. prepareCanvas centres and rotates the canvas and stores the
 * radius, stroke width, cap radius and direction that drawTrack and drawArcSegment read, so it
 * must run first. Segments are fractions of a turn, and rounded caps are filled shapes laid over
 * butt-capped arcs.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

final class CircularProgressSegment
extends BaseCircularProgressDrawable<ProgressSpec> {
    private float radius;
    private float strokeWidth;
    private float capRadius;
    private int direction = 1;

    public CircularProgressSegment(ProgressSpec progressSpec) {
        super(progressSpec);
    }

    @Override
    public final void prepareCanvas(Canvas canvas, float fraction) {
        // Translating by half the padded size puts the origin at the centre: size 40 and padding 2
        // give 22, and the clip keeps drawing inside the 44-pixel square.
        float half = (float)((ProgressSpec)this.spec).size / 2.0f + (float)((ProgressSpec)this.spec).padding;
        canvas.translate(half, half);
        // Android measures arc angles clockwise from three o'clock, so this turn puts angle 0 at
        // the top.
        canvas.rotate(-90.0f);
        float negativeHalf = -half;
        canvas.clipRect(negativeHalf, negativeHalf, half, half);
        // Any direction other than 0 negates every angle, reversing the sweep.
        this.direction = ((ProgressSpec)this.spec).direction == 0 ? 1 : -1;
        this.strokeWidth = (float)((ProgressSpec)this.spec).thickness * fraction;
        this.capRadius = (float)((ProgressSpec)this.spec).capSize * fraction;
        // Centre of the full stroke: size 40 and thickness 4 give 18, so the stroke spans 16 to
        // 20.
        this.radius = (float)(((ProgressSpec)this.spec).size - ((ProgressSpec)this.spec).thickness) / 2.0f;
        // Moving the radius by half the lost thickness keeps a thinner stroke flush with the outer
        // edge: fraction 0.5 gives stroke 2 and radius 19, spanning 18 to 20. The return stops the
        // inward shift below from also applying.
        if (this.drawable.isLayoutRtl() && ((ProgressSpec)this.spec).layoutMode == 2 || this.drawable.isAutoMirrored() && ((ProgressSpec)this.spec).mirrorMode == 1) {
            this.radius += (1.0f - fraction) * (float)((ProgressSpec)this.spec).thickness / 2.0f;
            return;
        }
        // Inward shift, so the stroke hugs the inner edge, spanning 16 to 18 in that example.
        if (this.drawable.isLayoutRtl() && ((ProgressSpec)this.spec).layoutMode == 1 || this.drawable.isAutoMirrored() && ((ProgressSpec)this.spec).mirrorMode == 2) {
            this.radius -= (1.0f - fraction) * (float)((ProgressSpec)this.spec).thickness / 2.0f;
        }
    }

    @Override
    final void drawArcSegment(Canvas canvas, Paint paint, float start, float end, int color) {
        if (start == end) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(this.strokeWidth);
        // Start 0.9 and end 0.1 give a start angle of 324 and a 72-degree sweep.
        float startAngle = start * 360.0f * (float)this.direction;
        // an end before the start wraps around past a full turn
        float sweepAngle = ((end >= start ? end : end + 1.0f) - start) * 360.0f * (float)this.direction;
        canvas.drawArc(new RectF(-this.radius, -this.radius, this.radius, this.radius), startAngle, sweepAngle, false, paint);
        // A full turn has no ends, so it gets no caps.
        if (this.capRadius > 0.0f && Math.abs(sweepAngle) < 360.0f) {
            paint.setStyle(Paint.Style.FILL);
            RectF rectF = new RectF(-this.capRadius, -this.capRadius, this.capRadius, this.capRadius);
            this.drawCap(canvas, paint, this.strokeWidth, this.capRadius, startAngle, true, rectF);
            this.drawCap(canvas, paint, this.strokeWidth, this.capRadius, startAngle + sweepAngle, false, rectF);
        }
    }

    @Override
    final void drawTrack(Canvas canvas, Paint paint) {
        int color = ((ProgressSpec)this.spec).color;
        int alpha = this.drawable.getAlpha();
        // Integer scaling of the colour's alpha by the drawable's: drawable alpha 255 leaves 128
        // at 128, and 0 hides the track.
        int trackColor = ColorAlphaUtils.withAlpha(color, Color.alpha(color) * alpha / 255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        paint.setStrokeWidth(this.strokeWidth);
        canvas.drawArc(new RectF(-this.radius, -this.radius, this.radius, this.radius), 0.0f, 360.0f, false, paint);
    }

    // draws a rounded cap at the given angle, facing backwards for the start cap
    private void drawCap(Canvas canvas, Paint paint, float thickness, float cornerRadius, float angle, boolean isStart, RectF capBounds) {
        float side = isStart ? -1.0f : 1.0f;
        canvas.save();
        canvas.rotate(angle);
        float halfThickness = thickness / 2.0f;
        // Fills the stroke between the rounded corners, extending cornerRadius along the ring on
        // the side set by side times direction.
        canvas.drawRect(this.radius - halfThickness + cornerRadius, Math.min(0.0f, (float)this.direction * (side * cornerRadius)), this.radius + halfThickness - cornerRadius, Math.max(0.0f, (side * cornerRadius) * (float)this.direction), paint);
        canvas.translate(this.radius - halfThickness + cornerRadius, 0.0f);
        // First wedge at the inner corner, then moving by thickness minus two corner radii reaches
        // the outer corner.
        canvas.drawArc(capBounds, 180.0f, -side * 90.0f * (float)this.direction, true, paint);
        canvas.translate(thickness - cornerRadius * 2.0f, 0.0f);
        canvas.drawArc(capBounds, 0.0f, side * 90.0f * (float)this.direction, true, paint);
        canvas.restore();
    }

    @Override
    public final int getIntrinsicWidth() {
        // The shift doubles the padding, one for each side.
        return ((ProgressSpec)this.spec).size + (((ProgressSpec)this.spec).padding << 1);
    }

    @Override
    public final int getIntrinsicHeight() {
        return ((ProgressSpec)this.spec).size + (((ProgressSpec)this.spec).padding << 1);
    }
}
