/*
 * Packs values of any bit width one after another into a ByteBuffer, most significant bit first,
 * starting at the buffer's position when the writer was made. After each write the buffer's
 * position is moved to just past the last byte that holds any written bit.
 */
package o;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A class to write bits sequentially into a ByteBuffer from its current position.
 */
public final class BitWriter {

    private ByteBuffer buffer;
    private int start;
    private int bitPosition = 0;

    public BitWriter(final ByteBuffer buffer) {
        this.buffer = buffer;
        this.start = buffer.position();
    }

    public final void writeBits(int data, final int length) {
        final int bitsLeftInByte = 8 - (this.bitPosition % 8);
        // The value fits in the current byte; for example at bitPosition 3 (5 bits left), writing
        // 5 with length 3 shifts it left by 2 and adds 20.
        if (length <= bitsLeftInByte) {
            int currentByte = this.buffer.get(this.start + this.bitPosition / 8);
            // Turns the signed byte into 0..255; bits are added, not ORed, so target bits must
            // start as zero.
            currentByte = currentByte >= 0 ? currentByte : currentByte + 256;
            currentByte += (data << (bitsLeftInByte - length));
            this.buffer.put(this.start + this.bitPosition / 8, (byte) (currentByte > 127 ? currentByte - 256 : currentByte));
            this.bitPosition += length;

        } else {
            // Splits across a byte boundary, e.g. at bitPosition 6, 0b1011 of length 4 writes 0b10
            // here and then 0b11 into the next byte.
            final int nextLength = length - bitsLeftInByte;
            final int firstBytePart = data >> nextLength;
            final int remaining = data & ((1 << nextLength) - 1);
            writeBits(firstBytePart, bitsLeftInByte);
            writeBits(remaining, nextLength);
        }
        ((Buffer) this.buffer).position(this.start + this.bitPosition / 8 + ((this.bitPosition % 8 <= 0) ? 0 : 1));
    }
}
