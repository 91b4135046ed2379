package o;

import java.util.Deque;
import java.util.LinkedList;

/**
 * Immutable state of a mode-based bit encoding, kept as a chain of tokens.
 */
final class CodeState {

    /** The number of bits in the output of this state if it was built. */
    final int bits;

    /** The last token of the encoding built so far. */
    private final EncodingToken node;

    /** The current encoding mode. */
    final int state;

    /** The number of bytes in the pending binary shift, or 0 if none is pending. */
    final int pending;

    /**
     * Mode 0, no tokens, no pending bytes and zero bits.
     */
    static final CodeState INITIAL = new CodeState(EncodingToken.EMPTY, 0, 0, 0);

    private CodeState(EncodingToken node, int insert, int pending, int bits) {
        this.node = node;
        this.state = insert;
        this.pending = pending;
        this.bits = bits;
    }

    final CodeState addTransition(int distance, int len) {
        // Latch into the new mode first if it differs from the current one.
        int bits = this.bits;
        EncodingToken node = this.node;
        if (distance != this.state) {
            int code = ModeTables.LATCH_TABLE[this.state][distance];
            // Table entries pack the length in the high 16 bits and the code in the low 16, e.g.
            // (5 << 16) | 29 gives a 5-bit code 29.
            int codeLen = code >> 16;
            code &= 0xFFFF;
            node = new BitsToken(node, code, codeLen);
            bits += codeLen;
        }

        // Append the value with the bit width of the new mode.
        int extraBits = distance == 2 ? 4 : 5;
        node = new BitsToken(node, len, extraBits);
        return new CodeState(node, distance, 0, bits + extraBits);
    }

    final CodeState addDistance(int distance, int symbol) {
        // Shift into the other mode for a single value, then append it as 5 bits.
        EncodingToken node = this.node;
        // The shift code takes the width of the current mode, while the shifted value is always 5
        // bits.
        int extraBits = state == 2 ? 4 : 5;
        int code = ModeTables.SHIFT_TABLE[state][distance];
        node = new BitsToken(node, code, extraBits);
        node = new BitsToken(node, symbol, 5);
        return new CodeState(node, state, 0, bits + extraBits + 5);
    }

    /** Returns the state with the byte at {@code c} added to the pending binary shift. */
    final CodeState addLiteral(int c) {
        EncodingToken node = this.node;
        int state = this.state;
        int bits = this.bits;
        // From modes 4 and 2 the encoding latches to mode 0 before a binary shift starts.
        if (state == 4 || state == 2) {
            int code = ModeTables.LATCH_TABLE[state][0];
            int codeLen = code >> 16;
            code &= 0xFFFF;
            node = new BitsToken(node, code, codeLen);
            bits += codeLen;
            state = 0;
        }
        // Cost of the next byte: 18 bits for the 1st and 32nd, 9 for the 63rd, 8 otherwise.
        int count = this.pending == 0 || this.pending == 31 ? 18
                : this.pending == 62 ? 9
                        : 8;
        CodeState result = new CodeState(node, state, this.pending + 1, bits + count);
        // Close the binary shift once it reaches its maximum length.
        return result.pending == 2078
                ? result.flush(c + 1) : result;
    }

    final CodeState flush(int distance) {
        if (pending == 0) return this;
        EncodingToken node = this.node;
        // distance is the index just past the last byte, e.g. distance 10 with 3 pending covers
        // bytes 7 to 9.
        node = new ByteShiftToken(node, distance - pending, pending);
        return new CodeState(node, this.state, 0, bits);
    }

    final boolean canBeCheaperThan(CodeState b) {
        int bits = this.bits + (ModeTables.LATCH_TABLE[this.state][b.state] >> 16);
        // Charges 10 more bits when b has a binary shift pending that this state lacks or has
        // longer.
        if (b.pending > 0 && (pending == 0 || pending > b.pending)) {
            bits += 10;
        }
        return bits <= b.bits;
    }

    final BitBuffer build(byte[] bArr) {
        // The open binary shift is closed at the array end so its last byte is included.
        CodeState build = flush(bArr.length);
        Deque<EncodingToken> arrayDeque = new LinkedList<>();
        // Tokens link backwards to their predecessor; addFirst restores writing order.
        for (EncodingToken node = build.node; node != null; node = node.previous) {
            arrayDeque.addFirst(node);
        }
        BitBuffer bitWriter = new BitBuffer();
        for (EncodingToken node2 : arrayDeque) {
            node2.appendTo(bitWriter, bArr);
        }
        return bitWriter;
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[state], bits, pending);
    }
}
