/*
 * Static helpers decode binary values from a ByteBuffer: a four-byte Latin-1 string, signed
 * fixed-point numbers with 30, 16 or 8 fraction bits, and unsigned 16- and 64-bit integers. Each
 * read advances the buffer's position by the bytes it consumes. A separate lookup maps indexes 0
 * to 13 onto 1 to 14. As a Runnable, the object holds a SequenceState and, when run, stores a new
 * sequence number in it and then notifies that state's listener.
 */
package o;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class BufferReaderTask implements Runnable {
    /**
     * Set only by the one-argument constructor; run reads its fields without a null check, so it
     * must be set before run is called.
     */
    public SequenceState target;

    public interface Marker {
    }

    public BufferReaderTask(SequenceState target) {
        this.target = target;
    }

    public BufferReaderTask() {
    }

    /**
     * Always consumes four bytes and yields four characters, since ISO-8859-1 maps each byte to
     * exactly one char.
     */
    public static String readString(ByteBuffer byteBuffer) {
        byte[] bytes = new byte[4];
        byteBuffer.get(bytes);
        try {
            return new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    // Signed 32-bit value divided by 2^30.
    public static double readFixedPoint2_30(ByteBuffer byteBuffer) {
        byte[] bytes = new byte[4];
        byteBuffer.get(bytes);
        // Bytes are joined most-significant first into a signed int; e.g. hex 40 00 00 00 is 2^30,
        // giving 1.0, and C0 00 00 00 gives -1.0.
        return ((double) (((((bytes[0] << 24) & -16777216) | (((bytes[1] << 16) & 16711680) | (((bytes[2] << 8) & 65280) | ((bytes[3] << 0) & 255))) >>> 0) + 0))) / 1.073741824E9d;
    }

    public static double readFixedPoint16_16(ByteBuffer byteBuffer) {
        byte[] bytes = new byte[4];
        byteBuffer.get(bytes);
        // Same assembly, divided by 2^16: 00 01 80 00 is 98304, giving 1.5.
        return ((double) (((((bytes[0] << 24) & -16777216) | (((bytes[1] << 16) & 16711680) | (((bytes[2] << 8) & 65280) | ((bytes[3] << 0) & 255))) >>> 0) + 0))) / 65536.0d;
    }

    public static float readFixedPoint8_8(ByteBuffer byteBuffer) {
        byte[] bytes = new byte[2];
        byteBuffer.get(bytes);
        // The short cast keeps the sign: 01 80 is 384, giving 1.5, while FF 00 becomes -256,
        // giving -1.0.
        return ((float) ((short) (((0 + ((bytes[0] << 8) & 65280)) >>> 0) + (bytes[1] & 255)))) / 256.0f;
    }

    public static int readUInt16(ByteBuffer byteBuffer) {
        int high = byteBuffer.get();
        // Adding 256 undoes the sign extension of a byte; e.g. FF 01 gives 255 * 256 + 1 = 65281.
        if (high < 0) {
            high += 256;
        }
        high <<= 8;
        int low = byteBuffer.get();
        if (low < 0) {
            low += 256;
        }
        return high + low;
    }

    public static long readUInt64(ByteBuffer byteBuffer) {
        // getInt follows the buffer's own byte order, unlike the readers above that join bytes by
        // hand.
        long high = (long) byteBuffer.getInt();
        if (high < 0) {
            high += 4294967296L;
        }
        high <<= 32;
        // A high word with its top bit set turns negative after the shift, so values of 2^63 or
        // more throw after only four bytes are consumed.
        if (high >= 0) {
            long low = (long) byteBuffer.getInt();
            if (low < 0) {
                low += 4294967296L;
            }
            return high + low;
        }
        throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
    }

    /**
     * Inputs 0 to 13 map to one more; any other input, e.g. 14 or -1, gives 0.
     */
    public static int toOneBased(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            default:
                return 0;
        }
    }

    // Takes the next sequence number and notifies the listener.
    @Override
    public final void run() {
        SequenceState state = this.target;
        // currentSequence is written before the listener is called, so the listener sees the new
        // value.
        state.currentSequence = state.sequenceCounter.getAndIncrement();
        state.listener.onSequenceChanged();
    }
}
