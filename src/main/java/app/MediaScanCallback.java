/*
 * Event callback that looks up the _data column for a result Uri and hands that path to
 * MediaScannerConnection.
 */
package app;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCallback implements EventCallback {
    public final TitleHolder titleHolder;
    public final Context context;

    // Scans the file behind a non-empty result URI so the media store picks it up
    @Override // o.EventCallback
    public final void onEvent(Object obj) {
        TitleHolder holder = this.titleHolder;
        Context context = this.context;
        // An event that is not a Uri fails here with a ClassCastException.
        Uri uri = (Uri)obj;
        if (!uri.equals(Uri.EMPTY)) {
            String path = ContentQueries.queryColumn(holder.source.get(), uri, "_data");
            // When the lookup gives null, no scan is started and the event is dropped.
            if (path != null) {
                MediaScannerConnection.scanFile(context, new String[] { path }, null, new ScanCompletedListener());
            }
        }
    }

    public MediaScanCallback(TitleHolder holder, Context context) {
        this.titleHolder = holder;
        this.context = context;
    }
}
