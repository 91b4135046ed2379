/*
 * Opens a content URI through the ContentResolver as a read-only asset file descriptor and returns
 * its ParcelFileDescriptor as the fetched data, reports ParcelFileDescriptor as the data class,
 * and closes that descriptor when asked to release the data.
 */
package o;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorUriFetcher extends UriFetcher {
    public FileDescriptorUriFetcher(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    protected final Object loadResource(Uri uri, ContentResolver resolver)
            throws FileNotFoundException {
        final AssetFileDescriptor assetFileDescriptor = resolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptor != null) {
            return assetFileDescriptor.getParcelFileDescriptor();
        }
        // A null descriptor from the resolver is reported as FileNotFoundException instead of
        // being returned as null data.
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }

    @Override
    protected final void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }
}
