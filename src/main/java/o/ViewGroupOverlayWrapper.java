/*
 * Adapts a ViewGroup's overlay to the OverlayHost interface, so views can be added to and removed
 * from it.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class ViewGroupOverlayWrapper implements OverlayHost {
    private final ViewGroupOverlay overlay;

    public ViewGroupOverlayWrapper(ViewGroup group) {
        // The overlay is looked up once, and every later add and remove goes to that same object.
        overlay = group.getOverlay();
    }

    @Override
    public void add(View view) {
        overlay.add(view);
    }

    @Override
    public void remove(View view) {
        overlay.remove(view);
    }

}
