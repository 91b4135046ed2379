// Stand-in for PSPDFKit's ContentResolverDataProvider (PSPDFKit is not served by any registry): a document read
// through the ContentResolver from a uri.
package com.pspdfkit.document.providers;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.pspdfkit.internal.jni.NativeDataProvider;

import java.io.FileNotFoundException;

public class ContentResolverDataProvider implements NativeDataProvider {
    private final Uri uri;

    public ContentResolverDataProvider(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Opens the document for reading. */
    public ParcelFileDescriptor open(Context context) throws FileNotFoundException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return ParcelFileDescriptor.open(new java.io.File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        return context.getContentResolver().openFileDescriptor(uri, "r");
    }
}
