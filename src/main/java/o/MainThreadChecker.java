package o;

import android.os.Looper;

public final class MainThreadChecker {
    private static byte[] encoded = {111, 125, -86, -25, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15, 6,
            -1, 11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1};
    public static final int KEY;

    static {
        KEY = 166;
    }

    /**
     * Compares the main looper's thread with the result of a no-argument static method. The method
     * is invoked by reflection, and its class and method names are built by decodeString.
     */
    public static boolean isMainThread() {
        try {
            Thread mainThread = Looper.getMainLooper().getThread();
            try {
                byte classSeed = (byte) -encoded[15];
                Object[] objArr = new Object[1];
                decodeString(classSeed, classSeed, (short) classSeed, objArr);
                Class<?> loadClass = Class.forName((String) objArr[0]);
                byte methodSeed = (byte) (encoded[15] + 1);
                Object[] objArr2 = new Object[1];
                decodeString(methodSeed, methodSeed, (short) methodSeed, objArr2);
                return mainThread == loadClass.getMethod((String) objArr2[0], new Class<?>[0]).invoke(null, new Object[0]);
            } catch (Throwable th) {
                // Unwraps one level of cause, so a failure inside the invoked method surfaces
                // instead of its reflective wrapper.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable th) {
            // Rethrown unchanged as an unchecked throw, with no wrapping exception.
            throw sneakyThrow(th);
        }
    }

    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    // Rebuilds an obfuscated string from the encoded table.
    private static void decodeString(int start, int size, short offset, Object[] objArr) {
        int index = offset * 12 + 4;
        int length = size * 3 + 13;
        byte[] bArr = encoded;
        int value = start * 7 + 99;
        byte[] bArr2 = new byte[length];
        int i = 0;
        if (bArr == null) {
            value = length - index + 2;
            index++;
        }
        while (true) {
            // The first byte is start * 7 + 99. Each following byte is the previous one minus the
            // table byte plus 2.
            bArr2[i] = (byte) value;
            if (++i == length) {
                // Each byte becomes one char with high byte 0.
                objArr[0] = new String(bArr2, 0);
                return;
            }
            value = value - bArr[index] + 2;
            index++;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown as is. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
