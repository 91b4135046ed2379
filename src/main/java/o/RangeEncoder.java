/*
 * Aztec token, chained after a previous token, that writes a span of the input text as raw bytes.
 */
package o;

final class RangeEncoder extends AztecToken {
    private final short start;
    private final short length;

    @Override
    public final String toString() {
        // Prints the inclusive range; for example, start 4 and length 3 give <4::6>.
        return "<" + this.start + "::" + ((this.start + this.length) - 1) + '>';
    }

    RangeEncoder(AztecToken previous, int start, int length) {
        super(previous);
        this.start = (short) start;
        this.length = (short) length;
    }

    // Each run begins with code 31 and its length (16 bits above 62 bytes, otherwise 5 bits per 31-byte part), then the bytes.
    @Override // o.AztecToken
    public final void appendTo(BitBuffer bits, byte[] text) {
        int i = 0;
        while (i < this.length) {
            // Runs of 32 to 62 bytes get a second header at byte 31. For example, length 40 writes
            // 31 and 31, then 31 bytes, then 31 and 9, then 9 bytes. Length 70 writes 31 and then
            // 39 in 16 bits, once only.
            if (i == 0 || (i == 31 && this.length <= 62)) {
                bits.appendBits(31, 5);
                if (this.length > 62) {
                    bits.appendBits(this.length - 31, 16);
                } else if (i == 0) {
                    bits.appendBits(Math.min((int) this.length, 31), 5);
                } else {
                    bits.appendBits(this.length - 31, 5);
                }
            }
            bits.appendBits(text[this.start + i], 8);
            i++;
        }
    }
}
