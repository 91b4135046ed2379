// Stand-in for PSPDFKit's obfuscated internal dq (PSPDFKit is not served by any registry): the undo/redo icon: two icons, each drawn
// full or faded by whether its action is available.
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class dq extends Drawable {
    private final Drawable undo;
    private final Drawable redo;
    private boolean undoAvailable;
    private boolean redoAvailable;

    public dq(Context context, boolean undoAvailable, boolean redoAvailable, int undoIconRes, int redoIconRes) {
        this.undo = ContextCompat.getDrawable(context, undoIconRes);
        this.redo = ContextCompat.getDrawable(context, redoIconRes);
        this.undoAvailable = undoAvailable;
        this.redoAvailable = redoAvailable;
    }

    public void b(boolean available) {
        undoAvailable = available;
        invalidateSelf();
    }

    public void a(boolean available) {
        redoAvailable = available;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int mid = b.centerX();
        if (undo != null) {
            undo.setBounds(b.left, b.top, mid, b.bottom);
            undo.setAlpha(undoAvailable ? 255 : 97);
            undo.draw(canvas);
        }
        if (redo != null) {
            redo.setBounds(mid, b.top, b.right, b.bottom);
            redo.setAlpha(redoAvailable ? 255 : 97);
            redo.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
