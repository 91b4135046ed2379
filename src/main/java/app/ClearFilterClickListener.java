package app;

import android.view.View;

/**
 * The "clear" label of a filter group: unchecks every choice of that group and redraws the list.
 */
public final class ClearFilterClickListener implements View.OnClickListener {
    private final FilterExpandableAdapter adapter;
    private final int groupPosition;

    public ClearFilterClickListener(FilterExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.selected.remove(groupPosition);
        adapter.notifyDataSetChanged();
    }
}
