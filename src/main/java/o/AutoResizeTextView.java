/*
 * A TextView capped at four lines that starts at 18sp. While its fourth line is ellipsized, it
 * shrinks the text by 2 px per measure pass, stopping once the size is no longer above its
 * starting size divided by 1.3.
 */
package o;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

@Deprecated
public class AutoResizeTextView extends TextView
{
    private float minTextSize;

    public AutoResizeTextView(final Context context) {
        super(context);
        this.setMaxLines(4);
        this.setTextSize(2, 18.0f);
        // The floor is in pixels, because getTextSize returns px; for example, 18sp at a density
        // scale of 2 is 36 px, giving a floor of about 27.7 px.
        this.minTextSize = this.getTextSize() / 1.3f;
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setMaxLines(4);
        this.setTextSize(2, 18.0f);
        this.minTextSize = this.getTextSize() / 1.3f;
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.setMaxLines(4);
        this.setTextSize(2, 18.0f);
        this.minTextSize = this.getTextSize() / 1.3f;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Layout layout = this.getLayout();
        if (layout != null) {
            final int lineCount = layout.getLineCount();
            // Only exactly four laid-out lines are checked, matching setMaxLines(4), and index 3
            // is that last line.
            if (lineCount == 4) {
                final int max = lineCount - 1;
                if (layout.getEllipsisCount(max) > 0 && this.getTextSize() > this.minTextSize) {
                    this.setTextSize(0, this.getTextSize() - 2.0f);
                    // Measuring again re-enters onMeasure, so one layout pass can shrink several
                    // steps until the text fits or the floor is passed.
                    this.measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }
}
