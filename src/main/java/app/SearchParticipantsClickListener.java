/*
 * On click, hands the search and the text fixed at construction to SearchParticipants.handleClick;
 * the clicked view itself is not passed on.
 */
package app;

import android.view.View;

public final class SearchParticipantsClickListener implements View.OnClickListener
{
    private SearchParticipants search;
    private String text;
    
    public SearchParticipantsClickListener(final SearchParticipants search, final String text) {
        this.search = search;
        this.text = text;
    }
    
    @Override
    public final void onClick(final View view) {
        SearchParticipants.handleClick(this.search, this.text);
    }
}
