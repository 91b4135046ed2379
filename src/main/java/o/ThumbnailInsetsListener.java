/*
 * Forwards insets applied to the view to InsetsTarget.access$5200 together with the thumbnail bar,
 * and returns its result.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailInsetsListener implements InsetsListener {
    private PdfStaticThumbnailBar thumbnailBar;

    public ThumbnailInsetsListener(PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }

    @Override
    public CompatInsets onApplyWindowInsets(View view, CompatInsets windowInsets) {
        return InsetsTarget.access$5200(thumbnailBar, windowInsets);
    }
}
