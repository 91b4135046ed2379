// Stand-in for PSPDFKit's obfuscated internal a0 (PSPDFKit is not served by any registry): a stamp's image resource.
package com.pspdfkit.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class a0 implements y1 {
    public final Object owner;
    private final String name;
    private Bitmap bitmap;
    private final byte[] compressed;

    public a0(Object owner, String name) {
        this.owner = owner;
        this.name = name;
        this.compressed = null;
    }

    public a0(Object owner, Bitmap bitmap) {
        this.owner = owner;
        this.name = null;
        this.bitmap = bitmap;
        this.compressed = null;
    }

    public a0(Object owner, byte[] compressed) {
        this.owner = owner;
        this.name = null;
        this.compressed = compressed;
    }

    /** The image, decoded from the compressed bytes on first use; null for a named resource. */
    public Bitmap j() {
        if (bitmap == null && compressed != null) {
            bitmap = BitmapFactory.decodeByteArray(compressed, 0, compressed.length);
        }
        return bitmap;
    }

    /** Whether the resource holds an image. */
    public boolean o() {
        return bitmap != null || compressed != null;
    }
}
