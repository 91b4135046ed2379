/*
 * Base for tagged descriptors read from a byte buffer: parse decodes a variable-length size after
 * the tag, passes a slice of exactly that size to the subclass's parseBody, then moves the outer
 * buffer past the body.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@Descriptor(tags = 0)
public abstract class BaseDescriptor {
    int lengthOfSize;
    int sizeOfInstance;
    int tag;

    public abstract void parseBody(ByteBuffer byteBuffer) throws IOException;

    public final void parse(int tag, ByteBuffer byteBuffer) throws IOException {
        this.tag = tag;
        int sizeLength = 1;
        int currentByte = byteBuffer.get();
        // Bytes are signed, so this maps them to 0–255; otherwise the unsigned shift of a negative
        // int would never equal 1.
        if (currentByte < 0) {
            currentByte += 256;
        }
        // The size is stored in 7-bit groups; a set high bit means another byte follows
        int size = currentByte & 127;
        while (currentByte >>> 7 == 1) {
            currentByte = byteBuffer.get();
            if (currentByte < 0) {
                currentByte += 256;
            }
            sizeLength++;
            // Example: bytes 0x81 then 0x05 give size (1 << 7) | 5 = 133 and lengthOfSize 2.
            size = (size << 7) | (currentByte & 127);
        }
        sizeOfInstance = size;
        lengthOfSize = sizeLength;
        ByteBuffer slice = byteBuffer.slice();
        ((Buffer) slice).limit(size);
        // The outer position then advances by size whether or not parseBody read the whole slice.
        parseBody(slice);
        ((Buffer) byteBuffer).position(byteBuffer.position() + size);
    }

    @Override
    public String toString() {
        return "BaseDescriptor" + "{tag=" + tag + ", sizeOfInstance=" + sizeOfInstance + '}';
    }
}
