/*
 * Calls the bar's RemoteActionCompatParcelizer for one or two page indices and stores each result
 * in a field of the PdfStaticThumbnailBar. It then returns an Observable that emits a single new
 * Object.
 */
package internal;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class ThumbnailLoadCallable implements Callable {

    private PdfStaticThumbnailBar thumbnailBar;

    @Override
    public final Object call() {
        // A second page is used only when AudioAttributesImplBaseParcelizer is set and
        // RemoteActionCompatParcelizer is a real page index, not -1 and below the document's page
        // count.
        boolean secondarySourcePagePossible = thumbnailBar.AudioAttributesImplBaseParcelizer != null
                && thumbnailBar.RemoteActionCompatParcelizer != -1
                && thumbnailBar.RemoteActionCompatParcelizer < thumbnailBar.IconCompatParcelizer.getPageCount();

        final int sourcePage;
        final int secondarySourcePage;
        // When MediaBrowserCompat$ItemReceiver is set and a second page is possible, the two page
        // indices swap roles.
        if (thumbnailBar.MediaBrowserCompat$ItemReceiver && secondarySourcePagePossible) {
            sourcePage = thumbnailBar.RemoteActionCompatParcelizer;
            secondarySourcePage = thumbnailBar.AudioAttributesCompatParcelizer;
        } else {
            sourcePage = thumbnailBar.AudioAttributesCompatParcelizer;
            secondarySourcePage = thumbnailBar.RemoteActionCompatParcelizer;
        }

        thumbnailBar.AudioAttributesImplApi26Parcelizer = thumbnailBar.RemoteActionCompatParcelizer(
                thumbnailBar.AudioAttributesImplApi21Parcelizer, sourcePage, false, true);
        if (secondarySourcePagePossible) {
            thumbnailBar.MediaBrowserCompat$SearchResultReceiver = thumbnailBar.RemoteActionCompatParcelizer(
                    thumbnailBar.AudioAttributesImplBaseParcelizer, secondarySourcePage, false, true);
        }

        return Observable.just(new Object());
    }


    public ThumbnailLoadCallable(PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }
}
