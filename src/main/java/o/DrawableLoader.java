/*
 * The shared instance and both static methods give the same result, each by handing the id and
 * context to AppCompatResources.getDrawable.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads drawables by resource id, vector and themed drawables included, through AppCompat.
 */
public final class DrawableLoader {
    /**
     * Created when the class loads; it holds no state, so one instance serves every caller.
     */
    private static final DrawableLoader INSTANCE = new DrawableLoader();

    private DrawableLoader() {
    }

    public static DrawableLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The drawable comes from the context passed in, so that context's theme decides any themed
     * values.
     */
    public Drawable getDrawable(Context context, int resourceId) {
        return AppCompatResources.getDrawable(context, resourceId);
    }

    public static Drawable load(Context context, int resourceId) {
        return AppCompatResources.getDrawable(context, resourceId);
    }

    public static Drawable loadDrawable(Context context, int resourceId) {
        return AppCompatResources.getDrawable(context, resourceId);
    }
}
