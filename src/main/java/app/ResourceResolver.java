/*
 * Looks up plain, formatted and plural Android string resources for a given Context.
 */
package app;

import android.content.Context;

public interface ResourceResolver {
    String getQuantityString(Context context, int resId, int quantity, Object... formatArgs);

    String getString(Context context, int resId);

    String getString(Context context, int resId, Object... formatArgs);
}
