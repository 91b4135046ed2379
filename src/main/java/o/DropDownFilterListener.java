package o;

import android.widget.Filter;

/** Opens a recipient field's suggestions once their filtering is complete. */
public final class DropDownFilterListener implements Filter.FilterListener {
    private final RecipientPicker picker;

    public DropDownFilterListener(RecipientPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onFilterComplete(int count) {
        SuggestionsRefresh.showDropDown(picker);
    }
}
