/*
 * Click handler that turns any click into a grid click on the toolbar's listener.
 */
package o;

import android.view.View;

import common.PdfToolbar;

public final class GridClickListener implements View.OnClickListener {
    private PdfToolbar host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is ignored.
        this.host.listener.onGridClicked();
    }

    /**
     * The toolbar's listener must be set before a click arrives, since onClick calls it without a
     * null check.
     */
    public GridClickListener(PdfToolbar host) {
        this.host = host;
    }
}
