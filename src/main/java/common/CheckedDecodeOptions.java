package common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bumptech.glide.load.DecodeFormat;

import java.util.ArrayList;
import java.util.List;

public final class CheckedDecodeOptions extends DecodeOptions implements Cloneable {

    public static final byte[] encodedStringsPrimary;
    public static final int primaryKey;
    private static int[] xorTable;
    private static byte[] encodedStringsThird;
    public static final byte[] encodedStringsAlt;
    public static final int altKey;
    public static final int thirdKey;

    static {
        primaryKey = 5;
        encodedStringsPrimary = new byte[0];
        altKey = 250;
        encodedStringsAlt = new byte[0];
        thirdKey = 175;
        encodedStringsThird = new byte[0];
        xorTable = new int[0];
    }

    public final CheckedDecodeOptions withPolicy(BaseOptions<?> policy) {
        return (CheckedDecodeOptions) super.apply(policy);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (CheckedDecodeOptions) super.copy();
    }

    @Override
    public final BaseOptions format(DecodeFormat decodeFormat) {
        try {
            Object[] checkValues;
            // Uses the cached check values unless they are missing or stale, in which case they are rebuilt.
            resolved: {
                refresh: {
                    try {
                        Class holderClass = (Class) ClassResolver.resolve(114 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) (ViewConfiguration.getScrollBarSize() >> 8), 24 - View.resolveSize(0, 0));
                        byte timeKey = (byte) (encodedStringsAlt[17] + 1);
                        long lastCheck = holderClass.getField(decodeAlt(timeKey, timeKey, timeKey)).getLong(null);
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        Object[] clockClassName = new Object[1];
                        decryptPayload(22 - (ViewConfiguration.getScrollDefaultDelay() >> 16), new int[]{}, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        Object[] clockMethodName = new Object[1];
                        decryptPayload(14 - TextUtils.indexOf("", '0', 0, 0), new int[]{}, clockMethodName);
                        if (lastCheck + 1985L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 114,
                            (char) TextUtils.getTrimmedLength(""), Gravity.getAbsoluteGravity(0, 0) + 24);
                    byte valuesKey = (byte) -encodedStringsAlt[17];
                    checkValues = (Object[]) holderClass.getField(decodeAlt(valuesKey, valuesKey, valuesKey)).get(null);
                    break resolved;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] contextClassName = new Object[1];
                decryptPayload((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 25, new int[]{}, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] contextMethodName = new Object[1];
                decryptPayload((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17, new int[]{}, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return (CheckedDecodeOptions) super.format(decodeFormat);
                }
                int checksum;
                try {
                    Object[] checksumArgs = {this};
                    byte classKey = (byte) -encodedStringsThird[32];
                    byte sharedKey = (byte) encodedStringsThird[9];
                    Object[] checksumClassName = new Object[1];
                    decodeThird(classKey, (byte) (classKey << 2), sharedKey, checksumClassName);
                    Class<?> checksumClass = Class.forName((String) checksumClassName[0]);
                    byte methodKey = (byte) (thirdKey & 0x18);
                    byte methodLengthKey = (byte) encodedStringsThird[9];
                    Object[] checksumMethodName = new Object[1];
                    decodeThird(methodKey, 21, methodLengthKey, checksumMethodName);
                    checksum = (Integer) checksumClass.getMethod((String) checksumMethodName[0], Object.class).invoke(null, checksumArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = new Object[3];
                    stateArgs[2] = 4;
                    stateArgs[1] = checksum;
                    stateArgs[0] = context;
                    byte stateClassKey = (byte) -encodedStringsPrimary[12];
                    byte stateClassLengthKey = (byte) (stateClassKey - 1);
                    Class<?> stateClass = Class.forName(decodePrimary(stateClassKey, stateClassLengthKey, stateClassLengthKey));
                    byte stateMethodKey = (byte) (primaryKey - 5);
                    byte stateMethodLengthKey = (byte) -encodedStringsPrimary[12];
                    String stateMethodName = decodePrimary(stateMethodKey, stateMethodLengthKey, stateMethodLengthKey);
                    Class[] parameterTypes = new Class[3];
                    byte typeValueKey = (byte) encodedStringsThird[25];
                    byte typeOffsetKey = (byte) encodedStringsThird[7];
                    byte typeLengthKey = (byte) encodedStringsThird[25];
                    Object[] contextTypeName = new Object[1];
                    decodeThird(typeValueKey, typeOffsetKey, typeLengthKey, contextTypeName);
                    parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkValues = (Object[]) stateClass.getMethod(stateMethodName, parameterTypes).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class valuesHolder = (Class) ClassResolver.resolve(114 - View.resolveSizeAndState(0, 0, 0),
                        (char) KeyEvent.keyCodeFromString(""), AndroidCharacter.getMirror('0') - 24);
                byte valuesKey = (byte) -encodedStringsAlt[17];
                valuesHolder.getField(decodeAlt(valuesKey, valuesKey, valuesKey)).set(null, checkValues);
                long now;
                try {
                    float friction = ViewConfiguration.getScrollFriction();
                    Object[] clockClassName = new Object[1];
                    decryptPayload(23 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1), new int[]{}, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Object[] clockMethodName = new Object[1];
                    decryptPayload(15 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), new int[]{}, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                int timeHolderIndex = 114 - Color.red(0);
                char timeHolderChar = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                float friction = ViewConfiguration.getScrollFriction();
                Class timeHolder = (Class) ClassResolver.resolve(timeHolderIndex, timeHolderChar,
                        25 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1));
                byte timeKey = (byte) (encodedStringsAlt[17] + 1);
                timeHolder.getField(decodeAlt(timeKey, timeKey, timeKey)).set(null, checkTime);
            }
            int expected = ((int[]) checkValues[1])[0];
            int actual = ((int[]) checkValues[0])[0];
            // Mismatched check values run both handlers and then abort the call.
            if (actual != expected) {
                List<Object> list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {checkValues};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    first = ((Class) ClassResolver.resolve((zoomControlsTimeout < 0L ? -1
                            : zoomControlsTimeout == 0L ? 0 : 1) + 1186, (char) (TextUtils.indexOf("", "") + 16058),
                            Drawable.resolveOpacity(0, 0) + 48)).getMethod("read", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {checkValues};
                    int handlerIndex = 1187 - Color.alpha(0);
                    float minVolume = AudioTrack.getMinVolume();
                    second = ((Class) ClassResolver.resolve(handlerIndex,
                            (char) (16058 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            48 - View.combineMeasuredStates(0, 0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                throw new RuntimeException(String.valueOf(actual));
            }
            return (CheckedDecodeOptions) super.format(decodeFormat);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decodePrimary(short offsetSeed, byte lengthSeed, int valueSeed) {
        byte[] source = encodedStringsPrimary;
        byte[] out = new byte[(70 - (lengthSeed * 66))];
        int value = (valueSeed * 15) + 99;
        int index = (offsetSeed * 3) + 4;
        if (source == null) {
            value += index;
            index++;
        }
        int position = 0;
        while (true) {
            out[position] = (byte) value;
            if (position == out.length - 1) {
                return new String(out, 0);
            }
            position++;
            value += source[index];
            index++;
        }
    }

    // Decrypts packed 32-bit words with a 16-round Feistel scheme and keeps the first length chars.
    private static void decryptPayload(int length, int[] encoded, Object[] out) {
        BlockCipherState state = new BlockCipherState();
        char[] block = new char[4];
        char[] chars = new char[encoded.length << 1];
        int[] key = xorTable;
        if (key != null) {
            int keyLength = key.length;
            int[] unmasked = new int[keyLength];
            for (int i = 0; i < keyLength; i++) {
                unmasked[i] = (int) (key[i] ^ 0x728e68dfe813df46L);
            }
            key = unmasked;
        }
        int[] roundKeys = (int[]) key.clone();
        state.index = 0;
        while (state.index < encoded.length) {
            block[0] = (char) (encoded[state.index] >> 16);
            block[1] = (char) encoded[state.index];
            block[2] = (char) (encoded[state.index + 1] >> 16);
            block[3] = (char) encoded[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            BlockCipherState.mixKey(roundKeys);
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                state.right = BlockCipherState.roundFunction(state.left) ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int leftHalf = state.left;
            int rightHalf = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockCipherState.mixKey(roundKeys);
            chars[state.index << 1] = block[0];
            chars[(state.index << 1) + 1] = block[1];
            chars[(state.index << 1) + 2] = block[2];
            chars[(state.index << 1) + 3] = block[3];
            state.index += 2;
        }
        out[0] = new String(chars, 0, length);
    }

    private static String decodeAlt(short valueSeed, byte lengthSeed, byte offsetSeed) {
        byte[] source = encodedStringsAlt;
        byte[] out = new byte[(28 - (lengthSeed * 24))];
        int value = (valueSeed * 32) + 82;
        int index = 6 - (offsetSeed * 3);
        if (source == null) {
            value += index;
        }
        int position = 0;
        while (true) {
            out[position] = (byte) value;
            position++;
            if (position == out.length) {
                return new String(out, 0);
            }
            index++;
            value += source[index];
        }
    }

    private static void decodeThird(short valueSeed, int offsetSeed, int lengthSeed, Object[] out) {
        int index = offsetSeed + 4;
        byte[] source = encodedStringsThird;
        byte[] bytes = new byte[(23 - (lengthSeed * 7))];
        int value = valueSeed + 97;
        if (source == null) {
            value = index - bytes.length - 4;
        }
        int position = 0;
        while (true) {
            index++;
            bytes[position] = (byte) value;
            position++;
            if (position == bytes.length) {
                out[0] = new String(bytes, 0);
                return;
            } else {
                value = (value - source[index]) - 4;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
