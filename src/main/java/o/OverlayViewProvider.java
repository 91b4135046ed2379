/*
 * Abstract base for supplying overlay views, which subclasses return from getViews.
 */
package o;

import android.view.View;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayViewProvider implements OverlayViewSource {
    public final List<Object> items = new ArrayList();

    protected OverlayViewProvider() {
        // Creating any subclass throws InvalidPSPDFKitLicenseException unless this static check
        // returns true.
        if (!uf.j().a()) {
            throw new InvalidPSPDFKitLicenseException("Using the OverlayViewProvider requires the annotations component.");
        }
    }

    public abstract List<View> getViews();
}
