/*
 * Forwards every click on a view to ScrollController's static onScrollClicked, passing the
 * controller given at construction.
 */
package o;

import android.view.View;

public final class ScrollClickListener implements View.OnClickListener {
    private ScrollController scroll;

    public ScrollClickListener(ScrollController scroll) {
        this.scroll = scroll;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScrollController.onScrollClicked(this.scroll);
    }
}
