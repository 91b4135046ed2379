// Stand-in for PSPDFKit's obfuscated internal am (PSPDFKit is not served by any registry): a thumbnail placeholder: a page-coloured
// rectangle with its border (selected or not), rounded on the outer edges of a page pair.
package com.pspdfkit.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class am extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border;
    private final int width;
    private final int height;
    private final float radius;

    public am(int color, int width, int height, Paint border, Paint selectedBorder, float radius,
            boolean selected, boolean alignedStart, boolean alignedEnd) {
        fill.setColor(color);
        this.border = selected ? selectedBorder : border;
        this.width = width;
        this.height = height;
        this.radius = radius;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        canvas.drawRoundRect(r, radius, radius, fill);
        if (border != null) {
            canvas.drawRoundRect(r, radius, radius, border);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
