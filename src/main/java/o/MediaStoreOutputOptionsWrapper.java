/*
 * Output options for a content-provider target, described by a ContentResolver, ContentValues, a
 * Uri and a size limit, all taken from a mutable Options holder. The size limit, toString, equals
 * and hashCode all forward to that holder, so options must be assigned first. Two wrappers are
 * equal exactly when their holders are.
 */
package o;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public final class MediaStoreOutputOptionsWrapper extends OutputOptions {
    public Options options;

    static {
        new ContentValues();
    }

    public abstract static class Options {
        public abstract ContentResolver getContentResolver();

        public abstract ContentValues getContentValues();

        abstract long getFileSizeLimit();

        public abstract Uri getUri();

        Options() {
        }
    }

    @Override // o.OutputOptions
    public final long getFileSizeLimit() {
        return this.options.getFileSizeLimit();
    }

    @Override
    public final String toString() {
        // Only the first occurrence of the internal name is swapped for the public one.
        return this.options.toString().replaceFirst("MediaStoreOutputOptionsInternal", "MediaStoreOutputOptions");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaStoreOutputOptionsWrapper)) {
            return false;
        }
        return this.options.equals(((MediaStoreOutputOptionsWrapper) obj).options);
    }

    @Override
    public final int hashCode() {
        return this.options.hashCode();
    }
}
