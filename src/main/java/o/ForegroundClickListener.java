/*
 * Forwards clicks on a view to the shared ForegroundPanel callbacks, passing the panel this
 * listener was created for.
 */
package o;

import android.view.View;

public final class ForegroundClickListener implements View.OnClickListener {
    private ForegroundPanel owner;

    public ForegroundClickListener(ForegroundPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void onClick(View view) {
        ForegroundPanel.callbacks.onPanelClicked(this.owner);
    }
}
