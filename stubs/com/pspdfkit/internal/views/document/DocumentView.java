// Stand-in for PSPDFKit's obfuscated internal views.document.DocumentView (PSPDFKit is not served by any registry): the view that shows
// the document's pages, one under another, each drawn by internal.ld.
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
    private int width;

    public DocumentView(Context context) {
        super(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
        setBackgroundColor(0xFFE0E0E0);
    }

    /** Shows the document's pages scaled to the given width, each drawn again when its annotations change. */
    public void setDocument(ld document, int width) {
        if (document != null && document != this.document) {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(
                    annotation -> post(() -> updatePage(annotation.getPageIndex())));
        }
        this.document = document;
        this.width = Math.max(1, width);
        pages.removeAllViews();
        if (document == null) {
            return;
        }
        for (int i = 0; i < document.getPageCount(); i++) {
            ImageView page = new ImageView(getContext());
            page.setAdjustViewBounds(true);
            page.setImageBitmap(pageBitmap(i));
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

    private android.graphics.Bitmap pageBitmap(int pageIndex) {
        com.pspdfkit.utils.Size size = document.getPageSize(pageIndex);
        return document.renderPage(pageIndex, width, Math.max(1, (int) (width * size.height / size.width)));
    }

    /** Draws the page again (its annotations changed). */
    public void updatePage(int pageIndex) {
        if (pageIndex >= 0 && pageIndex < pages.getChildCount()) {
            ((ImageView) pages.getChildAt(pageIndex)).setImageBitmap(pageBitmap(pageIndex));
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
