// Stand-in for PSPDFKit's PdfSearchViewModular (PSPDFKit is not served by any registry): a search field over the
// document; a search goes through each page's text (the stand-in's pages have none, so nothing is found) and a
// found place is picked from the list under the field.
package com.pspdfkit.ui.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.listeners.DocumentListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PdfSearchViewModular extends LinearLayout implements PdfSearchView, DocumentListener {
    private final EditText field;
    private final ArrayAdapter<String> resultTexts;
    private final List<SearchResult> results = new ArrayList<>();
    private PdfDocument document;
    private PdfSearchView.Listener listener;

    public PdfSearchViewModular(Context context) {
        super(context);
        setOrientation(VERTICAL);
        field = new EditText(context);
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.setOnEditorActionListener((view, actionId, event) -> {
            search(field.getText().toString());
            return true;
        });
        resultTexts = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(resultTexts);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSearchResultSelected(results.get(position));
            }
        });
        addView(field);
        addView(list);
    }

    public void setSearchViewListener(PdfSearchView.Listener listener) {
        this.listener = listener;
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        setDocument(document, null);
    }

    /** Finds the query in every page's text, ignoring case; an empty query clears the search. */
    public void search(String query) {
        // This stub searches at once on the calling thread with plain case-insensitive matching,
        // where PSPDFKit runs the search in the background and reports results in batches as they
        // arrive.
        clear();
        if (query.isEmpty() || document == null) {
            return;
        }
        String needle = query.toLowerCase(Locale.ROOT);
        List<SearchResult> found = new ArrayList<>();
        for (int page = 0; page < document.getPageCount(); page++) {
            String text = document.getPageText(page);
            String haystack = text.toLowerCase(Locale.ROOT);
            for (int at = haystack.indexOf(needle); at >= 0; at = haystack.indexOf(needle, at + 1)) {
                String snippet = text.substring(at, at + query.length());
                // The text block carries no page rectangles here, so a highlighter has no area to
                // mark, unlike PSPDFKit's results, which hold the matched text's areas on the
                // page.
                found.add(new SearchResult(page, new SearchResult.TextBlock(snippet, Collections.emptyList())));
                resultTexts.add((page + 1) + ": " + snippet);
            }
        }
        results.addAll(found);
        if (listener != null && !found.isEmpty()) {
            listener.onMoreSearchResults(found);
        }
    }

    private void clear() {
        results.clear();
        resultTexts.clear();
        if (listener != null) {
            listener.onSearchCleared();
        }
    }

    public boolean isDisplayed() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        field.requestFocus();
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
