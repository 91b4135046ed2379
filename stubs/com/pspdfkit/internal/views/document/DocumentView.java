// Stand-in for PSPDFKit's obfuscated internal views.document.DocumentView (PSPDFKit is not served by any registry): the view that shows
// the document's pages, one under another, each drawn by android.graphics.pdf.PdfRenderer.
package com.pspdfkit.internal.views.document;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pspdfkit.internal.ld;

public class DocumentView extends ScrollView {
    /** Told of a tap on a page: where, as shares (0..1) of the page's width and height from its top left. */
    public interface OnPageTapListener {
        void onPageTap(int pageIndex, float x, float y, android.view.MotionEvent event);
    }

    private OnPageTapListener pageTapListener;
    private final LinearLayout pages;
    private ld document;
    private int pageIndex;

    public DocumentView(Context context) {
        super(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    /** Shows the document's pages scaled to the given width. */
    public void setDocument(ld document, int width) {
        this.document = document;
        pages.removeAllViews();
        if (document == null) {
            return;
        }
        for (int i = 0; i < document.getPageCount(); i++) {
            com.pspdfkit.utils.Size size = document.getPageSize(i);
            int w = Math.max(1, width);
            int h = Math.max(1, (int) (w * size.height / size.width));
            ImageView page = new ImageView(getContext());
            page.setAdjustViewBounds(true);
            page.setImageBitmap(document.renderPage(i, w, h));
            int pageIndex = i;
            page.setOnTouchListener((view, event) -> {
                if (event.getAction() == android.view.MotionEvent.ACTION_UP && pageTapListener != null
                        && view.getWidth() > 0 && view.getHeight() > 0) {
                    pageTapListener.onPageTap(pageIndex, event.getX() / view.getWidth(),
                            event.getY() / view.getHeight(), event);
                }
                return true;
            });
            pages.addView(page);
        }
    }

    /** Shows the fragment's document. */
    public void b(ld document, Object fragment) {
        setDocument(document, getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
    }

    public void setOnPageTapListener(OnPageTapListener listener) {
        this.pageTapListener = listener;
    }

    public ld getDocument() {
        return document;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** Scrolls to the page. */
    public void setPageIndex(int pageIndex) {
        if (pageIndex >= 0 && pageIndex < pages.getChildCount()) {
            this.pageIndex = pageIndex;
            post(() -> scrollTo(0, pages.getChildAt(pageIndex).getTop()));
        }
    }
}
