/*
 * Reads one 8-byte table entry as two unsigned 32-bit values, in the header's byte order.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class OffsetPairEntry extends DexTable.Entry
{
    public OffsetPairEntry(final BinaryFileParser.Reader reader, final DexTable.Header header, final long sectionOffset, final int index) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Entries are 8 bytes apart: index 3 in a section at offset 100 starts at 124, and its
        // second value is read at 128.
        final long entryOffset = sectionOffset + (index << 3);

        first = reader.readUnsignedInt(buffer, entryOffset);
        second = reader.readUnsignedInt(buffer, entryOffset + 4L);
    }
}
