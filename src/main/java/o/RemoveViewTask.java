/*
 * Removes an overlay view from its recorded parent when run, and does nothing when that parent is
 * null.
 */
package o;

import android.view.ViewGroup;

public final class RemoveViewTask implements Runnable {

    private OverlayView view;

    public final void run() {
        final OverlayView view = this.view;
        final ViewGroup parent = view.parent;
        if (null != parent) {
            parent.removeView(view);
        }
    }

    public RemoveViewTask(OverlayView view) {
        this.view = view;
    }
}
