/*
 * Holds a server error parsed from JSON, with the text under "error" and the code under
 * "error_code". fromErrorResponse builds it through the shared ObjectMapper and falls back to one
 * shared empty instance on null or unreadable input. Storing the text through setErrorText first
 * runs a reflective consistency check. It resolves classes through ClassResolver and rebuilds
 * class, method and field names from the byte tables and the key table. It then either reuses a
 * cached check state or computes and caches a fresh one, and when the state's two values differ it
 * runs reporting calls and aborts the store with an exception. The static initializer fills the
 * key table before any name is decrypted.
 */
package com.prirero.android.dto;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import common.AppLogger;
import common.CipherState;
import o.ClassResolver;

/**
 * With field detection off, Jackson maps only through the annotated getters and the public
 * setters, so a parsed "error" value goes through setErrorText.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable {
    private static final long serialVersionUID = 8864845309405215121L;


    /**
     * Byte table read by decodeSecondName; its entry at index 18 also seeds that method's
     * arguments in setErrorText.
     */
    public static final byte[] encodedTextA = {};
    public static final int tableLengthA = 244;

    /**
     * Byte table read by decodeFirstName; its entry at index 17 seeds every field-name lookup in
     * setErrorText.
     */
    public static final byte[] encodedTextB = {};
    public static final int tableLengthB = 22;

    /**
     * Byte table read only by decodeThirdName.
     */
    private static byte[] encodedTextC = {};
    public static final int tableLengthC = 29;

    protected String errorText = null;
    protected Integer errorCode = null;

    /**
     * Masked key words assigned by initKeyTable during class initialization; decryptBlocks unmasks
     * them on every call.
     */
    private static int[] keyWords = null;

    /**
     * One instance shared by every null or unparsable response, so a change made to it is seen by
     * all of them.
     */
    public static ServiceErrorInfo nullStateObject = new ServiceErrorInfo();

    /**
     * A null response returns the shared fallback without parsing; a body Jackson cannot read is
     * logged and also yields the fallback.
     */
    public static ServiceErrorInfo fromErrorResponse(String errorResponse) {
        ServiceErrorInfo serverErrorInfo;
        if (errorResponse == null) {
            serverErrorInfo = nullStateObject;
        } else {
            try {
                //noinspection ConstantConditions
                serverErrorInfo = ObjectMapperFactory.getObjectMapper().readValue(errorResponse, ServiceErrorInfo.class);
            } catch (IOException e) {
                AppLogger.error("Unable to parse server error response", e);
                serverErrorInfo = nullStateObject;
            }
        }
        return serverErrorInfo;
    }

    @JsonIgnore
    public boolean isErrorCodePresent() {
        // False on the shared fallback unless a code is set on it.
        return errorCode != null;
    }

    @JsonProperty(value = "error_code")
    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * Takes a primitive, so a code set through here can't be cleared back to null.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty(value = "error")
    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        // Verifies a reflectively loaded check state before storing the text; a mismatch aborts with an exception.
        try {
            Object[] checkState;
            // Breaking out of refreshState computes a fresh check state below; breaking out of
            // stateReady skips to the comparison with the cached one. Both paths meet at the
            // comparison after the blocks.
            stateReady:
            {
                refreshState:
                {
                    try {
                        Class holder = (Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 114,
                                (char) (android.os.Process.myTid() >> 22),
                                23 - (byte) KeyEvent.getModifierMetaStateMask());
                        byte first = (byte) encodedTextB[17];
                        byte second = (byte) first;
                        // Reads a cached long from a static field of a class resolved through
                        // ClassResolver; the field name is decoded from encodedTextB.
                        long cachedValue = holder.getField(decodeFirstName(first, second, (byte) (second - 1))).getLong(null);
                        // -1 marks an empty cache, which forces a refresh.
                        if (cachedValue == -1L) {
                            break refreshState;
                        }
                        int targetClassLength = AndroidCharacter.getMirror('0') - 26;
                        int[] encodedTargetClass = {};
                        Object[] targetClassName = new Object[1];
                        decryptBlocks(targetClassLength, encodedTargetClass, targetClassName);
                        Class<?> targetClass = Class.forName((String) targetClassName[0]);
                        int targetMethodLength = 15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int[] encodedTargetMethod = {};
                        Object[] targetMethodName = new Object[1];
                        decryptBlocks(targetMethodLength, encodedTargetMethod, targetMethodName);
                        // The current value comes from a static no-argument method found by
                        // decrypted class and method names; if it has moved more than 1907 past
                        // the cached one, the cache counts as stale. Example: cached 1000 and
                        // current 3000 gives 2907 < 3000, so the state is recomputed.
                        if (cachedValue + 1907L < ((Long) targetClass.getDeclaredMethod((String) targetMethodName[0]).invoke(null)).longValue()) {
                            break refreshState;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the cache check becomes a bare
                        // RuntimeException without its cause.
                        throw new RuntimeException();
                    }
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Class holder = (Class) ClassResolver.resolve(115
                            - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                            (char) (android.os.Process.myPid() >> 22),
                            ExpandableListView.getPackedPositionType(0L) + 24);
                    byte[] encoded = encodedTextB;
                    byte first = (byte) (encoded[17] - 1);
                    // The cache is fresh, so the stored check state is taken from a static field
                    // of another resolved class.
                    checkState = (Object[]) holder.getField(decodeFirstName(first, (byte) first, (byte) encoded[17])).get(null);
                    break stateReady;
                }
                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                int sourceClassLength = 27 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1);
                int[] encodedSourceClass = {};
                Object[] sourceClassName = new Object[1];
                decryptBlocks(sourceClassLength, encodedSourceClass, sourceClassName);
                Class<?> contextSource = Class.forName((String) sourceClassName[0]);
                int sourceMethodLength = Drawable.resolveOpacity(0, 0) + 18;
                int[] encodedSourceMethod = {};
                Object[] sourceMethodName = new Object[1];
                decryptBlocks(sourceMethodLength, encodedSourceMethod, sourceMethodName);
                // Fetches a Context through a static method whose class and method names are
                // decrypted, then widens it to the application context.
                Context context = (Context) contextSource.getMethod((String) sourceMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the text is stored unchecked and the method returns before the
                // comparison.
                if (context == null) {
                    this.errorText = errorText;
                    return;
                }
                // The text length goes to the checker; a null text counts as 0.
                int messageLength = errorText != null ? errorText.length() : 0;
                try {
                    // Arguments follow parameterTypes: the context, the length, then 4, matched
                    // against a decoded first type and two ints.
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = messageLength;
                    arguments[0] = context;
                    byte first = (byte) (encodedTextA[18] - 1);
                    byte second = (byte) encodedTextA[18];
                    Class<?> checkerClass = Class.forName(decodeSecondName(first, second, (byte) second));
                    byte third = (byte) encodedTextA[18];
                    byte fourth = (byte) (third - 1);
                    String checkerMethod = decodeSecondName(third, fourth, (byte) fourth);
                    Class[] parameterTypes = new Class[3];
                    Object[] firstParameterType = new Object[1];
                    decodeThirdName(firstParameterType);
                    parameterTypes[0] = Class.forName((String) firstParameterType[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkState = (Object[]) checkerClass.getMethod(checkerMethod, parameterTypes).invoke(null, arguments);
                } catch (Throwable th) {
                    // Reflective invoke wraps the checker's own exception, so its cause is
                    // rethrown to surface the original; the outer catch passes it on unchanged.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int stateHolderId = (android.os.Process.myPid() >> 22) + 114;
                long realtimeNanosAgain = SystemClock.elapsedRealtimeNanos();
                float maxVolume = AudioTrack.getMaxVolume();
                Class stateHolder = (Class) ClassResolver.resolve(stateHolderId,
                        (char) ((realtimeNanosAgain < 0L ? -1 : realtimeNanosAgain == 0L ? 0 : 1) - 1),
                        25 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                byte[] encoded = encodedTextB;
                byte nameSeed = (byte) (encoded[17] - 1);
                // Stores the fresh state in the cache field that the reuse path reads.
                stateHolder.getField(decodeFirstName(nameSeed, (byte) nameSeed, (byte) encoded[17])).set(null, checkState);
                long currentValue;
                try {
                    float zeroFloat = TypedValue.complexToFloat(0);
                    int targetClassLength = 22 - (zeroFloat > 0.0F ? 1 : zeroFloat == 0.0F ? 0 : -1);
                    int[] encodedTargetClass = {};
                    Object[] targetClassName = new Object[1];
                    decryptBlocks(targetClassLength, encodedTargetClass, targetClassName);
                    Class<?> targetClass = Class.forName((String) targetClassName[0]);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    int targetMethodLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 14;
                    int[] encodedTargetMethod = {};
                    Object[] targetMethodName = new Object[1];
                    decryptBlocks(targetMethodLength, encodedTargetMethod, targetMethodName);
                    currentValue = ((Long) targetClass.getDeclaredMethod((String) targetMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                int valueHolderId = (KeyEvent.getMaxKeyCode() >> 16) + 114;
                double zeroDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class valueHolder = (Class) ClassResolver.resolve(valueHolderId,
                        (char) (zeroDegrees > 0.0 ? 1 : zeroDegrees == 0.0 ? 0 : -1),
                        android.os.Process.getGidForName("") + 25);
                byte valueSeed = (byte) encodedTextB[17];
                byte valueSeedCopy = (byte) valueSeed;
                // Records the current value as the cache stamp compared at the top of the next
                // call.
                valueHolder.getField(decodeFirstName(valueSeed, valueSeedCopy, (byte) (valueSeedCopy - 1))).set(null, boxedValue);
            }
            // Each of the two slots holds an int array; only their first elements are compared.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                // On a mismatch two static methods of resolved classes receive the check state and
                // their results are gathered. The call then ends with an exception whose message
                // is the actual value, so the text is not stored.
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] arguments = {checkState};
                    int reporterId = 1187 - (android.os.Process.myPid() >> 22);
                    float zeroFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    firstReport = ((Class) ClassResolver.resolve(reporterId,
                            (char) (16058 - (zeroFraction > 0.0F ? 1 : zeroFraction == 0.0F ? 0 : -1)),
                            48 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("read", Object[].class)
                            .invoke(null, arguments);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] arguments = {checkState};
                    int reporterId = 1187 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    char reporterKey = (char) (KeyEvent.getDeadChar(0, 0) + 16058);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    secondReport = ((Class) ClassResolver.resolve(reporterId, reporterKey,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 47))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                reports.add(secondReport);
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only after a matching comparison.
            this.errorText = errorText;
        } catch (Throwable thrown) {
            // Rethrows any throwable, checked ones included, unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        return "ServiceErrorInfo{" +
                "errorText='" + errorText + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }

    /**
     * Decrypts pairs of ints in data into chars and stores the first length chars as a String in
     * out[0]. Each pair is split into four 16-bit halves and run through 16 rounds. In each round
     * the left half is XORed with a round key and fed through roundFunction into the right half
     * before the halves swap. A final swap and XOR with round keys 16 and 17 follow, and roundKeys
     * goes to CipherState.transformKeys before and after every pair. Example: 4 ints give 8 chars,
     * and length 6 keeps the first 6.
     */
    private static void decryptBlocks(int length, int[] data, Object[] out) {
        char[] block = new char[4];
        CipherState state = new CipherState();
        char[] output = new char[data.length << 1];
        int[] keys = keyWords;
        if (keys != null) {
            int count = keys.length;
            int[] unmasked = new int[count];
            for (int i = 0; i < count; i++) {
                // The long constant is cast down after the XOR, so only its low 32 bits,
                // 0xe813df46, affect each key.
                unmasked[i] = (int) (keys[i] ^ 0x728e68dfe813df46L);
            }
            keys = unmasked;
        }
        int[] roundKeys = keys.clone();
        state.index = 0;
        // Each pass reads index and index + 1, so data needs an even length.
        while (state.index < data.length) {
            block[0] = (char) (data[state.index] >> 16);
            block[1] = (char) data[state.index];
            block[2] = (char) (data[state.index + 1] >> 16);
            block[3] = (char) data[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            CipherState.transformKeys(roundKeys);
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                state.right = CipherState.roundFunction(state.left) ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int leftResult = state.left;
            int rightResult = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            CipherState.transformKeys(roundKeys);
            output[state.index << 1] = block[0];
            output[(state.index << 1) + 1] = block[1];
            output[(state.index << 1) + 2] = block[2];
            output[(state.index << 1) + 3] = block[3];
            state.index += 2;
        }
        // length must not exceed twice data.length, or the String constructor throws.
        out[0] = new String(output, 0, length);
    }

    /**
     * Rebuilds a name by starting from 114 - valueSeed * 32 and subtracting each successive
     * encodedTextB byte read from index 4 + offsetSeed * 3; the length is 28 - lengthSeed * 24.
     * Example: seeds 1, 1, 1 read from index 7, start at 82 and give 4 bytes. A lengthSeed above 1
     * gives a negative size and throws.
     */
    private static String decodeFirstName(byte offsetSeed, byte valueSeed, byte lengthSeed) {
        byte[] encoded = encodedTextB;
        int index = 4 + (offsetSeed * 3);
        int value = 114 - (valueSeed * 32);
        byte[] decoded = new byte[(28 - (lengthSeed * 24))];
        int position = 0;
        if (encoded == null) {
            value += -decoded.length;
            index++;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            if (next == decoded.length) {
                // The high-byte constructor with 0 maps each byte to a char from 0 to 255.
                return new String(decoded, 0);
            }
            value += -encoded[index];
            index++;
            position = next;
        }
    }

    /**
     * Same scheme over encodedTextA. The value starts at 114 - valueSeed * 7, and reading begins
     * at index 7 - offsetSeed * 3 because of the increment before each read. Each step subtracts
     * the byte plus 1, and the length is 4 + lengthSeed * 33. Example: lengthSeed 1 gives 37
     * bytes.
     */
    private static String decodeSecondName(byte offsetSeed, byte valueSeed, byte lengthSeed) {
        byte[] encoded = encodedTextA;
        int index = (0 - (offsetSeed * 3)) + 6;
        int value = 114 - (valueSeed * 7);
        byte[] decoded = new byte[(4 + (lengthSeed * 33))];
        int position = 0;
        if (encoded == null) {
            value = index + -value - 1;
        }
        while (true) {
            decoded[position] = (byte) value;
            if (++position == decoded.length) {
                return new String(decoded, 0);
            }
            index++;
            value = value + -encoded[index] - 1;
        }
    }

    /**
     * Builds a fixed 23-char name into out[0], starting at 97 and adding each encodedTextC byte
     * from index 4 minus 8. Example: a byte of 9 raises the value by 1.
     */
    private static void decodeThirdName(Object[] out) {
        byte[] encoded = encodedTextC;
        byte[] decoded = new byte[23];
        int index = 4;
        int position = -1;
        int value;
        if (encoded == null) {
            index++;
            value = 22 + 4 - 8;
        } else {
            value = 97;
        }
        while (true) {
            position++;
            decoded[position] = (byte) value;
            if (position == 22) {
                out[0] = new String(decoded, 0);
                return;
            }
            byte delta = encoded[index];
            index++;
            value = value + delta - 8;
        }
    }

    /**
     * Run from the static initializer, so keyWords is assigned when the class initializes, before
     * any decryptBlocks call.
     */
    static void initKeyTable() {
        keyWords =  new int[]{  };
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initKeyTable();
    }
}
