package o;

import android.graphics.Rect;

public interface RectListenerSource {

    /**
     * Receives the Rect given to the listener registered through setOnFitSystemWindowsListener.
     */
    public interface RectListener {
        void onRect(Rect rect);
    }

    void setOnFitSystemWindowsListener(RectListener rectListener);
}
