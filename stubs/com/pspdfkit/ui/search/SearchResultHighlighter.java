// Stand-in for PSPDFKit's SearchResultHighlighter (PSPDFKit is not served by any registry): the search results to
// mark on the pages, and the selected one.
package com.pspdfkit.ui.search;

import android.content.Context;

import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchResultHighlighter implements PdfDrawableProvider {
    private final List<SearchResult> results = new ArrayList<>();
    private SearchResult selected;

    public SearchResultHighlighter(Context context) {
    }

    public void addSearchResults(List<SearchResult> searchResults) {
        results.addAll(searchResults);
    }

    public void setSelectedSearchResult(SearchResult result) {
        selected = result;
    }

    public void clearSearchResults() {
        results.clear();
        selected = null;
    }

    public List<SearchResult> getSearchResults() {
        return results;
    }

    public SearchResult getSelectedSearchResult() {
        return selected;
    }
}
