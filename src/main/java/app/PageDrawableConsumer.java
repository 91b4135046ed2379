/*
 * Places a loaded page drawable into an ImageView held by weak reference, so a view that is gone
 * when the result arrives is skipped. When the layout info asks for aligned pages, the view's
 * FrameLayout gravity is set from the page index, the layout mode and either the document's page
 * count or pageLimit.
 */
package app;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pspdfkit.internal.ge;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PageDrawableConsumer implements ResultConsumer {
    private PageLayoutInfo readableFile;
    /**
     * Held weakly, so this consumer does not keep the ImageView reachable.
     */
    private WeakReference viewRef;
    private int pageIndex;

    public PageDrawableConsumer(PageLayoutInfo pageSizeProvider, WeakReference weakReference, int i) {
        this.readableFile = pageSizeProvider;
        this.viewRef = weakReference;
        this.pageIndex = i;
    }

    @Override
    public final void accept(Object obj) {
        PageLayoutInfo pageSizeProvider = this.readableFile;
        Drawable drawable = (Drawable) obj;
        Reference weakReference = this.viewRef;
        int i = this.pageIndex;
        // Null once the view has been collected; the drawable is then dropped.
        ImageView imageView = (ImageView) weakReference.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            // Aligns the image according to the page's position in the layout.
            if (pageSizeProvider.alignPages) {
                // The first ge.a check that holds picks the gravity, testing the full page count
                // before pageLimit; the casts require the view's layout params to be
                // FrameLayout.LayoutParams.
                if (ge.a(i, pageSizeProvider.pageLayoutMode, pageSizeProvider.document.getPageCount())) {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = 17;
                } else if (ge.a(i, pageSizeProvider.pageLayoutMode, pageSizeProvider.pageLimit)) {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = 8388629;
                } else {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = 8388627;
                }
            }
        }
    }
}
