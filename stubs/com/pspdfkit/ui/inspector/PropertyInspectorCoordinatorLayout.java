// Stand-in for PSPDFKit's PropertyInspectorCoordinatorLayout (PSPDFKit is not served by any registry): the layout
// that holds the annotation property inspectors.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.widget.FrameLayout;

public class PropertyInspectorCoordinatorLayout extends FrameLayout {
    public PropertyInspectorCoordinatorLayout(Context context) {
        super(context);
    }
}
