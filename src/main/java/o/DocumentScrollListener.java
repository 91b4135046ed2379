/*
 * Receives a PDF fragment's scroll offsets, maximum range and visible extent on each axis, plus
 * changes of scroll state.
 */
package o;

import com.pspdfkit.listeners.scrolling.ScrollState;
import com.pspdfkit.ui.PdfFragment;

public interface DocumentScrollListener {
    void onDocumentScrolled(PdfFragment pdfFragment, int currentX, int currentY, int maxX, int maxY, int extentX, int extentY);

    void onScrollStateChanged(PdfFragment pdfFragment, ScrollState scrollState);
}
