package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

/**
 * Forwards a click on an event row to its adapter along with the row's data and the clicked view.
 */
public final class RowClickListener implements View.OnClickListener {
    private EventListAdapter handler;

    private int position;

    private EventRowInfo info;

    public RowClickListener(EventListAdapter eventWallCardHandler, int position1, EventRowInfo info1) {
        // Stores the adapter, row position and row data given at construction.
        handler = eventWallCardHandler;
        position = position1;
        info = info1;
    }

    @Override
    public final void onClick(View view) {
        // Only the row data and the clicked view reach the adapter.
        handler.onItemClicked(info, view);
    }
}
