package o;

import android.view.View;

public final class GridClickListener implements View.OnClickListener {
    private GridHost host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is ignored. host.gridListener must be non-null.
        this.host.gridListener.onGridClicked();
    }

    public GridClickListener(GridHost host) {
        this.host = host;
    }
}
