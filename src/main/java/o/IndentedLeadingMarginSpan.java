/*
 * Leading-margin span that draws a text label beside the first line of the paragraph it starts.
 * The margin is the larger of markerWidth and the monitor's IconCompatParcelizer value.
 * markerWidth stays 0 until measureSpans or a draw sets it, so measureSpans should run on the text
 * before layout when labels are wider than that minimum.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

public class IndentedLeadingMarginSpan implements LeadingMarginSpan  {

    private final DatadogRumMonitor monitor;
    private final Paint paint = DatadogRumMonitor$$ExternalSyntheticLambda0.RemoteActionCompatParcelizer();
    private final String label;
    /**
     * Label width when it exceeds the minimum indent, otherwise 0, so getLeadingMargin falls back
     * to the minimum.
     */
    private int markerWidth;

    public static void measureSpans(TextView textView, CharSequence text) {
        if (!(text instanceof Spanned)) return;
        Spanned spanned = (Spanned) text;
        IndentedLeadingMarginSpan[] spans
                = spanned.getSpans(0, text.length(), IndentedLeadingMarginSpan.class);
        if (spans == null) return;
        Paint paint = textView.getPaint();
        for (IndentedLeadingMarginSpan span : spans) {
            // Adding 0.5 before the int cast rounds to the nearest pixel, so 12.6 becomes 13.
            span.markerWidth = (int) (paint.measureText(span.label) + 0.5F);
        }
    }

    public IndentedLeadingMarginSpan(DatadogRumMonitor monitor, String label) {
        this.monitor = monitor;
        this.label = label;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return Math.max(markerWidth, monitor.IconCompatParcelizer);
    }

    @Override
    public void drawLeadingMargin(
        Canvas c, Paint p, int x, int dir,
        int top, int baseline, int bottom,
        CharSequence text, int start, int end,
        boolean first, Layout layout
    ) {
        // Draws only on the first line, and only for the line where this span begins.
        if(!first) return;
        if(!(text instanceof Spanned)
                || ((Spanned)text).getSpanStart(this) != start) return;

        Paint paint = this.paint;
        // Copies the text paint so that stroke changes do not alter the caller's paint.
        paint.set(p);

        int color = paint.getColor();
        paint.setColor(color);

        int strokeWidth = monitor.RemoteActionCompatParcelizer;
        // A stroke width of 0 from the monitor leaves the copied stroke width unchanged.
        if(strokeWidth != 0)  paint.setStrokeWidth(strokeWidth);

        final int labelWidth = (int) (paint.measureText(label) + 0.5F);

        final int minIndent = monitor.IconCompatParcelizer;
        final int textMargin ;

        // A label wider than the minimum widens the margin to fit it; otherwise the minimum is
        // used.
        if(labelWidth > minIndent) {
            markerWidth = labelWidth;
            textMargin = labelWidth;

        } else {
            markerWidth = 0;
            textMargin = minIndent;
        }

        final int labelOffset;
        // With a margin of 40 and a label of 30, dir 1 at x 0 draws at 10, and dir -1 at x 300
        // draws at 270.
        if (dir > 0) {
            labelOffset = x + (textMargin * dir) - labelWidth;
        } else {
            labelOffset = x + (dir * textMargin) + (textMargin - labelWidth);
        }
        c.drawText(label, labelOffset, baseline, paint);
    }
}
