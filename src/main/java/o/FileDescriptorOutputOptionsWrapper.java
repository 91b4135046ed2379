/*
 * Output options that forward to a mutable Options holder describing a ParcelFileDescriptor and a
 * size limit. Options must be set before the size limit, toString, equals or hashCode is used,
 * because each one reads it.
 */
package o;

import android.os.ParcelFileDescriptor;

public final class FileDescriptorOutputOptionsWrapper extends OutputOptions {
    public Options options;

    public abstract static class Options {
        public abstract ParcelFileDescriptor getFileDescriptor();

        abstract long getFileSizeLimit();

        Options() {
        }
    }

    @Override // o.OutputOptions
    public final long getFileSizeLimit() {
        return this.options.getFileSizeLimit();
    }

    @Override
    public final String toString() {
        // Only the first occurrence of the internal class name is replaced, so the text shows the
        // public name.
        return this.options.toString().replaceFirst("FileDescriptorOutputOptionsInternal", "FileDescriptorOutputOptions");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileDescriptorOutputOptionsWrapper)) {
            return false;
        }
        return this.options.equals(((FileDescriptorOutputOptionsWrapper) obj).options);
    }

    @Override
    public final int hashCode() {
        return this.options.hashCode();
    }
}
