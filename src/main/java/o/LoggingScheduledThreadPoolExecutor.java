/*
 * Checks whether a URL answers with HTTP 200, reports the outcome to a listener on the main
 * thread, and keeps one string value for the UrlChecker interface. checkUrl resolves the URL and
 * enqueues an asynchronous request on the shared HTTP client, and the callback reaches the
 * instance's main-thread Handler through handlerOf. Each member also steps the static counters
 * flowState and flowCounter, which all instances share. The private decode, decodeName and
 * sneakyThrow helpers form a pairwise character decipher whose rounds and name lookup run through
 * classes loaded by ClassResolver and invoked by reflection.
 */
package o;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class LoggingScheduledThreadPoolExecutor implements UrlChecker {
    // Key chars of the pairwise char decoder
    private static char secondKey;
    private static char secondExtraKey;
    private static char firstExtraKey;
    private static char firstKey;
    /**
     * Byte table that decodeName reads as successive deltas; a one-byte request returns before
     * reading it, so its emptiness does not matter there.
     */
    public static final byte[] NAME_BYTES = {};
    public static final int NAME_SEED;
    // Counters that pick branches in the decoder
    private static int decodeState;
    private static int decodeCounter;
    // Counters that pick branches in the other members
    private static int flowState;
    private static int flowCounter;
    /**
     * Holds the string set through setValue; it starts empty, so hasValue is false until a
     * non-empty string is stored.
     */
    private String value;
    /**
     * Bound to the main looper, so every posted listener callback runs on the main thread
     * whichever thread the HTTP client completes on.
     */
    private Handler mainHandler;

    static {
        // Counters and keys are set here so they hold their starting values before any member or
        // decode runs; decode reads all four key chars in every round.
        NAME_SEED = 165;
        decodeState = 0;
        decodeCounter = 1;
        flowState = 0;
        flowCounter = 1;
        initKeys();
        ViewConfiguration.getScrollBarSize();
        Color.blue(0);
        int i = flowState + 15;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 63 : 13) != 13) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Initializes the ScheduledWriterCompanion singleton first, starts with an empty value, and
     * builds the Handler from the main looper explicitly, so the constructor may run on any
     * thread.
     */
    public LoggingScheduledThreadPoolExecutor() {
        ScheduledWriterCompanion.Companion.getInstance().initialize();
        this.value = "";
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Static accessor the anonymous OkHttp callback uses to reach mainHandler; like every member
     * it also advances the shared counters.
     */
    static Handler handlerOf(LoggingScheduledThreadPoolExecutor executor) {
        int i;
        try {
            int next = flowCounter + 39;
            flowState = next % 128;
            i = next % 2 != 0 ? 0 : 1;
        } catch (Exception e) {
            throw e;
        }
        Handler handler = executor.mainHandler;
        if (i != 1) {
            try {
                int unused = 49 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return handler;
    }

    @Override
    public final void checkUrl(String imageUrl, UrlChecker.ResultListener responseHandler) {
        // Captured because inside the anonymous callback this would mean the callback, not the
        // executor passed to handlerOf.
        LoggingScheduledThreadPoolExecutor executor = this;
        DatadogUserInfoProvider.httpClient()
                .newCall(new Request.Builder().url(UrlResolver.resolve(imageUrl)).build())
                .enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation land here; the IOException is
                // dropped and the listener only learns that the check failed.
                LoggingScheduledThreadPoolExecutor.handlerOf(executor).post(responseHandler::onFailure);
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                // The body is never read, so closing first releases the connection; the status
                // code stays readable afterwards because it is held on the Response object itself.
                response.close();
                // Only exactly 200 counts as success: a 204 or a 304, for example, is reported as
                // failure.
                if (response.code() != 200) {
                    LoggingScheduledThreadPoolExecutor.handlerOf(executor).post(responseHandler::onFailure);
                    return;
                }
                LoggingScheduledThreadPoolExecutor.handlerOf(executor).post(responseHandler::onSuccess);
            }
        });
        int i;
        try {
            int next = flowState + 59;
            flowCounter = next % 128;
            i = next % 2 == 0 ? 98 : 90;
        } catch (Exception e) {
            throw e;
        }
        if (i != 98) {
            return;
        }
        try {
            int unused = 38 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void setValue(String value) {
        try {
            int i = flowCounter + 57;
            flowState = i % 128;
            int parity = i % 2;
            this.value = value;
        } catch (Exception e) {
            throw e;
        }
        int i = flowCounter + 51;
        flowState = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            ((LoggingScheduledThreadPoolExecutor) null).baseHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getValue() {
        int i = flowState + 17;
        flowCounter = i % 128;
        int parity = i % 2;
        String string = this.value;
        int next = flowState + 3;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return string;
    }

    @Override
    public final boolean hasValue() {
        int i = flowCounter + 49;
        flowState = i % 128;
        boolean result;
        if ((i % 2 != 0 ? 0 : 24) != 24) {
            result = !this.value.isEmpty() & true;
        } else {
            try {
                result = !this.value.isEmpty();
            } catch (Exception exception) {
                throw exception;
            }
        }
        int next = flowCounter + 95;
        flowState = next % 128;
        if ((next % 2 != 0 ? 79 : 74) != 79) {
            return result;
        }
        try {
            int unused = 45 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Deciphers the chars pairwise in 16 rounds; result[0] receives the first length chars as a string.
    private static void decode(int length, char[] encoded, Object[] result) {
        // Requires encoded to have an even length and length to be at most encoded.length, or the
        // pair read or the final String constructor throws; errors from the reflected helpers are
        // unwrapped and rethrown unchecked.
        try {
            // The cursor is handed by reference to the reflected advancer, which is the only thing
            // that moves position; the outer loop has no increment of its own.
            DecodeCursor cursor = new DecodeCursor();
            char[] decoded = new char[encoded.length];
            cursor.position = 0;
            char[] block = new char[2];
            while (true) {
                if ((cursor.position < encoded.length ? 0 : 1) != 0) {
                    result[0] = new String(decoded, 0, length);
                    int next = decodeCounter + 13;
                    decodeState = next % 128;
                    int parity = next % 2;
                    return;
                }
                block[0] = encoded[cursor.position];
                block[1] = encoded[cursor.position + 1];
                // sum starts at 58224 and drops by 40503 after each round, so round 0 uses 58224,
                // round 1 uses 17721 and round 2 uses -22782; it stays an int and is never
                // narrowed to char.
                int sum = 58224;
                int round = 0;
                while (true) {
                    // After the sixteenth round the mixed pair is written back at the cursor
                    // position, then the reflected advancer moves the cursor on.
                    if ((round < 16 ? 79 : 21) != 79) {
                        decoded[cursor.position] = block[0];
                        decoded[cursor.position + 1] = block[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class<?> advancer = (Class<?>) ClassResolver.load((uptimeMillis < 0L ? -1
                                    : uptimeMillis == 0L ? 0 : 1) + 820,
                                    (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 24295),
                                    32 - (byte) KeyEvent.getModifierMetaStateMask());
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            // With size 0, decodeName produces a single char without touching
                            // NAME_BYTES; the looked-up method takes two Object parameters and is
                            // invoked statically.
                            advancer.getMethod(decodeName(b, b1, (byte) (b1 - 1)), Object.class, Object.class)
                                    .invoke(null, args);
                            break;
                        } catch (Throwable e) {
                            // Reflection wraps the target's exception in
                            // InvocationTargetException; rethrowing the cause surfaces the real
                            // error instead of the wrapper.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    int next = decodeCounter + 81;
                    decodeState = next % 128;
                    int parity = next % 2;
                    char second = block[1];
                    // Because + binds tighter than ^, this is (block[0] + sum) XOR ((block[0] <<
                    // 4) + key), where the char cast keeps only the low 16 bits of the key's XOR
                    // with the long constant.
                    int firstMix = block[0] + sum ^ (block[0] << 4) + (char) (int) (firstKey ^ 0x8e061bb77d6408b4L);
                    int firstShift = block[0] >>> 5;
                    char firstExtra = firstExtraKey;
                    char newSecond;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) firstExtra;
                        args[2] = firstShift;
                        args[1] = firstMix;
                        args[0] = (int) second;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // The new second char comes from a four-int static method on a class
                        // loaded by ClassResolver, fed the old second char, both mixes of block[0]
                        // and the first extra key.
                        newSecond = (Character) ((Class<?>) ClassResolver.load((complexToFraction > 0.0F ? 1
                                : complexToFraction == 0.0F ? 0 : -1) + 1152,
                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 34))
                                .getMethod("", int.class, int.class, int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // block[1] is replaced before secondMix is computed, so the second half-round
                    // mixes the updated char; reordering these steps would change every output
                    // char.
                    block[1] = newSecond;
                    char first = block[0];
                    int secondMix = block[1] + sum
                            ^ (block[1] << 4) + (char) (int) (secondKey ^ 0x8e061bb77d6408b4L);
                    int secondShift = block[1] >>> 5;
                    char secondExtra = secondExtraKey;
                    char newFirst;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) secondExtra;
                        args[2] = secondShift;
                        args[1] = secondMix;
                        args[0] = (int) first;
                        // Same four-int helper shape as above with the roles of the two chars
                        // swapped: the old first char is combined with mixes of the new second
                        // char and the second extra key.
                        newFirst = (Character) ((Class<?>) ClassResolver.load(KeyEvent.keyCodeFromString("")
                                + 1152, (char) TextUtils.indexOf("", "", 0, 0), TextUtils.lastIndexOf("", '0') + 36))
                                .getMethod("", int.class, int.class, int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[0] = newFirst;
                    sum -= 40503;
                    round++;
                }
            }
        } catch (Throwable t) {
            // sneakyThrow lets checked throwables, such as a rethrown cause, leave this method,
            // which declares none, without being wrapped.
            throw sneakyThrow(t);
        }
    }

    // Builds a method name from NAME_BYTES.
    private static String decodeName(byte base, int size, int start) {
        // The output length is 1 - 2 * size and the first byte is 105 - 4 * base; each later byte
        // adds the next table entry, starting at table[start + 5], to the previous byte.
        int offset = start + 4;
        byte[] table = NAME_BYTES;
        int count = 1 - size * 2;
        int value = 105 - base * 4;
        byte[] out = new byte[count];
        int last = count - 1;
        int index;
        // A null table changes only the seed of the first byte, which becomes last + offset
        // instead of the base-derived value.
        if (table == null) {
            index = 0;
            value = last + offset;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // new String(bytes, hibyte) with hibyte 0 maps each byte b to the char (b & 0xff),
                // so negative bytes become chars 128 to 255.
                return new String(out, 0);
            }
            offset++;
            index++;
            value = table[offset] + value;
        }
    }

    /**
     * Sets the four key chars that decode mixes into its rounds; the static initializer calls it,
     * so they are in place before decode can be reached.
     */
    static void initKeys() {
        secondExtraKey = '\ud475';
        firstExtraKey = '\u228a';
        secondKey = '\ud7c8';
        firstKey = '\u7f50';
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(t) so the compiler
     * sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash for this instance, bypassing any override.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
