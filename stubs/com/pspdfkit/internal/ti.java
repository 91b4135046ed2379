// Stand-in for PSPDFKit's obfuscated internal ti (PSPDFKit is not served by any registry): renders a page as an Rx Single of a Bitmap,
// drawn by internal.ld (colours inverted where the settings say so).
package com.pspdfkit.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import io.reactivex.Single;

public final class ti {
    private ti() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(la options) {
        return (T) Single.fromCallable(() -> render(options));
    }

    static Bitmap render(la options) {
        Bitmap bitmap = options.document.renderPage(options.pageIndex, options.width, options.height);
        if (options.settings != null && options.settings.invertColors) {
            Bitmap inverted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})));
            new Canvas(inverted).drawBitmap(bitmap, 0, 0, paint);
            return inverted;
        }
        return bitmap;
    }
}
