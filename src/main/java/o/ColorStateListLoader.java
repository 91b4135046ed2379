package o;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads color state lists by resource id through AppCompat.
 */
public final class ColorStateListLoader {
    private ColorStateListLoader() {
    }

    public static ColorStateList load(Context context, int resourceId) {
        return AppCompatResources.getColorStateList(context, resourceId);
    }
}
