/*
 * A span that scales text to three quarters and shifts its baseline, doing the same in both the
 * draw and the measure pass so layout matches rendering.
 */
package o;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class HalfSizeSpan extends MetricAffectingSpan
{
    // Shrinks the text and raises it above the baseline.
    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        // The size is reduced first, so ascent() reflects the smaller text. Ascent is negative, so
        // this adds to the shift: an ascent of -20 adds 10.
        textPaint.baselineShift -= (int)(textPaint.ascent() / 2.0f);
    }
    
    @Override
    public final void updateMeasureState(final TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        textPaint.baselineShift -= (int)(textPaint.ascent() / 2.0f);
    }
}
