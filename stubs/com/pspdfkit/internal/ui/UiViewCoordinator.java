// Stand-in for PSPDFKit's internal UiViewCoordinator (PSPDFKit is not served by any registry): the
// viewer's coordinated views and its toolbar layout.
package com.pspdfkit.internal.ui;

import com.pspdfkit.internal.ViewCoordinator;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public class UiViewCoordinator {
    /** The views enabled and disabled together (a ViewCoordinator). */
    public final Object views;
    public final ToolbarCoordinatorLayout toolbarCoordinatorLayout;

    public UiViewCoordinator(ViewCoordinator views, ToolbarCoordinatorLayout toolbarCoordinatorLayout) {
        this.views = views;
        this.toolbarCoordinatorLayout = toolbarCoordinatorLayout;
    }
}
