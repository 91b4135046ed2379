package o;

import android.view.View;

class AlphaCompatImpl extends ViewAlphaHelper {
    // Cleared once the transition alpha methods turn out to be missing; plain alpha is used from then on.
    private static boolean transitionAlphaSupported = true;

    @Override // o.ViewAlphaHelper
    public float getTransitionAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError unused) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    @Override // o.ViewAlphaHelper
    public void setTransitionAlpha(View view, float f) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(f);
                return;
            } catch (NoSuchMethodError unused) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(f);
    }

    @Override // o.ViewAlphaHelper
    public void saveAlpha(View view) {
    }

    @Override // o.ViewAlphaHelper
    public void clearAlpha(View view) {
    }
}
