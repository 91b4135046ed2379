/*
 * Manages an ImageView's drawable and its tint: it loads the source drawable and tint attributes
 * from XML, swaps images by resource id, and reapplies tint whenever the image or tint changes.
 * Tint set through this class's setters is kept in imageTint. applySupportImageTint first tries
 * the tint ImageViewCompat reports for the view, then falls back to imageTint and then
 * internalTint. tmpInfo is a reused scratch holder for that first path. The drawable level can be
 * saved and later reapplied to whatever drawable the view then holds.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageHelper {
    private TintInfo internalTint;
    /**
     * Scratch holder reused by applyFrameworkTint so no object is allocated per call; its contents
     * are reset each time.
     */
    private TintInfo tmpInfo;
    private TintInfo imageTint;
    /**
     * Level captured by saveLevel; stays 0 until saveLevel is first called.
     */
    private int level = 0;
    private final ImageView view;

    public ImageHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // The typed array obtained here is recycled in the finally block, so every read from it
        // must happen inside the try.
        TintInfo.StyledAttributes tintInfo = new TintInfo.StyledAttributes(this.view.getContext(), this.view.getContext().obtainStyledAttributes(attrs, TintInfo.Attrs.IMAGE_VIEW_ATTRS, defStyleAttr, 0));
        AttributeLoader.saveAttributeData(this.view, this.view.getContext(), TintInfo.Attrs.IMAGE_VIEW_ATTRS, attrs, tintInfo.typedArray, defStyleAttr, 0);
        try {
            Drawable imageDrawable = this.view.getDrawable();
            // The src attribute is only consulted when the view has no drawable yet; a resource id
            // of -1 means the attribute is absent.
            if (imageDrawable == null) {
                int resourceId = tintInfo.typedArray.getResourceId(TintInfo.Attrs.SRC, -1);
                if (resourceId != -1) {
                    imageDrawable = AppResources.loadDrawable(this.view.getContext(), resourceId);
                    if (imageDrawable != null) {
                        this.view.setImageDrawable(imageDrawable);
                    }
                }
            }
            if (imageDrawable != null) {
                DrawableUtils.fixDrawable(imageDrawable);
            }
            if (tintInfo.typedArray.hasValue(TintInfo.Attrs.TINT)) {
                ImageViewCompat.setImageTintList(this.view, tintInfo.getColorStateList(2));
            }
            if (tintInfo.typedArray.hasValue(TintInfo.Attrs.TINT_MODE)) {
                ImageViewCompat.setImageTintMode(this.view, DrawableUtils.parseTintMode(tintInfo.typedArray.getInt(3, -1), null));
            }
        } finally {
            tintInfo.typedArray.recycle();
        }
    }

    public void setImageResource(int resId) {
        // With 0 the view is cleared, and the tint pass below then finds no drawable and does
        // nothing.
        if (resId != 0) {
            Drawable loadDrawable = AppResources.loadDrawable(this.view.getContext(), resId);
            if (loadDrawable != null) {
                DrawableUtils.fixDrawable(loadDrawable);
            }
            this.view.setImageDrawable(loadDrawable);
        } else {
            this.view.setImageDrawable(null);
        }
        applySupportImageTint();
    }

    boolean hasOverlappingRendering() {
        Drawable background = this.view.getBackground();
        // Returns false only on API 21 and above when the background is a RippleDrawable; older
        // APIs always report true.
        return Build.VERSION.SDK_INT < 21 || !(background instanceof RippleDrawable);
    }

    void setImageTintList(ColorStateList tint) {
        if (this.imageTint == null) {
            this.imageTint = new TintInfo();
        }
        this.imageTint.tintList = tint;
        // The flag is set even for a null list, so an explicit null still counts as a chosen tint,
        // while the getter returns null both for that case and for a tint never set.
        this.imageTint.hasTintList = true;
        applySupportImageTint();
    }

    ColorStateList getImageTintList() {
        return this.imageTint != null ? this.imageTint.tintList : null;
    }

    void setImageTintMode(PorterDuff.Mode tintMode) {
        if (this.imageTint == null) {
            this.imageTint = new TintInfo();
        }
        this.imageTint.tintMode = tintMode;
        this.imageTint.hasTintMode = true;
        applySupportImageTint();
    }

    PorterDuff.Mode getImageTintMode() {
        return this.imageTint != null ? this.imageTint.tintMode : null;
    }

    void applySupportImageTint() {
        Drawable drawable = this.view.getDrawable();
        if (drawable != null) {
            DrawableUtils.fixDrawable(drawable);
        }
        if (drawable != null) {
            // If the framework path tinted the drawable, the stored tints are skipped; otherwise
            // imageTint takes priority over internalTint.
            if (shouldUseFrameworkTint() && applyFrameworkTint(drawable)) {
                return;
            }
            if (this.imageTint != null) {
                DrawableTintHelper.tintDrawable(drawable, this.imageTint, this.view.getDrawableState());
            } else if (this.internalTint != null) {
                DrawableTintHelper.tintDrawable(drawable, this.internalTint, this.view.getDrawableState());
            }
        }
    }

    private boolean shouldUseFrameworkTint() {
        // Above 21 the result depends on internalTint being set, exactly 21 always gives true, and
        // below 21 always gives false; for example, API 23 with no internalTint gives false.
        return Build.VERSION.SDK_INT > 21 ? this.internalTint != null : Build.VERSION.SDK_INT == 21;
    }

    // Tints the drawable with the view's own tint list and mode, if either is set.
    private boolean applyFrameworkTint(Drawable drawable) {
        if (this.tmpInfo == null) {
            this.tmpInfo = new TintInfo();
        }
        TintInfo tintInfo = this.tmpInfo;
        // Reset first so values from an earlier call cannot leak into this one.
        tintInfo.tintList = null;
        tintInfo.hasTintList = false;
        tintInfo.tintMode = null;
        tintInfo.hasTintMode = false;
        ColorStateList tintList = ImageViewCompat.getImageTintList(this.view);
        if (tintList != null) {
            tintInfo.hasTintList = true;
            tintInfo.tintList = tintList;
        }
        PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(this.view);
        if (tintMode != null) {
            tintInfo.hasTintMode = true;
            tintInfo.tintMode = tintMode;
        }
        // Returning false lets applySupportImageTint fall back to the stored tints.
        if (!tintInfo.hasTintList && !tintInfo.hasTintMode) {
            return false;
        }
        DrawableTintHelper.tintDrawable(drawable, tintInfo, this.view.getDrawableState());
        return true;
    }

    void saveLevel(Drawable drawable) {
        this.level = drawable.getLevel();
    }

    void restoreLevel() {
        // Applies to the drawable the view holds now, which may differ from the one passed to
        // saveLevel.
        if (this.view.getDrawable() != null) {
            this.view.getDrawable().setLevel(this.level);
        }
    }
}
