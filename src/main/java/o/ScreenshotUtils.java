package o;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the activity's window into a bitmap, scaled down by the given factors.
 */
public final class ScreenshotUtils {
    private ScreenshotUtils() {
    }

    /**
     * Returns null when the window has no size yet or the bitmap cannot be made. With wholeWindow
     * false only the content view is drawn.
     */
    public static Bitmap takeScreenshot(Activity activity, int scaleX, int scaleY, boolean wholeWindow) {
        View view = activity.getWindow().getDecorView();
        if (!wholeWindow) {
            view = view.findViewById(android.R.id.content);
        }
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        int width = Math.max(1, view.getWidth() / scaleX);
        int height = Math.max(1, view.getHeight() / scaleY);
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / scaleX, 1f / scaleY);
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
