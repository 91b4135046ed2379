/*
 * Sets a view's transition visibility, deferring to the base class on API 28 and otherwise calling
 * the View method directly until it proves missing.
 */
package app;

import android.os.Build;
import android.view.View;

class TransitionVisibilityViewUtils extends ViewUtilsBase
{
    /**
     * Static, so one NoSuchMethodError turns later calls into no-ops for every instance.
     */
    private static boolean transitionVisibilityAvailable;
    
    static {
        TransitionVisibilityViewUtils.transitionVisibilityAvailable = true;
    }
    
    @Override
    public void setTransitionVisibility(final View view, final int transitionVisibility) {
        // Exactly API level 28, not 28 and above.
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, transitionVisibility);
        }
        else if (TransitionVisibilityViewUtils.transitionVisibilityAvailable) {
            try {
                view.setTransitionVisibility(transitionVisibility);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                // Not available on this device; stop trying.
                TransitionVisibilityViewUtils.transitionVisibilityAvailable = false;
            }
        }
    }
}
