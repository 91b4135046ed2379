package o;

import android.content.Context;
import android.view.OrientationEventListener;

/** Holds the device orientation listener that the orientation-aware dialogs use. */
public final class LogEvent {
    private LogEvent() {
    }

    /** The device's orientation in degrees (OrientationEventListener's), handed to onOrientation. */
    public abstract static class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        public abstract void onOrientation(int orientation);

        @Override
        public void onOrientationChanged(int orientation) {
            onOrientation(orientation);
        }
    }
}
