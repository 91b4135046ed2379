// Stand-in for PSPDFKit's PdfStaticThumbnailBar (PSPDFKit is not served by any registry): a bar of page thumbnails
// with the current page (or page pair) in front; pages are drawn by internal.ld.
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pspdfkit.internal.ld;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PdfStaticThumbnailBar extends FrameLayout {
    /** Whether pages are shown in pairs. */
    public boolean MediaBrowserCompat$MediaItem;
    /** Whether the document binds on the right edge (the pair shows the second page first). */
    public boolean MediaBrowserCompat$ItemReceiver;
    /** The current page. */
    public int AudioAttributesCompatParcelizer;
    /** The other page of the current pair, or -1. */
    public int RemoteActionCompatParcelizer = -1;
    /** The document. */
    public ld IconCompatParcelizer;
    /** The view of the current page. */
    public ImageView AudioAttributesImplApi21Parcelizer;
    /** The view of the other page of the pair. */
    public ImageView AudioAttributesImplBaseParcelizer;
    /** The render of the current page. */
    public Disposable AudioAttributesImplApi26Parcelizer;
    /** The render of the other page. */
    public Disposable MediaBrowserCompat$SearchResultReceiver;
    /** Pages whose thumbnails wait to be drawn again. */
    public final Set<Integer> write = new LinkedHashSet<>();
    /** Posted runnables to drop when the pending pages are drawn. */
    public final List<Runnable> read = new ArrayList<>();
    private final int thumbnailHeight;

    public PdfStaticThumbnailBar(Context context) {
        super(context);
        thumbnailHeight = (int) (64 * context.getResources().getDisplayMetrics().density);
        AudioAttributesImplApi21Parcelizer = new ImageView(context);
        AudioAttributesImplBaseParcelizer = new ImageView(context);
        addView(AudioAttributesImplApi21Parcelizer);
        addView(AudioAttributesImplBaseParcelizer);
    }

    public void setDocument(ld document) {
        this.IconCompatParcelizer = document;
    }

    /** The thumbnail size of the page fitted into the given width and height; null without a document. */
    public Size read(int pageIndex, int maxWidth, int maxHeight) {
        if (IconCompatParcelizer == null || pageIndex < 0 || pageIndex >= IconCompatParcelizer.getPageCount()) {
            return null;
        }
        Size page = IconCompatParcelizer.getPageSize(pageIndex);
        float scale = Math.min(maxWidth / page.width, maxHeight / page.height);
        return new Size(page.width * scale, page.height * scale);
    }

    /** The largest width and height of the current page's thumbnail. */
    public int IconCompatParcelizer() {
        return thumbnailHeight;
    }

    public int read() {
        return thumbnailHeight;
    }

    /** The largest width and height of the other page's thumbnail. */
    public int AudioAttributesImplBaseParcelizer() {
        return thumbnailHeight;
    }

    public int RemoteActionCompatParcelizer() {
        return thumbnailHeight;
    }

    /** The x offset of the current page's thumbnail in a left-bound pair. */
    public float write(int pageIndex) {
        return 0f;
    }

    /** The x offset of the other page's thumbnail. */
    public float RemoteActionCompatParcelizer(int pageIndex) {
        return 0f;
    }

    /** Draws the page's thumbnail into the view off the main thread. */
    public Disposable RemoteActionCompatParcelizer(ImageView view, int pageIndex, boolean animate, boolean placeholder) {
        ld document = IconCompatParcelizer;
        Size size = read(pageIndex, thumbnailHeight, thumbnailHeight);
        if (document == null || size == null) {
            return io.reactivex.disposables.Disposables.disposed();
        }
        view.setTag(com.prirero.sisii16.R.id.pspdf__tag_key_page_index, pageIndex);
        return Single.fromCallable(() -> document.renderPage(pageIndex, (int) size.width, (int) size.height))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Bitmap bitmap) -> view.setImageBitmap(bitmap), error -> { });
    }
}
