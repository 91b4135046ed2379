/*
 * Creates a MediaMuxer that writes to an open file descriptor in the given output format.
 */
package o;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public final class MediaMuxerHelper {
    public static MediaMuxer create(FileDescriptor fileDescriptor, int i) throws IOException {
        return new MediaMuxer(fileDescriptor, i);
    }
}
