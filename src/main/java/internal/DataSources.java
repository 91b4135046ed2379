package internal;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Where the boxes of internal.Boxes are read from. */
public final class DataSources {
    private DataSources() {
    }

    /** Reads from a file's channel, in the byte order set on each buffer. */
    public static final class Source {
        private final FileChannel channel;

        public Source(FileChannel channel) {
            this.channel = channel;
        }

        /** The 64-bit value at offset, read through buffer (8 bytes, in its byte order). */
        public long readBuffer(ByteBuffer buffer, long offset) throws IOException {
            buffer.position(0);
            buffer.limit(8);
            long position = offset;
            while (buffer.remaining() > 0) {
                int read = channel.read(buffer, position);
                if (read == -1) {
                    throw new EOFException();
                }
                position += read;
            }
            buffer.position(0);
            return buffer.getLong();
        }
    }
}
