/*
 * Puts a loaded Drawable into a thumbnail ImageView held weakly; when animate is set, it also
 * shifts the view horizontally relative to the thumbnail bar and fades it in. Nothing happens once
 * the view has been collected. The shift combines an offset from the bar with a centring term
 * based on a bar-supplied width and the image width. Which bar values are used depends on whether
 * the view is the bar's AudioAttributesImplApi21Parcelizer view.
 */
package app;

import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;
import com.pspdfkit.utils.Size;

import java.lang.ref.WeakReference;

public final class ThumbnailImageConsumer  implements ValueConsumer {

    private PdfStaticThumbnailBar bar;
    /**
     * Weak, so a pending load does not keep a discarded view alive; a cleared reference makes
     * accept do nothing.
     */
    private WeakReference imageViewRef;
    private boolean animate;

    @Override
    public final void accept(Object value) {
        float alignmentAnimationOffset;
        Size imageSize;
        PdfStaticThumbnailBar thumbnailBar = this.bar;
        ImageView imageView = (ImageView) imageViewRef.get();
        if (imageView != null) {
            imageView.setImageDrawable((Drawable) value);
            if (animate) {
                if (thumbnailBar.MediaBrowserCompat$MediaItem) {
                    alignmentAnimationOffset = thumbnailBar.write(thumbnailBar.AudioAttributesCompatParcelizer);
                } else {
                    alignmentAnimationOffset = thumbnailBar.RemoteActionCompatParcelizer(thumbnailBar.AudioAttributesCompatParcelizer);
                }
                float f;
                if (imageView == thumbnailBar.AudioAttributesImplApi21Parcelizer) {
                    imageSize = thumbnailBar.read(thumbnailBar.AudioAttributesCompatParcelizer, thumbnailBar.IconCompatParcelizer(), thumbnailBar.read());
                    // Centring term is half the gap between the IconCompatParcelizer() width and
                    // the image width, e.g. 120 and 80 give 20. It is 0 when
                    // RemoteActionCompatParcelizer is -1, the size is null, or the flag is false.
                    f = (thumbnailBar.RemoteActionCompatParcelizer == -1 || imageSize == null || !thumbnailBar.MediaBrowserCompat$MediaItem) ? 0.0f : (thumbnailBar.IconCompatParcelizer() - imageSize.width) / 2.0f;
                    imageView.setTranslationX(f + alignmentAnimationOffset);
                } else {
                    imageSize = thumbnailBar.read(thumbnailBar.RemoteActionCompatParcelizer, thumbnailBar.AudioAttributesImplBaseParcelizer(), thumbnailBar.RemoteActionCompatParcelizer());
                    f = (imageSize == null || !thumbnailBar.MediaBrowserCompat$MediaItem) ? 0.0f : (thumbnailBar.AudioAttributesImplBaseParcelizer() - imageSize.width) / 2.0f;
                    // For other views the centring term is subtracted from the offset, not added.
                    imageView.setTranslationX(alignmentAnimationOffset - f);
                }
                // Requests an animation to alpha 1.0 over 100 ms with an accelerate-decelerate
                // curve.
                ComposeViewBinder.animate(imageView)
                        .alpha(1.0f).setDuration(100L)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }

    public ThumbnailImageConsumer(PdfStaticThumbnailBar bar, WeakReference imageViewRef, boolean animate) {
        this.bar = bar;
        this.imageViewRef = imageViewRef;
        this.animate = animate;
    }
}
