/*
 * Once a save reports its Uri, sets that item's is_pending column to 0 through the host's content
 * resolver; an empty Uri skips the update.
 */
package app;

import android.content.ContentValues;
import android.net.Uri;

public final class PendingMediaPublisher implements EventCallback
{
    public final MediaSaver saver;
    
    public PendingMediaPublisher(final MediaSaver saver) {
        this.saver = saver;
    }
    
    @Override
    public final void onEvent(final Object result) {
        final MediaSaver saver = this.saver;
        final Uri uri = (Uri)result;
        if (!uri.equals(Uri.EMPTY)) {
            // Marks the saved item as no longer pending.
            final ContentValues contentValues = new ContentValues();
            contentValues.put("is_pending", (Integer)0);
            // Null selection and arguments limit the update to the row the Uri names.
            saver.host.getContentResolver().update(uri, contentValues, null, null);
        }
    }
}
