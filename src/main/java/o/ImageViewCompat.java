package o;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

/**
 * Helper for accessing features in {@link ImageView}.
 */
public class ImageViewCompat {

    /**
     * Returns the tint applied to view, if any.
     */
    public static ColorStateList getImageTintList(ImageView view) {
        if (Build.VERSION.SDK_INT >= 21) {
            return Api21Impl.getImageTintList(view);
        } else if (view instanceof TintableImageView) {
            return ((TintableImageView) view).getSupportImageTintList();
        }
        return null;
    }

    /**
     * Sets the tint to be applied to view drawable.
     *
     * @param list Tint to apply, may be {@code null}.
     */
    public static void setImageTintList(ImageView view, ColorStateList list) {
        if (Build.VERSION.SDK_INT >= 21) {
            Api21Impl.setImageTintList(view, list);
            if (Build.VERSION.SDK_INT == 21) {
                // On API 21 the drawable state is refreshed and the drawable set again
                Drawable drawable = view.getDrawable();
                if (drawable != null && Api21Impl.getImageTintList(view) != null) {
                    if (drawable.isStateful()) {
                        drawable.setState(view.getDrawableState());
                    }
                    view.setImageDrawable(drawable);
                }
            }
        } else if (view instanceof TintableImageView) {
            ((TintableImageView) view).setSupportImageTintList(list);
        }
    }

    /**
     * Returns the blending mode used to apply the tint to the view's
     * drawable, if any.
     *
     * @return the blending mode used to apply the tint to the view's
     * drawable
     */
    public static PorterDuff.Mode getImageTintMode(ImageView view) {
        if (Build.VERSION.SDK_INT >= 21) {
            return Api21Impl.getImageTintMode(view);
        } else if (view instanceof TintableImageView) {
            return ((TintableImageView) view).getSupportImageTintMode();
        }
        return null;
    }

    /**
     * Specifies the blending mode used to apply the tint to view's
     * drawable.
     *
     * @param mode the blending mode used to apply the tint
     */
    public static void setImageTintMode(ImageView view, PorterDuff.Mode mode) {
        if (Build.VERSION.SDK_INT >= 21) {
            Api21Impl.setImageTintMode(view, mode);
            if (Build.VERSION.SDK_INT == 21) {
                // On API 21 the drawable state is refreshed and the drawable set again
                Drawable drawable = view.getDrawable();
                if (drawable != null && Api21Impl.getImageTintList(view) != null) {
                    if (drawable.isStateful()) {
                        drawable.setState(view.getDrawableState());
                    }
                    view.setImageDrawable(drawable);
                }
            }
        } else if (view instanceof TintableImageView) {
            ((TintableImageView) view).setSupportImageTintMode(mode);
        }
    }

    static class Api21Impl {
        static ColorStateList getImageTintList(ImageView imageView) {
            return imageView.getImageTintList();
        }

        static void setImageTintList(ImageView imageView, ColorStateList colorStateList) {
            imageView.setImageTintList(colorStateList);
        }

        static PorterDuff.Mode getImageTintMode(ImageView imageView) {
            return imageView.getImageTintMode();
        }

        static void setImageTintMode(ImageView imageView, PorterDuff.Mode mode) {
            imageView.setImageTintMode(mode);
        }
    }
}
