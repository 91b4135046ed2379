package o;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.SessionConfig;

public final class SessionReleaser implements Runnable {
    private static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};
    public SessionConfig.write callback;
    public SessionConfig config;

    /**
     * Unwraps the wrapper chain until an Application is found. Returns null if the chain ends at a
     * context that is not a ContextWrapper.
     */
    public static Application getApplication(Context context) {
        Context context2 = context.getApplicationContext();
        // On API 30 and later, the attribution tag of the starting context is reapplied to each
        // context that is unwrapped, other than the Application itself.
        if (Build.VERSION.SDK_INT >= 30) {
            String attributionTag = AttributionHelper.tagOf(context);
            if (attributionTag != null && !(context2 instanceof Application)) {
                context2 = AttributionHelper.withTag(context2, attributionTag);
            }
        }
        while (context2 instanceof ContextWrapper) {
            if (context2 instanceof Application) {
                return (Application) context2;
            }
            ContextWrapper contextWrapper = (ContextWrapper) context2;
            context2 = contextWrapper.getBaseContext();
            // The tag of the wrapper just removed is moved onto its base context, unless that base
            // is the Application, so a tag set at any level carries down.
            if (Build.VERSION.SDK_INT >= 30) {
                String attributionTag2 = AttributionHelper.tagOf(contextWrapper);
                if (attributionTag2 != null && !(context2 instanceof Application)) {
                    context2 = AttributionHelper.withTag(context2, attributionTag2);
                }
            }
        }
        return null;
    }

    public SessionReleaser(SessionConfig.write write, SessionConfig sessionConfig) {
        this.callback = write;
        this.config = sessionConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Hands the stored callback and config to Camera2CameraImpl.read.
        Camera2CameraImpl.read(this.callback, this.config);
    }

    SessionReleaser() {
    }

    public static void setStateListAnimatorElevation(View view, float f) {
        view.getResources();
        StateListAnimator stateListAnimator = new StateListAnimator();
        // States are matched in the order they are added, and the first match wins. This more
        // specific enabled state must therefore come before the plain enabled state.
        stateListAnimator.addState(new int[]{android.R.attr.enabled, 2130969941, -2130969942}, ObjectAnimator.ofFloat(view, "elevation", 0.0f).setDuration(150L));
        stateListAnimator.addState(new int[]{android.R.attr.enabled}, ObjectAnimator.ofFloat(view, "elevation", f).setDuration(150L));
        // The empty state set matches everything else, including disabled. A zero duration drops
        // the elevation at once.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0.0f).setDuration(0L));
        view.setStateListAnimator(stateListAnimator);
    }

    public static void applyStateListAnimator(View view, AttributeSet attributeSet, int i, int i2) {
        Context context = view.getContext();
        int[] iArr = STATE_LIST_ANIMATOR_ATTRS;
        int[] textAppearanceIndices = new int[0];
        ((ThemeAttributes.ThemeCheck) null).checkTheme(context, attributeSet, i, i2);
        ((ThemeAttributes.ThemeCheck) null)
                .checkTextAppearance(context, attributeSet, iArr, i, i2, textAppearanceIndices);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, iArr, i, i2);
        try {
            // The view's current animator is replaced only when the attribute has a value.
            if (obtainStyledAttributes.hasValue(0)) {
                view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, obtainStyledAttributes.getResourceId(0, 0)));
            }
        } finally {
            // Recycled in finally so the array is returned even if inflating the animator throws.
            obtainStyledAttributes.recycle();
        }
    }

    public static class AttributionHelper {
        public static Context withTag(Context context, String str) {
            return context.createAttributionContext(str);
        }

        public static String tagOf(Context context) {
            return context.getAttributionTag();
        }
    }
}
