// Stand-in for the BlurKit blur library (a RenderScript blur of a view; not served on Maven Central):
// blur(view) hands back the view as drawn, without blurring.
package o;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.RenderScript;
import android.view.View;

public final class BlurKit {

    public static BlurKit instance;

    public RenderScript renderScript;

    public Bitmap blur(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new IllegalArgumentException("The view has no size");
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
