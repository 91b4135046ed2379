/*
 * Shortens a stack trace that exceeds the constructor's limit to exactly that length, keeping its
 * first and last frames; shorter traces pass through unchanged. The result array is created
 * reflectively, using a class name produced by decode from the static table, and any throwable
 * raised on the way is rethrown unchanged.
 */
package app;

import java.lang.reflect.Array;

public final class MiddleStackTraceTrimmer implements StackTraceTrimmer {
    public static final int KEY;
    private static byte[] table = {};
    private final int maxLength;

    static {
        KEY = 141;
    }

    // Keeps the head and the tail of an overlong trace and drops the middle
    @Override // app.StackTraceTrimmer
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        try {
            int length = stackTrace.length;
            int maxLength = this.maxLength;
            if (length <= maxLength) {
                return stackTrace;
            }
            // With a limit of 1024, both halves are 512; with an odd limit such as 5, the tail
            // gets 2 and the head 3.
            int tailCount = maxLength / 2;
            int headCount = maxLength - tailCount;
            byte seed = (byte) table[16];
            byte seedCopy = (byte) seed;
            Object[] decoded = new Object[1];
            decode(seed, seedCopy, (byte) seedCopy, decoded);
            // The element type is looked up by the name decoded from the table
            StackTraceElement[] trimmed = (StackTraceElement[]) Array.newInstance(Class.forName((String) decoded[0]), maxLength);
            System.arraycopy(stackTrace, 0, trimmed, 0, headCount);
            // The tail is copied from the end of the source, so the last tailCount frames land
            // right after the head.
            System.arraycopy(stackTrace, stackTrace.length - tailCount, trimmed, headCount, tailCount);
            return trimmed;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public MiddleStackTraceTrimmer(int i) {
        this.maxLength = i;
    }

    /**
     * The cast to the type parameter lets a checked throwable escape undeclared; the return type
     * only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * The output length is 27 minus three times lengthSeed, the first byte comes from valueSeed,
     * and each later byte is the previous one plus the next table entry plus 2, reading from an
     * offset based on offsetSeed.
     */
    private static void decode(short lengthSeed, int offsetSeed, int valueSeed, Object[] out) {
        int initial = 106 - valueSeed * 3;
        int current = offsetSeed * 3 + 4;
        int length = 27 - lengthSeed * 3;
        byte[] source = table;
        byte[] bytes = new byte[length];
        int lastIndex = length - 1;
        decoding: {
            int delta;
            int written;
            int index;
            if (source == null) {
                delta = initial;
                written = 0;
                index = current;
            } else {
                int slot = 0;
                bytes[slot] = (byte) initial;
                written = slot + 1;
                if (slot == lastIndex) {
                    break decoding;
                }
                delta = source[current];
                index = current;
                current = initial;
            }
            while (true) {
                index++;
                int slot = written;
                current = current + delta + 2;
                bytes[slot] = (byte) current;
                written = slot + 1;
                if (slot == lastIndex) {
                    break;
                }
                delta = source[index];
            }
        }
        // This String constructor turns each byte into a char whose high byte is zero.
        out[0] = new String(bytes, 0);
    }
}
