// Stand-in for PSPDFKit's PdfThumbnailBar (PSPDFKit is not served by any registry): the bar under the document that
// shows the current page's thumbnail (a PdfStaticThumbnailBar); a tap at a point of the bar picks the page at that
// share of the document and tells the page change listener.
package com.pspdfkit.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.ld;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;
import com.pspdfkit.ui.thumbnail.PdfThumbnailBarController;

public class PdfThumbnailBar extends FrameLayout {
    public interface OnPageChangedListener {
        void onPageChanged(PdfThumbnailBar bar, int pageIndex);
    }

    private final PdfStaticThumbnailBar bar;
    /** The bar shown, kept on the fragment's page by its document listener. */
    public final PdfThumbnailBarController mode;
    private OnPageChangedListener pageChangedListener;

    public PdfThumbnailBar(Context context) {
        super(context);
        bar = new PdfStaticThumbnailBar(context);
        addView(bar);
        DocumentListener follower = new DocumentListener() {
            @Override
            public void onDocumentLoaded(PdfDocument document) {
                setDocument(document, null);
            }

            @Override
            public void onPageChanged(PdfDocument document, int pageIndex) {
                showPage(pageIndex);
            }
        };
        mode = () -> follower;
        setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && bar.IconCompatParcelizer != null && getWidth() > 0) {
                int count = bar.IconCompatParcelizer.getPageCount();
                int page = Math.min(count - 1, Math.max(0, (int) (event.getX() * count / getWidth())));
                showPage(page);
                if (pageChangedListener != null) {
                    pageChangedListener.onPageChanged(this, page);
                }
            }
            return true;
        });
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        bar.setDocument(document instanceof ld ? (ld) document : null);
        showPage(bar.AudioAttributesCompatParcelizer);
    }

    private void showPage(int pageIndex) {
        bar.AudioAttributesCompatParcelizer = pageIndex;
        if (bar.AudioAttributesImplApi26Parcelizer != null) {
            bar.AudioAttributesImplApi26Parcelizer.dispose();
        }
        bar.AudioAttributesImplApi26Parcelizer =
                bar.RemoteActionCompatParcelizer(bar.AudioAttributesImplApi21Parcelizer, pageIndex, false, false);
    }
}
