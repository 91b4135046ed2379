package app;

import android.text.TextPaint;

/**
 * Applies a text style to a paint before it draws or measures.
 */
public interface TextPaintStyle {
    void applyTo(TextPaint textPaint);
}
