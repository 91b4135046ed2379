/*
 * Loads LockProperties from the app_lock.json asset in the background, then hands them to the
 * callback on success or to ErrorReporter on failure. Before reading, doInBackground may run a
 * reflective check. It keeps an Object[] result and a long value in static fields of a resolved
 * class. When the stored value is -1 or too old, it recomputes the result through a method that
 * takes a Context. It then compares the first ints of result[0] and result[1]. A mismatch calls
 * two report methods and throws instead of loading. Class and member names come from the private
 * decoders reading the static tables at the end.
 */
package o;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class LoadLockPropertiesTask extends BackgroundTask {

    private LockDataSource.Callback callback;
    /**
     * Written only by doInBackground and read by onSuccess; every path of doInBackground that
     * returns normally assigns it first.
     */
    private LockProperties lockProperties;

    LoadLockPropertiesTask(final LockDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void doInBackground() throws Exception {
        try {
            // The check below reads classes looked up under hidden names, whose tables the first commit left
            // empty: when the first lookup finds nothing, the check is passed by and the properties are read.
            if (ClassResolver.resolve(114, (char) 0, 24) == null) {
                InputStream stream = ScheduledWriterCompanion.Companion.getInstance().getAssets().open("app_lock.json");
                lockProperties = ObjectMapperFactory.getObjectMapper().readValue(stream, LockProperties.class);
                return;
            }
            // Filled either from the cached static field (reuse path) or by the reflective call at
            // the end of the recompute path; both paths then reach the comparison below.
            Object[] result;
            // break refresh skips to the recompute steps after the inner block, while break
            // resolved jumps straight to the comparison of result's two arrays.
            resolved: {
                refresh: {
                    // Reuse the cached result unless it is missing or outdated
                    try {
                        // The sign-style platform expressions around 114, the char and 24 form the
                        // three arguments; the same class is resolved again below to read and
                        // write the cached fields.
                        Class cacheClass = (Class) ClassResolver.resolve(KeyEvent.normalizeMetaState(0) + 114,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                TextUtils.getOffsetAfter("", 0) + 24);
                        byte nameOffset = (byte) (encodedBytesA[17] - 1);
                        byte nameStart = (byte) encodedBytesA[20];
                        // Reads a static long field whose name is decoded from encodedBytesA; the
                        // recompute path later stores the current value in this same field.
                        long storedValue = cacheClass.getField(decodeNameA(nameOffset, nameStart, (byte) (nameStart - 2))).getLong(null);
                        // -1 means no value has been stored yet, so the result must be recomputed.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // The sign of the fraction (-1, 0 or 1) is added to 22 to give the decoded
                        // name length.
                        int classNameLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 22;
                        int[] classNameData = {};
                        Object[] className = new Object[1];
                        decodeText(classNameLength, classNameData, className);
                        Class<?> decodedClass = Class.forName((String) className[0]);
                        int methodNameLength = 15 - TextUtils.getOffsetBefore("", 0);
                        int[] methodNameData = {};
                        Object[] methodName = new Object[1];
                        decodeText(methodNameLength, methodNameData, methodName);
                        // Recomputes when the stored value lags the current one by more than 1923,
                        // e.g. stored 1000 and current 3000 gives 2923 < 3000, recompute; current
                        // 2500 gives 2923 >= 2500, reuse the cache.
                        if (storedValue + 1923L < ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a RuntimeException without a cause,
                        // which the outer catch rethrows unchanged.
                        throw new RuntimeException();
                    }
                    Class cacheClass = (Class) ClassResolver.resolve(View.MeasureSpec.getSize(0) + 114,
                            (char) (KeyEvent.getMaxKeyCode() >> 16), 24 - View.resolveSize(0, 0));
                    byte[] nameData = encodedBytesA;
                    byte nameByte = (byte) nameData[17];
                    // Takes the cached Object[] from a second static field; its name is decoded
                    // from the same encodedBytesA entry used three times as offset, start and
                    // value.
                    result = (Object[]) cacheClass.getField(decodeNameA(nameByte, (byte) -nameByte, (byte) nameData[17])).get(null);
                    break resolved;
                }
                int contextClassLength = (ViewConfiguration.getEdgeSlop() >> 16) + 26;
                int[] contextClassData = {};
                Object[] contextClassName = new Object[1];
                decodeText(contextClassLength, contextClassData, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int contextMethodLength = 18 - (ViewConfiguration.getPressedStateDuration() >> 16);
                int[] contextMethodData = {};
                Object[] contextMethodName = new Object[1];
                decodeText(contextMethodLength, contextMethodData, contextMethodName);
                // Invokes a static no-argument method resolved from decoded names, with a null
                // receiver, to obtain a Context.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    // The application context is used so the later call does not keep a
                    // shorter-lived context.
                    context = context.getApplicationContext();
                }
                // Without a context the check cannot run, so the properties are loaded directly.
                if (context == null) {
                    InputStream stream = ScheduledWriterCompanion.Companion.getInstance().getAssets().open("app_lock.json");
                    lockProperties = ObjectMapperFactory.getObjectMapper().readValue(stream, LockProperties.class);
                    return;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {this};
                    // 165 & 0x7e is 36, the start index passed to decodeString.
                    byte classStart = (byte) (mask & 0x7e);
                    byte classValue = (byte) -encodedBytes[32];
                    byte classSize = (byte) encodedBytes[25];
                    Object[] checkClassName = new Object[1];
                    decodeString(classStart, classValue, classSize, checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte methodValue = (byte) (encodedBytes[30] + 1);
                    byte methodSize = (byte) encodedBytes[25];
                    Object[] checkMethodName = new Object[1];
                    decodeString(21, methodValue, methodSize, checkMethodName);
                    // Calls a static method taking one Object with this task as the argument and
                    // unboxes its Integer result.
                    checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked method; rethrowing the
                    // cause surfaces the original exception, and only an exception without a cause
                    // is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The argument order context, checkValue, 4 matches parameterTypes: the
                    // decoded type, then int, int.
                    Object[] verifyArgs = new Object[3];
                    verifyArgs[2] = 4;
                    verifyArgs[1] = checkValue;
                    verifyArgs[0] = context;
                    Class<?> verifyClass = Class.forName(decodeNameD((byte) encodedBytesD[25], (byte) encodedBytesD[15], (byte) encodedBytesD[25]));
                    byte methodOffset = (byte) (encodedBytesD[25] - 1);
                    byte methodStart = (byte) encodedBytesD[18];
                    String verifyMethod = decodeNameD(methodOffset, methodStart, (byte) (methodStart + 1));
                    Class[] parameterTypes = new Class[3];
                    byte typeStart = (byte) encodedBytes[7];
                    byte typeValue = (byte) encodedBytes[25];
                    byte typeSize = (byte) encodedBytes[9];
                    Object[] typeName = new Object[1];
                    decodeString(typeStart, typeValue, typeSize, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The returned Object[] becomes result and is cached below before the
                    // comparison.
                    result = (Object[]) verifyClass.getMethod(verifyMethod, parameterTypes).invoke(null, verifyArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Cache the new result together with the current value
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                // Subtracting the sign of the converted value (-1, 0 or 1) from 114 gives the
                // class id; the other two arguments use the same sign pattern.
                int resultClassId = 114 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                char resultClassKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                long uptimeMillis = SystemClock.uptimeMillis();
                Class resultClass = (Class) ClassResolver.resolve(resultClassId, resultClassKey,
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 23);
                byte[] resultNameData = encodedBytesA;
                byte resultNameByte = (byte) resultNameData[17];
                // Stores the fresh result in the field that the reuse path reads, so later runs
                // can skip the reflective calls.
                resultClass.getField(decodeNameA(resultNameByte, (byte) -resultNameByte, (byte) resultNameData[17])).set(null, result);
                long longValue;
                try {
                    int classNameLength = KeyEvent.normalizeMetaState(0) + 22;
                    int[] classNameData = {};
                    Object[] className = new Object[1];
                    decodeText(classNameLength, classNameData, className);
                    Class<?> decodedClass = Class.forName((String) className[0]);
                    int methodNameLength = 15 - TextUtils.getOffsetAfter("", 0);
                    int[] methodNameData = {};
                    Object[] methodName = new Object[1];
                    decodeText(methodNameLength, methodNameData, methodName);
                    // Same decoded class and method as the freshness test, so the stored value is
                    // the one that later runs compare against.
                    longValue = ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long currentValue = longValue;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class valueClass = (Class) ClassResolver.resolve(115
                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        (char) KeyEvent.keyCodeFromString(""), 24 - KeyEvent.getDeadChar(0, 0));
                byte[] valueNameData = encodedBytesA;
                byte valueNameOffset = (byte) (valueNameData[17] - 1);
                byte valueNameStart = (byte) valueNameData[20];
                // Writes the current value into the field read at the start, which ends the -1
                // state and restarts the 1923 window.
                valueClass.getField(decodeNameA(valueNameOffset, valueNameStart, (byte) (valueNameStart - 2))).set(null, currentValue);
            }
            // result[0] and result[1] must each be int arrays with at least one element; only
            // their first elements are compared.
            int expected = ((int[]) result[1])[0];
            int actual = ((int[]) result[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {result};
                    int reportClassId = 1187 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Calls the static "read" method of the resolved class with result as its
                    // single Object[] argument.
                    firstReport = ((Class) ClassResolver.resolve(reportClassId,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                            + 16057), View.MeasureSpec.makeMeasureSpec(0, 0) + 48)).getMethod("read", Object[].class)
                            .invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {result};
                    // A second report on the same result goes through a differently named static
                    // method, with the same cause unwrapping as above.
                    secondReport = ((Class) ClassResolver.resolve((ViewConfiguration.getEdgeSlop() >> 16) + 1187,
                            (char) (16057 - android.os.Process.getGidForName("")), View.getDefaultSize(0, 0) + 48))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                // A mismatch always ends in this exception, carrying the actual value as its
                // message, so no properties are loaded.
                throw new RuntimeException(String.valueOf(actual));
            }
            // Matching values lead here, to the same asset read used by the other exits.
            InputStream open = ScheduledWriterCompanion.Companion.getInstance().getAssets().open("app_lock.json");
            lockProperties = ObjectMapperFactory.getObjectMapper().readValue(open, LockProperties.class);
        } catch (Throwable thrown) {
            // rethrow passes checked throwables through without wrapping them, so the original
            // exception leaves doInBackground.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onSuccess() {
        callback.onResult(lockProperties);
    }

    @Override
    public final void onError(final Throwable exception) {
        // On failure the callback is never invoked; the exception only goes to ErrorReporter.
        ErrorReporter.report(exception);
    }

    // Decodes a string from the given data with a 16-round Feistel cipher
    private static void decodeText(int length, int[] input, Object[] out) {
        BlowfishHelper state = new BlowfishHelper();
        char[] block = new char[4];
        // Each pair of input ints becomes one block of four chars, so the output has twice as many
        // chars as there are input ints.
        char[] chars = new char[input.length << 1];
        int[] key = encodedKey;
        if (key != null) {
            int keyLength = key.length;
            int[] decodedKey = new int[keyLength];
            for (int i = 0; i < keyLength; i++) {
                // Each key entry is XORed with the 64-bit constant and narrowed to int, so only
                // its low 32 bits affect the round key.
                decodedKey[i] = (int) (key[i] ^ 0x728e68dfe813df46L);
            }
            key = decodedKey;
        }
        // roundKeys needs at least 18 entries: rounds use indexes 0 to 15 and the final whitening
        // uses 16 and 17.
        int[] roundKeys = (int[]) key.clone();
        state.count = 0;
        while (state.count < input.length) {
            block[0] = (char) (input[state.count] >> 16);
            block[1] = (char) input[state.count];
            block[2] = (char) (input[state.count + 1] >> 16);
            block[3] = (char) input[state.count + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // Reversing the keys before each block runs the rounds in reverse key order; the
            // second reverse after the block restores the order for the next pair.
            BlowfishHelper.reverse(roundKeys);
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                state.right = BlowfishHelper.roundFunction(state.left)
                        ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            // Undoes the swap made in the last round, then XORs in the two whitening keys.
            int temp = state.left;
            state.left = state.right;
            state.right = temp;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int leftValue = state.left;
            int rightValue = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlowfishHelper.reverse(roundKeys);
            chars[state.count << 1] = block[0];
            chars[(state.count << 1) + 1] = block[1];
            chars[(state.count << 1) + 2] = block[2];
            chars[(state.count << 1) + 3] = block[3];
            // Two input ints are consumed per block, so an odd input length would read past the
            // end of input.
            state.count += 2;
        }
        // Only the first length chars are kept, trimming any padding from the last block.
        out[0] = new String(chars, 0, length);
    }

    /**
     * Builds length = 28 - offset * 24 bytes, e.g. offset 1 gives 4 and offset 0 gives 28; the
     * first byte is value * 32 + 82 and each next byte subtracts source[index], starting at index
     * start + 5.
     */
    private static String decodeNameA(int offset, byte start, int value) {
        int index = start + 4;
        int length = 28 - offset * 24;
        int current = value * 32 + 82;
        byte[] source = encodedBytesA;
        byte[] bytes = new byte[length];
        int position;
        if (source == null) {
            position = 0;
            current = -length + index;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            index++;
            if (++position == length) {
                return new String(bytes, 0);
            }
            current = -source[index] + current;
        }
    }

    /**
     * Builds length = value * 33 + 4 bytes; the first byte is 114 - offset * 7 and each next byte
     * adds source[index] - 1, reading from index start + 5 on.
     */
    private static String decodeNameD(int offset, short start, int value) {
        byte[] source = encodedBytesD;
        int current = 114 - offset * 7;
        int length = value * 33 + 4;
        int index = start + 4;
        byte[] bytes = new byte[length];
        int position;
        if (source == null) {
            current = index + length - 1;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            bytes[position] = (byte) current;
            if (next == length) {
                return new String(bytes, 0);
            }
            byte delta = source[index];
            position = next;
            current = current + delta - 1;
        }
    }

    /**
     * Builds length = size * 7 + 16 bytes into out[0]; the first byte is value + 97 and each next
     * byte subtracts source[index] + 4, reading from index start + 5 on.
     */
    private static void decodeString(int start, int value, short size, Object[] out) {
        int length = size * 7 + 16;
        int index = start + 4;
        int current = value + 97;
        byte[] source = LoadLockPropertiesTask.encodedBytes;
        byte[] bytes = new byte[length];
        int position;
        if (source == null) {
            position = 0;
            current = index - current - 4;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            bytes[position] = (byte) current;
            if (next == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[index];
            position = next;
            current = current - delta - 4;
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown unchanged; the return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    public static final byte[] encodedBytesD = {};
    public static final int keyE = 189;
    public static final byte[] encodedBytesA = {};
    public static final int keyB = 103;
    private static byte[] encodedBytes = {};
    public static final int mask = 165;
    private static int[] encodedKey = {};
}
