package o;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import android.app.Activity;

public final class TouchGestureTracker {

    /**
     * Listens for multi-finger tap gestures on the activity's window and reports them to the given
     * tracker.
     */
    public TouchGestureTracker(final MixpanelAPI scale, final Activity activity) {
        // Replaces any touch listener already set on the decor view.
        activity.getWindow().getDecorView().setOnTouchListener(new TapGestureListener(scale));
    }

    public TouchGestureTracker() {}
}
