/*
 * Shrinks text to three quarters of its size and raises it by half the ascent, both when drawing
 * and when measuring.
 */
package o;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class ScriptSpan extends MetricAffectingSpan
{
    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        // ascent() is negative and read after the size change, so adding half of it moves the
        // baseline up; an ascent of -20 adds -10.
        textPaint.baselineShift += (int)(textPaint.ascent() / 2.0f);
    }

    @Override
    public final void updateMeasureState(final TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        textPaint.baselineShift += (int)(textPaint.ascent() / 2.0f);
    }
}
