/*
 * Connects a PDF fragment's bookmark list to the bookmarks of the document the fragment has
 * loaded. It keeps the current document in a field and moves its bookmark-provider subscription
 * when a new document loads. It passes provider change events on to the single registered
 * listener. Actions from the bookmark list (add, delete, rename, reorder, tap) become provider
 * calls, bookmark field updates or fragment navigation. Adding a bookmark runs the provider's
 * operation, and its completion is observed on the Android main thread.
 */
package o;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableObserveOn;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PdfBookmarkListener implements BookmarkListAdapter, DocumentEventListener, BookmarkRegistry.Listener {
    /**
     * The document whose bookmark provider this object listens to; null until the fragment has
     * one, then replaced on each load.
     */
    private LoadedDocument document;
    /**
     * Only one downstream listener is held; registering replaces it and unregistering clears it.
     */
    private BookmarkRegistry.Listener listener;
    private final PdfFragment pdfFragment;

    public PdfBookmarkListener(PdfFragment pdfFragment) {
        this.pdfFragment = pdfFragment;
        this.document = pdfFragment.getDocument();
        // Listening to the fragment lets a later load move the bookmark subscription to the new
        // document.
        pdfFragment.addDocumentListener(this);
        LoadedDocument document = this.document;
        if (document != null) {
            document.getBookmarkProvider().addBookmarkListener(this);
        }
    }

    
    @Override
    public final List<PageBookmark> getBookmarks() {
        LoadedDocument document = this.document;
        List<PageBookmark> emptyList;
        if (document == null) {
            emptyList = Collections.emptyList();
        }
        else {
            emptyList = document.getBookmarkProvider().listBookmarks();
        }
        return emptyList;
    }

    @Override
    public final boolean isBookmarkAddButtonEnabled() {
        // Reads the fragment's current document and page rather than the field; a negative page
        // index means no page is shown, so the button is disabled.
        final LoadedDocument document = this.pdfFragment.getDocument();
        final int pageIndex = this.pdfFragment.getPageIndex();
        if (document != null && pageIndex >= 0) {
            // A missing configuration, or one whose write() is true, allows any number of
            // bookmarks on a page.
            if (this.pdfFragment.getConfiguration() == null || this.pdfFragment.getConfiguration().write()) {
                return true;
            }
            // Otherwise a page that already has a bookmark cannot get another one.
            final LoadedDocument document2 = this.document;
            final List<PageBookmark> empty;
            if (document2 == null) {
                empty = Collections.emptyList();
            }
            else {
                empty = document2.getBookmarkProvider().listBookmarks();
            }
            final Iterator<PageBookmark> iterator = empty.iterator();
            PageBookmark bookmark;
            while (true) {
                if (!iterator.hasNext()) {
                    return true;
                }
                bookmark = iterator.next();
                // Example: with pageIndex 4, a bookmark on page 4 stops the scan and disables the
                // button; bookmarks with no page index are skipped.
                if (bookmark.pageIndex != null && bookmark.pageIndex.intValue() == pageIndex) {
                    break;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onBookmarkAdd() {
        final int pageIndex = this.pdfFragment.getPageIndex();
        final LoadedDocument document = this.document;
        if (document != null && pageIndex >= 0) {
            // The new bookmark points at the page shown now.
            final PageBookmark bookmark = new PageBookmark(pageIndex);
            final CompletableOperation addOperation = document.getBookmarkProvider().addBookmark(bookmark);
            final RxScheduler scheduler = AndroidSchedulers.mainThread();
            NullChecks.requireNonNull(scheduler, "scheduler is null");
            // Completion of the add is delivered on the main thread to an AddBookmarkCallback that
            // holds this object and the new bookmark.
            RxHooks.onAssembly(new CompletableObserveOn(addOperation, scheduler)).subscribe(new AddBookmarkCallback(this, bookmark));
        }
    }

    @Override
    public final void onBookmarkAdded(final PageBookmark bookmark) {
        // Copied into a local so the null check and the call use the same reference.
        final BookmarkRegistry.Listener listener = this.listener;
        if (listener != null) {
            listener.onBookmarkAdded(bookmark);
        }
    }

    @Override
    public final void onBookmarksChanged(final List<PageBookmark> list) {
        final BookmarkRegistry.Listener listener = this.listener;
        if (listener != null) {
            listener.onBookmarksChanged(list);
        }
    }

    @Override
    public final boolean onDocumentClick() {
        return false;
    }

    @Override
    public final void onDocumentLoadFailed(final Throwable t) {
    }

    @Override
    public final void onDocumentLoaded(final LoadedDocument document) {
        // Unsubscribes from the previous document's provider first, so its events stop arriving
        // here.
        if (this.document != null) {
            this.document.getBookmarkProvider().removeBookmarkListener(this);
        }
        document.getBookmarkProvider().addBookmarkListener(this);
        this.document = document;
        // The field was just set to the loaded document, so listeners receive that document's full
        // bookmark list at once.
        final LoadedDocument document2 = this.document;
        List<PageBookmark> list;
        if (document2 == null) {
            list = Collections.emptyList();
        }
        else {
            list = document2.getBookmarkProvider().listBookmarks();
        }
        this.onBookmarksChanged(list);
    }

    @Override
    public final boolean onDocumentSave(final LoadedDocument document, final SaveOptions saveOptions) {
        return true;
    }

    @Override
    public final void onDocumentSaveCancelled(final LoadedDocument document) {
    }

    @Override
    public final void onDocumentSaveFailed(final LoadedDocument document, final Throwable t) {
    }

    @Override
    public final void onDocumentSaved(final LoadedDocument document) {
    }

    @Override
    public final void onDocumentZoomed(final LoadedDocument document, final int n, final float n2) {
    }

    @Override
    public final void onPageChanged(final LoadedDocument document, final int n) {
    }

    @Override
    public final boolean onPageClick(final LoadedDocument document, final int n, final MotionEvent motionEvent, final PointF pointF, final PageAnnotation annotation) {
        return false;
    }

    @Override
    public final void onPageUpdated(final LoadedDocument document, final int n) {
    }

    @Override
    public final void registerListener(final BookmarkRegistry.Listener listener) {
        ik.a(listener, "listener");
        // Besides storing the listener, this subscribes this object again to the current provider
        // and to the fragment.
        this.listener = listener;
        final LoadedDocument document = this.document;
        if (document != null) {
            document.getBookmarkProvider().addBookmarkListener(this);
        }
        this.pdfFragment.addDocumentListener(this);
    }

    @Override
    public final boolean deleteBookmark(final PageBookmark bookmark) {
        boolean b;
        final LoadedDocument document = this.document;
        // False when no document is known or the provider reports that nothing was removed; only a
        // successful removal reaches the call below.
        if (document == null || !document.getBookmarkProvider().removeBookmark(bookmark)) {
            b = false;
        }
        else {
            b = true;
        }
        if (b) {
            uf.c().a("remove_bookmark").a(bookmark).a();
        }
        return b;
    }

    @Override
    public final void onBookmarkPositionSet(final PageBookmark bookmark, final int position) {
        // Locking on the bookmark makes the compare, the update and the dirty flag one step for
        // other code that synchronizes on the same bookmark.
        synchronized (bookmark) {
            final Number sortIndex = bookmark.sortIndex;
            // Example: sortIndex 2 with position 2 changes nothing; sortIndex 2 with position 3
            // stores 3, marks the bookmark dirty and notifies its update listener.
            if (sortIndex == null || sortIndex.intValue() != position) {
                bookmark.sortIndex = position;
                bookmark.dirty = true;
                final PageBookmark.UpdateListener updateListener = bookmark.updateListener;
                if (updateListener != null) {
                    updateListener.onBookmarkUpdated();
                }
            }
        }
        // Runs even when the position was already equal.
        uf.c().a("sort_bookmark").a(bookmark).a();
    }

    @Override
    public final void onBookmarkNameSet(final PageBookmark bookmark, final String name) {
        synchronized (bookmark) {
            // TextUtils.equals treats two nulls as equal, so giving an unnamed bookmark a null
            // name changes nothing.
            if (!TextUtils.equals(bookmark.name, name)) {
                bookmark.name = name;
                bookmark.dirty = true;
                final PageBookmark.UpdateListener updateListener = bookmark.updateListener;
                if (updateListener != null) {
                    updateListener.onBookmarkUpdated();
                }
            }
        }
        uf.c().a("rename_bookmark").a(bookmark).a();
    }

    @Override
    public final void unregisterListener(final BookmarkRegistry.Listener listener) {
        ik.a(listener, "listener");
        // Clears the stored listener without checking that it matches the one passed in, then
        // drops both subscriptions made in registerListener.
        this.listener = null;
        final LoadedDocument document = this.document;
        if (document != null) {
            document.getBookmarkProvider().removeBookmarkListener(this);
        }
        this.pdfFragment.removeDocumentListener(this);
    }

    @Override
    public final void onBookmarkClicked(final PageBookmark bookmark) {
        final Number pageIndex = bookmark.pageIndex;
        // A bookmark with no page cannot be navigated to, so the tap is ignored.
        if (pageIndex == null) {
            return;
        }
        uf.c().a("tap_bookmark_in_bookmark_list").a(bookmark).a();
        // The page change is made between beginNavigation and endNavigation, in that order.
        this.pdfFragment.beginNavigation();
        this.pdfFragment.setPageIndex(pageIndex.intValue(), true);
        this.pdfFragment.endNavigation();
    }
}
