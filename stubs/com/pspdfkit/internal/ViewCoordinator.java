// Stand-in for PSPDFKit's internal ViewCoordinator (PSPDFKit is not served by any registry): the
// views of the viewer that are enabled or disabled together.
package com.pspdfkit.internal;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewCoordinator {
    public final List<View> views = new ArrayList<>();

    public void setEnabled(boolean enabled) {
        for (View v : views) {
            v.setEnabled(enabled);
        }
    }
}
