/*
 * When filtering completes, passes the search to handleFilterComplete; the result count from the
 * filter is not forwarded.
 */
package app;

import android.widget.Filter;

public final class SearchParticipantsFilterListener implements Filter.FilterListener
{
    private SearchParticipants search;
    
    public SearchParticipantsFilterListener(final SearchParticipants search) {
        this.search = search;
    }
    
    @Override
    public final void onFilterComplete(final int count) {
        SearchParticipantsLambda.handleFilterComplete(this.search);
    }
}
