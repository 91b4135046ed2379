/*
 * Static helpers that pass resource lookups on: drawables go to the shared DrawableLoader instance
 * and colour state lists go to ColorStateListLoader.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class ContextResources {
   public static Drawable getDrawable(Context context, int resourceId) {
      return DrawableLoader.getInstance().getDrawable(context, resourceId);
   }

   public static ColorStateList getColorStateList(Context context, int resourceId) {
      return ColorStateListLoader.load(context, resourceId);
   }
}
