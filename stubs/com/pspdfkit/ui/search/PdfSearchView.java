// Stand-in for PSPDFKit's PdfSearchView listener (PSPDFKit is not served by any registry): told of a search's
// results, of the result the user picks, and of the search being cleared.
package com.pspdfkit.ui.search;

import com.pspdfkit.document.search.SearchResult;

import java.util.List;

public interface PdfSearchView {
    interface Listener {
        void onMoreSearchResults(List<SearchResult> results);

        void onSearchCleared();

        void onSearchResultSelected(SearchResult result);
    }
}
