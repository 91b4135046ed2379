/*
 * Base for drawing a scroller, holding a draw state and an optional listener; subclasses supply
 * its height, measuring, and drawing of the track, label and marker.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;

abstract class ScrollerInternal<S extends DrawState> {

    S state;

    protected Listener listener;

    protected final void setListener(Listener listener) {
        this.listener = listener;
    }

    public ScrollerInternal(S state) {
        this.state = state;
    }

    abstract int height();

    abstract int measure();

    abstract void drawTrack(Canvas canvas, Paint paint);

    abstract void drawLabel(Canvas canvas, Paint paint, float rawOffset, float sliceHeight, int pixelOffset);

    abstract void drawMarker(Canvas canvas, float measuredOffset);
}
