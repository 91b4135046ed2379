/*
 * Flushes pending work of a PdfStaticThumbnailBar. For each page index in its write collection,
 * every child ImageView tagged with that index is passed to RemoteActionCompatParcelizer. Then
 * write is cleared, each Runnable in read is removed from the bar's callbacks, and read is
 * cleared.
 */
package internal;

import android.widget.ImageView;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class PendingThumbnailsRunnable implements Runnable {

    private PdfStaticThumbnailBar thumbnailBar;

    @Override
    public final void run() {
        for (int pageIndex : thumbnailBar.write) {
            final int childCount = thumbnailBar.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final ImageView child = (ImageView) thumbnailBar.getChildAt(i);
                Object lastPageIndexRaw = child.getTag(com.prirero.sisii16.R.id.pspdf__tag_key_page_index);
                // Children with no page-index tag are skipped.
                if (lastPageIndexRaw != null && ((Integer) lastPageIndexRaw) == pageIndex) {
                    thumbnailBar.RemoteActionCompatParcelizer(child, pageIndex, false, false);
                }
            }
        }

        thumbnailBar.write.clear();
        for (Runnable pendingRunnable : thumbnailBar.read) {
            thumbnailBar.removeCallbacks(pendingRunnable);
        }
        thumbnailBar.read.clear();
    }


    public PendingThumbnailsRunnable(PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }
}
