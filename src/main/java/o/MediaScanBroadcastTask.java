/*
 * Sends one system broadcast asking the media scanner to scan the file at the stored Uri, using
 * the stored context to send it, each time run() is called.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MediaScanBroadcastTask implements ThrowingRunnable {
    private Context context;
    private Uri uri;

    public MediaScanBroadcastTask(Uri uri, Context context) {
        this.uri = uri;
        this.context = context;
    }

    @Override
    public final void run() {
        Uri uri = this.uri;
        Context context = this.context;
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
