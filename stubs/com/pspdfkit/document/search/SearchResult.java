// Stand-in for PSPDFKit's SearchResult (PSPDFKit is not served by any registry): a text found on a page.
package com.pspdfkit.document.search;

import android.graphics.RectF;

import java.util.List;

public class SearchResult {
    /** The found text and the rectangles it covers on its page. */
    public static class TextBlock {
        public final String text;
        public final List<RectF> pageRects;

        public TextBlock(String text, List<RectF> pageRects) {
            this.text = text;
            this.pageRects = pageRects;
        }
    }

    public final int pageIndex;
    public final TextBlock textBlock;

    public SearchResult(int pageIndex, TextBlock textBlock) {
        this.pageIndex = pageIndex;
        this.textBlock = textBlock;
    }
}
