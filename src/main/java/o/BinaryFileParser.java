package o;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads the values of a binary file at given offsets. */
public final class BinaryFileParser {
    private BinaryFileParser() {
    }

    /** Reads from the file's channel, in the byte order set on each buffer. */
    public static final class Reader {
        private final FileChannel channel;

        public Reader(FileChannel channel) {
            this.channel = channel;
        }

        /** The unsigned 32-bit value at offset, read through buffer (in its byte order). */
        public long readUnsignedInt(ByteBuffer buffer, long offset) throws IOException {
            buffer.position(0);
            buffer.limit(4);
            long position = offset;
            while (buffer.remaining() > 0) {
                int read = channel.read(buffer, position);
                if (read == -1) {
                    throw new EOFException();
                }
                position += read;
            }
            buffer.position(0);
            return buffer.getInt() & 0xFFFFFFFFL;
        }
    }
}
