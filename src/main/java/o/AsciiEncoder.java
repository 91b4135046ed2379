/*
 * Copies message characters into a buffer behind a length header, advancing context.pos until
 * input ends or CommonUtils.lookAheadTest returns a mode other than 5, which is then stored in
 * context.newEncoding. Every buffered character is then offset by its codeword position and
 * appended.
 */
package o;

public final class AsciiEncoder implements EncodationScheme {
    @Override
    public final void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        int i = 0;
        // Placeholder for the length field, filled in below
        buffer.append('\0');

        while (context.pos < context.msg.length() - context.skipAtEnd) {
            buffer.append(context.msg.charAt(context.pos));
            context.pos++;
            int newMode = CommonUtils.lookAheadTest(context.msg, context.pos, 5);
            if (newMode != 5) {
                context.newEncoding = newMode;
                break;
            }
        }

        int len = buffer.length() - 1;
        int currentSize = context.codewords.length() + len + 1;
        context.updateSymbolInfo(currentSize);
        int available = context.symbolInfo.dataCapacity - currentSize;
        // The header is set only if input remains or symbol capacity is left; otherwise its zero
        // placeholder stays. A length of 300 becomes 250 then 50.
        if (context.pos < context.msg.length() - context.skipAtEnd || available > 0) {
            if (len <= 249) {
                buffer.setCharAt(0, (char) len);
            } else {
                if (len >= 249 && len <= 1555) {
                    buffer.setCharAt(0, (char) (len / 250 + 249));
                    buffer.insert(1, (char) (len % 250));
                } else {
                    throw new IllegalStateException("Message length not in valid ranges: " + len);
                }
            }
        }

        for (int c = buffer.length(); i < c; ++i) {
            char ch = buffer.charAt(i);
            // At codeword position 4 this adds 149*4 % 255 + 1 = 87; sums above 255 wrap by
            // subtracting 256.
            int val = ch + (149 * (context.codewords.length() + 1) % 255) + 1;
            if (val > 255) {
                val -= 256;
            }

            context.codewords.append((char) val);
        }
    }
}
