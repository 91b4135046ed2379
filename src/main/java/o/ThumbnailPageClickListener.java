/*
 * Forwards a thumbnail click to the page-change listener held by the captured bar, passing the bar
 * and the value returned by the captured `up`. It does nothing when the bar has no listener.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.up;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailPageClickListener implements View.OnClickListener {
    public ThumbnailPageClickListener(PdfStaticThumbnailBar outer, up pageProvider) {
        this.thumbnailBar = outer;
        this.pageProvider = pageProvider;
    }
    private PdfStaticThumbnailBar thumbnailBar;
    private up pageProvider;

    @Override
    public final void onClick(View view) {
        PdfStaticThumbnailBar thumbnailBar = this.thumbnailBar;
        up pageProvider = this.pageProvider;
        // The listener is read at click time, so one set or cleared on the bar after construction
        // still applies.
        InsetsTarget.OnPageChangedListener pageEventHandler = thumbnailBar.MediaBrowserCompat$CustomActionResultReceiver;
        if (pageEventHandler != null) {
            pageEventHandler.onPageChanged(thumbnailBar, pageProvider.a());
        }
    }
}
