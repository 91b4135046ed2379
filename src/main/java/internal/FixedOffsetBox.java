package internal;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A box whose data is read at a fixed distance past its parent's offset.
 */
public final class FixedOffsetBox extends Boxes.Box {

    public FixedOffsetBox(DataSources.Source dataSource, Boxes.Header parent, int frameIndex)
            throws IOException {
        // Holds 8 bytes, read in the parent's byte order.
        ByteBuffer source = ByteBuffer.allocate(8);
        source.order(parent.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The index term is always zero, so data always comes from parent.offset + 44.
        data = dataSource.readBuffer(source, parent.offset + parent.index * 0 + 44L);
    }
}
