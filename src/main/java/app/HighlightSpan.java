/*
 * Styles a span of text from a shared TextPaintStyle for both measuring and drawing, and adds a
 * tinted background when it is drawn.
 */
package app;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class HighlightSpan extends MetricAffectingSpan {
  private final TextPaintStyle monitor;

  public HighlightSpan(TextPaintStyle monitor) {
    super();
    this.monitor = monitor;
  }

  @Override public final void updateDrawState(TextPaint textPaint) {
    // This runs first so that the background below takes its color from the style's text color.
    monitor.applyTo(textPaint);
    // Background uses the text color at low alpha.
    textPaint.bgColor = textPaint.getColor() & 0xffffff | 0x19000000;
  }

  @Override public final void updateMeasureState(TextPaint textPaint) {
    monitor.applyTo(textPaint);
  }
}
