package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DexClassRecord extends DexTable.Record
{
    public DexClassRecord(final BinaryFileParser.Reader reader, final DexTable.Header header, final int index) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Reads one 4-byte unsigned value at index * count + sectionOffset + 28 in the header's byte order.
        value = reader.readUnsignedInt(buffer, index * header.count + header.sectionOffset + 28L);
    }
}
