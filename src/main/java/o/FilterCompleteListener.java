package o;

import android.widget.Filter;

public final class FilterCompleteListener implements Filter.FilterListener {
    private FilterCallback callback;


    public FilterCompleteListener(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFilterComplete(int count) {
        FilterCallbacks.notifyFilterComplete(this.callback);
    }
}
