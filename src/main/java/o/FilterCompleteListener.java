package o;

import android.widget.Filter;

import com.prirero.android.fragments.conversation.NewMessageNavFragment;
import com.prirero.android.fragments.conversation.NewMessageNavFragment$performSearchOnServer$1;

public final class FilterCompleteListener implements Filter.FilterListener {
    private FilterCallback callback;
    private NewMessageNavFragment fragment;


    public FilterCompleteListener(FilterCallback callback) {
        this.callback = callback;
    }

    public FilterCompleteListener(NewMessageNavFragment newMessageNavFragment) {
        fragment = newMessageNavFragment;
    }

    /**
     * Ignores the filtered item count; with a fragment it always hands completion to
     * handleFilterComplete for the fragment, zero results included.
     */
    @Override
    public final void onFilterComplete(int count) {
        if (fragment != null) {
            NewMessageNavFragment$performSearchOnServer$1.handleFilterComplete(fragment);
            return;
        }
        FilterCallbacks.notifyFilterComplete(this.callback);
    }
}
