/*
 * Toggles a RedactionPanel between expanded and collapsed on each click, telling its optional
 * listener before either change.
 */
package o;

import android.view.View;

public final class RedactionButtonClickListener implements View.OnClickListener {
    private RedactionPanel panel;

    public RedactionButtonClickListener(RedactionPanel panel2) {
        this.panel = panel2;
    }

    @Override
    public final void onClick(View view) {
        if (!this.panel.expanded) {
            RedactionPanel.ExpansionListener expansionListener = this.panel.listener;
            if (expansionListener != null) {
                expansionListener.onRedactionButtonExpanding();
            }
            // Set before the 250 ms slide to translationX 0 starts, so a click during the
            // animation takes the collapse branch; PanelExpandedRunnable runs when the slide ends.
            this.panel.expanded = true;
            this.panel.contentView.animate().setDuration(250).translationX(0.0f).withStartAction(null).withEndAction(new PanelExpandedRunnable(this.panel));
            return;
        }
        RedactionPanel.ExpansionListener expansionListener2 = this.panel.listener;
        if (expansionListener2 != null) {
            expansionListener2.onRedactionButtonCollapsing();
        }
        this.panel.collapse(true);
    }
}
