/*
 * Holds the paints and path for drawing shadows, along with shared static color arrays and
 * matching position arrays of three and four entries.
 */
package o;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer
{
    public static final int[] ambientColors;
    public static final float[] ambientPositions;
    public static final int[] spotColors;
    public static final float[] spotPositions;
    public final Paint basePaint;
    public final Paint copyPaint;
    public final Path path;

    public Paint fillPaint;
    public final Paint colorPaint;
    public int shadowAlpha;
    public int shadowBlue;
    public int shadowRed;

    static {
        // Color arrays start as zeros; the spot positions repeat 0.0, so their first two entries
        // coincide.
        ambientColors = new int[3];
        spotColors = new int[4];
        ambientPositions = new float[] { 0.0f, 0.5f, 1.0f };
        spotPositions = new float[] { 0.0f, 0.0f, 0.5f, 1.0f };
    }
    
    public ShadowRenderer() {
        this.path = new Path();
        this.fillPaint = new Paint();
        this.colorPaint = new Paint();
        // Runs after colorPaint is allocated, because setShadowColor writes to it.
        this.setShadowColor(-16777216);
        // An ARGB color of 0 is fully transparent.
        this.fillPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; copyPaint is built from basePaint, so it starts with the
        // same flag and fill style.
        this.basePaint = new Paint(4);
        this.basePaint.setStyle(Paint.Style.FILL);
        this.copyPaint = new Paint(this.basePaint);
    }

    public final void setShadowColor(final int shadowColor) {
        this.shadowAlpha = ColorAlphaUtils.component(shadowColor, 68);
        this.shadowRed = ColorAlphaUtils.component(shadowColor, 20);
        this.shadowBlue = ColorAlphaUtils.component(shadowColor, 0);
        this.colorPaint.setColor(this.shadowAlpha);
    }
}
