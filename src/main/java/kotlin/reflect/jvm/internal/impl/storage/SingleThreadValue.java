/*
 * Holds a value together with a Thread captured at construction, and returns the value only when a
 * later lookup yields that same Thread instance. The constructor and hasValue both get that Thread
 * by reflectively invoking a static no-argument method, with the class and method names built by
 * decode. getValue relies on hasValue. Failures from the reflective call are replaced by their
 * cause when one exists and are rethrown unchecked through rethrow.
 */
package kotlin.reflect.jvm.internal.impl.storage;

/**
 * This class can be used for storing a value which should be visible only in a single thread.
 */
class SingleThreadValue<T> {
    private static byte[] encoded = {};
    public static final int CODE;


    /**
     * Returned by getValue only while hasValue holds.
     */
    private final T value;
    /**
     * Captured once at construction and later compared by identity, not by equals.
     */
    private final Thread thread;
    static {
        CODE = 112;
    }


    SingleThreadValue(T value) {
        this.value = value;
        try {
            try {
                thread = (Thread) Class.forName(decode((byte) (SingleThreadValue.encoded[15] - 1), (byte) SingleThreadValue.encoded[15], (byte) SingleThreadValue.encoded[15])).getMethod(decode((byte) SingleThreadValue.encoded[15], (byte) (SingleThreadValue.encoded[15] - 1), (byte) (SingleThreadValue.encoded[15] - 1)), new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                // Reflective invoke wraps what the target method throws in an
                // InvocationTargetException, so the cause is thrown instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                } else {
                    throw rethrow(e);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public boolean hasValue() {
        try {
            try {
                // The == check is true only when the invocation returns the very Thread object
                // stored in the constructor.
                return thread == Class.forName(decode((byte) (SingleThreadValue.encoded[15] - 1), (byte) SingleThreadValue.encoded[15], (byte) SingleThreadValue.encoded[15])).getMethod(decode((byte) SingleThreadValue.encoded[15], (byte) (SingleThreadValue.encoded[15] - 1), (byte) (SingleThreadValue.encoded[15] - 1)), new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                } else {
                    throw rethrow(e);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public T getValue() {
        if (hasValue()) {
            return value;
        }
        // Reached when the lookup yields a different Thread, so callers should test hasValue
        // first.
        throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
    }

    /**
     * Decodes a string from the encoded table.
     */
    private static String decode(int lengthKey, int startKey, short offsetKey) {
        // The three keys set the table start index, the first character and the length, so
        // lengthKey 2 gives 16 - 2*3 = 10 characters. Each later character is the previous one
        // plus encoded[index] + 2.
        int index = 4 + (offsetKey * 12);
        int current = 99 + (startKey * 7);
        int length = 16 - (lengthKey * 3);
        byte[] chars = new byte[length];
        int position = -1;
        int last = length - 1;
        if (encoded == null) {
            current = current + index + 2;
            index++;
        }
        while (true) {
            position++;
            // Only the low byte of the running sum is kept, so sums past 127 wrap.
            chars[position] = (byte) current;
            if (position == last) {
                // With a high byte of 0, this String constructor maps each byte b to the char b &
                // 0xff.
                return new String(chars, 0);
            }
            current = current + encoded[index] + 2;
            index++;
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked ones included, escapes without a throws
     * clause. The RuntimeException return type lets callers write throw rethrow(...) so the
     * compiler treats the branch as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
