// Stand-in for PSPDFKit's obfuscated internal ne (PSPDFKit is not served by any registry): a drawable previewing a line with its ends.
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.LineEndType;

public class ne extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Object style;
    public final LineEndType start;
    public final LineEndType end;

    public ne(Context context, int color, float width, Object style, LineEndType start, LineEndType end) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        this.style = style;
        this.start = start;
        this.end = end;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float y = b.exactCenterY();
        canvas.drawLine(b.left, y, b.right, y, paint);
        float r = paint.getStrokeWidth() * 2;
        if (start != null && start != LineEndType.NONE) {
            canvas.drawCircle(b.left + r, y, r, paint);
        }
        if (end != null && end != LineEndType.NONE) {
            canvas.drawCircle(b.right - r, y, r, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
