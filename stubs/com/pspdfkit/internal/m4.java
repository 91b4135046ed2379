// Stand-in for PSPDFKit's obfuscated internal m4 (PSPDFKit is not served by any registry): an image read from a uri.
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class m4 {
    public final Bitmap bitmap;

    public m4(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static final class a {
        private a() {
        }

        public static m4 a(Context context, Uri uri) throws IOException {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("Cannot open " + uri);
                }
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Not an image: " + uri);
                }
                return new m4(bitmap);
            }
        }
    }
}
