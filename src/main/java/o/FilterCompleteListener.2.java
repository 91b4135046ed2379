package o;

import android.widget.Filter;

import com.prirero.android.fragments.conversation.NewMessageNavFragment;
import com.prirero.android.fragments.conversation.NewMessageNavFragment$performSearchOnServer$1;

/**
 * Ignores the filtered item count and always hands completion to handleFilterComplete for the
 * fragment, zero results included.
 */
public final class FilterCompleteListener implements Filter.FilterListener {
    private NewMessageNavFragment fragment;

    public FilterCompleteListener(NewMessageNavFragment newMessageNavFragment) {
        fragment = newMessageNavFragment;
    }

    @Override
    public void onFilterComplete(int i) {
        NewMessageNavFragment$performSearchOnServer$1.handleFilterComplete(fragment);
    }
}
