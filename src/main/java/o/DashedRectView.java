/*
 * Draws a white, 5dp-wide dashed square outline whose side and dash pattern come from the canvas
 * height at the first draw. Sending any message to handler resets the paint to white and requests
 * a redraw.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class DashedRectView extends View {
    public Handler handler;
    public Paint dashPaint;
    private boolean dashEffectApplied;

    public DashedRectView(Context context) {
        super(context);
        this.initPaint();
    }

    public DashedRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public DashedRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint();
    }

    private void initPaint() {
        Paint dashPaint1 = new Paint();
        dashPaint1.setStyle(Paint.Style.STROKE);
        dashPaint1.setStrokeWidth(DeviceUtils.dpToPx(5.0F));
        dashPaint1.setColor(-1);
        this.dashPaint = dashPaint1;
        DashedRectView view = this;
        // Handler() binds to the looper of the thread running the constructor, so messages are
        // handled on that thread.
        this.handler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                Paint paint = view.dashPaint;
                if (paint != null) {
                    paint.setColor(-1);
                }
                view.invalidate();
            }

        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // The pattern is built once, and later height changes alter neither it nor lastHeight. At
        // height 400 the intervals are 100 on, then 200 off and 200 on alternating, 1500 per
        // cycle.
        if (!this.dashEffectApplied) {
            int height = canvas.getHeight();
            lastHeight = height;
            Paint dashPaint = this.dashPaint;
            int quarter = height / 4;
            int maxXIndent = quarter << 1;
            dashPaint.setPathEffect(new DashPathEffect(new float[]{
                    (float) quarter, (float) (height - maxXIndent),
                    (float) maxXIndent, (float) (height - maxXIndent),
                    (float) maxXIndent, (float) (height - maxXIndent),
                    (float) maxXIndent, (float) (height - maxXIndent)
            }, 0.0F));
            this.dashEffectApplied = true;
        }
        // The square is lastHeight on each side from the top-left, so its width follows the
        // height, not the view width.
        canvas.drawRect(0.0F, 0.0F, (float) lastHeight, (float) lastHeight, this.dashPaint);
    }

    /**
     * Per instance; the height from which this instance built its pattern sets the size of its
     * square.
     */
    private int lastHeight;
}
