/*
 * Image-load listener for a message row's avatar. After the normal failure handling, it can fall
 * back to an initials placeholder drawn from the row's title.
 */
package o;

import android.widget.ImageView;

import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

final class MessageRowBinder$5 extends GesturesDetectorWrapper.ImageLoadListener {
    private final MessageRowBinder binder;
    /**
     * True when initials placeholders are enabled; loadImage passes no placeholder URL in that
     * case, so this listener supplies the fallback.
     */
    private final boolean showPlaceholder;
    private final ImageView imageView;
    private final MessageRowInfo rowInfo;

    MessageRowBinder$5(MessageRowBinder messageRowBinder, boolean showPlaceholder, ImageView imageView, MessageRowInfo messageRowInfo) {
        super();
        this.binder = messageRowBinder;
        this.showPlaceholder = showPlaceholder;
        this.imageView = imageView;
        this.rowInfo = messageRowInfo;
    }

    @Override
    public final void onLoadingFailed(Exception exc) {
        // The superclass handling runs first; the placeholder background is set only afterwards,
        // and only when enabled.
        super.onLoadingFailed(exc);
        if (this.showPlaceholder) {
            MessageRowBinder.applyPlaceholderBackground(this.imageView, this.rowInfo);
        }
    }
}
