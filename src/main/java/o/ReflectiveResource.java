/*
 * Reflectively invokes a static no-argument method, with the class and method names decoded from
 * DATA, and stores its result in an AtomicReference taken from the setFillColor handle.
 * Construction requires that reference to be empty; close() clears it and then calls the handle's
 * RemoteActionCompatParcelizer. Any failure is rethrown unchecked.
 */
package o;

import com.google.android.gms.common.internal.Preconditions;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

final class ReflectiveResource implements Closeable {
    private setFillColor handle;
    public static final int KEY = 1;
    private static byte[] DATA = new byte[]{};
    ReflectiveResource(setFillColor color) {
        try {
            this.handle = color;
            AtomicReference<Object> atomicReference = setFillColor.read(color);
            Object instance;
            try {
                byte zero = (byte) (KEY - 1);
                Object[] className = new Object[1];
                // Keys 0, 0 and 1 give decode a start position of 15, a start value of 106 and a
                // length of 16 characters.
                decode(zero, zero, (byte) KEY, className);
                Class<?> type = Class.forName((String) className[0]);
                byte one = (byte) KEY;
                Object[] methodName = new Object[1];
                // Keys 1, 1 and 0 give position 3, value 99 and length 13.
                decode(one, one, (byte) (one - 1), methodName);
                Method method = type.getMethod((String) methodName[0], new Class[0]);
                instance = method.invoke(null, new Object[0]);
            }
            catch (Throwable throwable) {
                // The invoked method's own exception arrives wrapped by reflection, so its cause
                // is rethrown when present.
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            // getAndSet stores the instance and returns the old value; a non-null old value makes
            // checkState throw IllegalStateException.
            boolean bl = atomicReference.getAndSet(instance) == null;
            Preconditions.checkState(bl);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        setFillColor.read(this.handle).set(null);
        this.handle.RemoteActionCompatParcelizer();
    }

    // Builds an encoded string from DATA and stores it in out[0].
    private static void decode(int valueKey, int positionKey, byte lengthKey, Object[] out) {
        int position = 15 - positionKey * 12;
        int value = 106 - valueKey * 7;
        byte[] data = DATA;
        int length = lengthKey * 3 + 13;
        byte[] chars = new byte[length];
        int index = 0;
        if (data == null) {
            value = value - position + 2;
        }
        while (true) {
            int next = index + 1;
            chars[index] = (byte) value;
            if (next == length) {
                // A hibyte of 0 turns each byte into one char with a zero high byte.
                out[0] = new String(chars, 0);
                return;
            }
            position++;
            value = value - data[position] + 2;
            index = next;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
