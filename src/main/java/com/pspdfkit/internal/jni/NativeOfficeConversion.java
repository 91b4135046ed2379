/*
 * Holds a static native entry point, `convert`, which takes a data provider, a data sink and a
 * list of string options and returns a String. It also holds `CppProxy`, which wraps a nonzero
 * native handle and frees it through `nativeDestroy`. Before freeing, `destroy` gets a shared
 * Object[] state stored in a static field of a class that `ClassLookup.lookup` returns. It
 * rebuilds that state through reflective calls when the stored timestamp field is -1 or stale,
 * then compares two ints inside it and throws if they differ. Private decoders build the class,
 * method and field names for these reflective calls from static tables and small seeds.
 */
package com.pspdfkit.internal.jni;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import common.ClassLookup;
import common.DecodeState;

public abstract class NativeOfficeConversion {
    /**
     * Implemented on the native side: input comes through the provider, output goes to the sink,
     * and options are passed as plain strings.
     */
    public static native String convert(NativeDataProvider dataProvider, NativeDataSink dataSink, ArrayList<String> options);

    public static final class CppProxy extends NativeOfficeConversion {
        /**
         * Always nonzero, because the constructor rejects zero; it is passed back to
         * `nativeDestroy` exactly once.
         */
        private final long nativeRef;
        /**
         * Flipped by `getAndSet` in `destroy`, so an explicit `destroy`, a later `finalize` and
         * racing threads together free the handle at most once.
         */
        private final AtomicBoolean destroyed;
        public static final byte[] stringDataA = new byte[0];
        public static final int seedB;
        public static final int seedE;
        public static final byte[] stringDataD;
        public static final int seedC;
        /**
         * Masked char table read by `decodeCharInts`; each entry is unmasked by XOR before use.
         */
        private static char[] charData;
        /**
         * Delta table read by `decodeStringC`; `stringDataA` and `stringDataD` play the same role
         * for their own decoders.
         */
        private static byte[] stringDataC;

        static {
            stringDataD = new byte[0];
            seedE = 177;
            seedB = 118;
            stringDataC = new byte[0];
            seedC = 201;
            charData = new char[0];
        }

        /**
         * Private constructor, so instances come only from inside this class or from native code;
         * a zero handle throws at once, so no proxy ever holds an empty reference.
         */
        private CppProxy(long nativeRef) {
            this.destroyed = new AtomicBoolean(false);
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            } else {
                this.nativeRef = nativeRef;
            }
        }

        /**
         * Runs a reflective state check first, then releases the native handle; any throwable from
         * the check, including checked ones unwrapped from reflection, is rethrown unchanged
         * through `sneakyThrow`.
         */
        public final void destroy() {
            try {
                // Breaking `verify` skips the check entirely (no Context), breaking `stateLoaded`
                // reuses cached state, and breaking `reload` falls through to rebuilding the
                // state.
                verify: {
                    Object[] state;
                    stateLoaded: {
                        reload: {
                            // Reuses the stored state unless it is missing or too old.
                            try {
                                // Reads a static long field holding the time the state was last
                                // stored; the holder class and field name are both computed at
                                // runtime.
                                Class holderClass = (Class) ClassLookup.lookup(113
                                        - (byte) KeyEvent.getModifierMetaStateMask(),
                                        (char) (ViewConfiguration.getLongPressTimeout() >> 16), 24 - Color.blue(0));
                                byte first = (byte) -stringDataA[17];
                                byte second = (byte) (first - 1);
                                long storedTime = holderClass.getField(decodeStringA(first, second, (byte) second)).getLong(null);
                                // -1 marks that no state has been stored yet, so the state must be
                                // built.
                                if (storedTime == -1L) {
                                    break reload;
                                }
                                int[] classKey = {};
                                byte[] classInput = {};
                                Object[] className = new Object[1];
                                decodeCharInts(false, classKey, classInput, className);
                                Class<?> clockClass = Class.forName((String) className[0]);
                                int[] methodKey = {};
                                byte[] methodInput = {};
                                Object[] methodName = new Object[1];
                                decodeCharInts(false, methodKey, methodInput, methodName);
                                // Rebuilds when the stored value plus 1978 is below the current
                                // value returned by a static no-argument method; otherwise the
                                // cached state is reused.
                                if (storedTime + 1978L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                    break reload;
                                }
                            } catch (Exception e) {
                                // Any reflective failure while reading the timestamp is collapsed
                                // into a bare RuntimeException, which `sneakyThrow` passes on to
                                // the caller of `destroy`.
                                throw new RuntimeException();
                            }
                            // Reuse path: loads the Object[] state from a second static field of
                            // the looked-up holder.
                            Class holderClass = (Class) ClassLookup.lookup(114
                                    - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                    (android.os.Process.myTid() >> 22) + 24);
                            byte[] data = stringDataA;
                            byte first = (byte) (data[17] + 1);
                            byte second = (byte) -data[17];
                            state = (Object[]) holderClass.getField(decodeStringA(first, second, (byte) second)).get(null);
                            break stateLoaded;
                        }
                        // Rebuild path: a static method named at runtime supplies a Context.
                        int[] contextKey = {};
                        byte[] contextInput = {};
                        Object[] contextClassName = new Object[1];
                        decodeCharInts(false, contextKey, contextInput, contextClassName);
                        Class<?> contextProvider = Class.forName((String) contextClassName[0]);
                        int[] contextMethodKey = {};
                        byte[] contextMethodInput = {};
                        Object[] contextMethodName = new Object[1];
                        decodeCharInts(false, contextMethodKey, contextMethodInput, contextMethodName);
                        Context context = (Context) contextProvider.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                        // Prefers the application context, so the state built below does not
                        // depend on a short-lived component context.
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        // Without any Context the check cannot run, so the code skips straight to
                        // releasing the native handle.
                        if (context == null) {
                            break verify;
                        }
                        int identity;
                        try {
                            // Passes this proxy as the single Object argument to a static method
                            // that returns an int identity, which is later used as an argument to
                            // build the state.
                            Object[] identityArgs = {this};
                            byte first = (byte) stringDataC[25];
                            byte second = (byte) stringDataC[25];
                            Object[] identityClassName = new Object[1];
                            decodeStringC(first, (byte) (first | 0x25), second, identityClassName);
                            Class<?> identityClass = Class.forName((String) identityClassName[0]);
                            byte third = (byte) stringDataC[7];
                            byte fourth = (byte) stringDataC[35];
                            byte fifth = (byte) stringDataC[25];
                            Object[] identityMethodName = new Object[1];
                            decodeStringC(third, fourth, fifth, identityMethodName);
                            identity = (Integer) identityClass.getMethod((String) identityMethodName[0], Object.class).invoke(null, identityArgs);
                        } catch (Throwable e) {
                            // Reflection wraps callee exceptions; rethrowing the cause surfaces
                            // the callee's own throwable instead of the wrapper.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            // Arguments are, in order, the Context, the identity and the constant
                            // 4, matching parameter types (decoded class, int, int).
                            Object[] checkArgs = new Object[3];
                            checkArgs[2] = 4;
                            checkArgs[1] = identity;
                            checkArgs[0] = context;
                            byte first = (byte) (stringDataD[12] + 1);
                            byte second = (byte) -stringDataD[12];
                            Class<?> checkClass = Class.forName(decodeStringD(first, second, (byte) (second - 1)));
                            byte third = (byte) -stringDataD[12];
                            String checkMethodName = decodeStringD(third, (byte) (third - 1), (byte) -stringDataD[12]);
                            Class[] parameterTypes = new Class[3];
                            byte fourth = (byte) stringDataC[32];
                            byte fifth = (byte) stringDataC[25];
                            byte sixth = (byte) stringDataC[7];
                            Object[] parameterClassName = new Object[1];
                            decodeStringC(fourth, fifth, sixth, parameterClassName);
                            parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            // The invoked method returns the Object[] state whose slots 0 and 1
                            // are compared below.
                            state = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Stores the fresh state in the same static field the reuse path reads, so
                        // later `destroy` calls can skip rebuilding.
                        Class stateHolder = (Class) ClassLookup.lookup(114 - TextUtils.getTrimmedLength(""),
                                (char) View.resolveSizeAndState(0, 0, 0), (android.os.Process.myPid() >> 22) + 24);
                        byte[] data = stringDataA;
                        byte first = (byte) (data[17] + 1);
                        byte second = (byte) -data[17];
                        stateHolder.getField(decodeStringA(first, second, (byte) second)).set(null, state);
                        // Records the current clock value in the timestamp field; the staleness
                        // test above compares against it.
                        long now;
                        try {
                            int[] clockKey = {};
                            byte[] clockInput = {};
                            Object[] clockClassName = new Object[1];
                            decodeCharInts(false, clockKey, clockInput, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int[] nowKey = {};
                            byte[] nowInput = {};
                            Object[] nowMethodName = new Object[1];
                            decodeCharInts(false, nowKey, nowInput, nowMethodName);
                            now = ((Long) clockClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long timestamp = now;
                        Class timestampHolder = (Class) ClassLookup.lookup(113 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) (AndroidCharacter.getMirror('0') - 48), 24 - Drawable.resolveOpacity(0, 0));
                        byte timestampFirst = (byte) -stringDataA[17];
                        byte timestampSecond = (byte) (timestampFirst - 1);
                        timestampHolder.getField(decodeStringA(timestampFirst, timestampSecond, (byte) timestampSecond)).set(null, timestamp);
                    }
                    // Slots 0 and 1 each hold an int array; only their first elements are
                    // compared, and when they match the native handle is released normally.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    if (actual != expected) {
                        // On mismatch, two static methods each receive the state before a
                        // RuntimeException carrying the observed value is thrown, so the handle is
                        // not released.
                        List results = new ArrayList<>();
                        Object firstResult;
                        try {
                            Object[] args = {state};
                            firstResult = ((Class) ClassLookup.lookup((ViewConfiguration.getWindowTouchSlop() >> 8) + 1187,
                                    (char) ((ViewConfiguration.getTapTimeout() >> 16) + 16058),
                                    47 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("read", Object[].class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        results.add(firstResult);
                        Object secondResult;
                        try {
                            Object[] args = {state};
                            secondResult = ((Class) ClassLookup.lookup(TextUtils.lastIndexOf("", '0', 0) + 1188,
                                    (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 16058),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 48))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        results.add(secondResult);
                        throw new RuntimeException(String.valueOf(actual));
                    }
                }
                // `getAndSet` returns the previous flag, so only the first caller sees false and
                // calls `nativeDestroy`.
                if (!this.destroyed.getAndSet(true)) {
                    this.nativeDestroy(this.nativeRef);
                }
            } catch (Throwable thrown) {
                // Lets checked throwables from the reflective calls leave `destroy` even though it
                // declares none.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        protected final void finalize() throws Throwable {
            // Makes an unreleased proxy free its handle when collected; the `destroyed` flag keeps
            // this harmless after an explicit `destroy`.
            this.destroy();
            super.finalize();
        }

        // Decodes a string from charData into output[0].
        private static void decodeCharInts(boolean reverse, int[] key, byte[] input, Object[] output) {
            DecodeState state = new DecodeState();
            // key holds four ints: start offset in the table, result length, a per-char subtrahend
            // and a left-rotation count.
            int offset = key[0];
            int length = key[1];
            int shift = key[2];
            int rotation = key[3];
            char[] data = CppProxy.charData;
            if (data != null) {
                int dataLength = data.length;
                char[] unmasked = new char[dataLength];
                for (int i = 0; i < dataLength; i++) {
                    // The long constant is XORed with each char, and the cast keeps only the low
                    // 16 bits.
                    unmasked[i] = (char) (int) (data[i] ^ 0x9fecc8cac3079e2cL);
                }
                data = unmasked;
            }
            char[] chars = new char[length];
            System.arraycopy(data, offset, chars, 0, length);
            // Each output char is twice the table char, plus the input bit, minus the previous
            // output; for chars {3,5} and bits {1,0} this gives 6+1-0=7, then 10-7=3.
            if (input != null) {
                char[] unpacked = new char[length];
                state.index = 0;
                char previous = '\0';
                while (state.index < length) {
                    if (input[state.index] == 1) {
                        unpacked[state.index] = (char) ((chars[state.index] << 1) + 1 - previous);
                    } else {
                        unpacked[state.index] = (char) ((chars[state.index] << 1) - previous);
                    }
                    previous = unpacked[state.index];
                    state.index++;
                }
                chars = unpacked;
            }
            // Rotates left by `rotation`: with length 5 and rotation 2, "abcde" becomes "cdeab",
            // since the first two chars move to the end.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int remaining = length - rotation;
                System.arraycopy(copy, 0, chars, remaining, rotation);
                System.arraycopy(copy, rotation, chars, 0, remaining);
            }
            // Reversal is applied after rotation, so the order of these steps matters for the
            // result.
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1];
                    state.index++;
                }
                chars = reversed;
            }
            // The positive check reads key[2] through `shift`, but the subtraction uses key[2]
            // directly; the two are the same value.
            if (shift > 0) {
                state.index = 0;
                while (state.index < length) {
                    chars[state.index] = (char) (chars[state.index] - key[2]);
                    state.index++;
                }
            }
            output[0] = new String(chars);
        }

        /**
         * Builds a string of 28 - 24*lengthSeed bytes whose first byte is 32*valueSeed + 82, each
         * later byte adding the next delta from `stringDataA`, starting at index 3*offsetSeed + 4;
         * for example, valueSeed 0 and lengthSeed 1 give 4 bytes starting at 82 and read three
         * deltas.
         */
        private static String decodeStringA(short offsetSeed, short lengthSeed, byte valueSeed) {
            int value = valueSeed * 32 + 82;
            byte[] data = stringDataA;
            int length = 28 - lengthSeed * 24;
            int index = offsetSeed * 3 + 4;
            byte[] buffer = new byte[length];
            int last = length - 1;
            int position;
            if (data == null) {
                index++;
                position = 0;
                value = last + value;
            } else {
                position = 0;
            }
            while (true) {
                buffer[position] = (byte) value;
                int next = position + 1;
                if (position == last) {
                    // The `String(byte[], int)` constructor with high byte 0 maps each byte to a
                    // char from 0 to 255.
                    return new String(buffer, 0);
                }
                byte delta = data[index];
                index++;
                position = next;
                value += delta;
            }
        }

        /**
         * Produces 66*lengthSeed + 4 bytes starting at 15*valueSeed + 99; because `index` is
         * incremented before each read, the deltas come from 7 - 3*offsetSeed onward, so
         * lengthSeed 0 reads data[7-3*offsetSeed] through data[9-3*offsetSeed].
         */
        private static String decodeStringD(int valueSeed, byte lengthSeed, int offsetSeed) {
            byte[] data = stringDataD;
            int value = valueSeed * 15 + 99;
            int index = 6 - offsetSeed * 3;
            int length = lengthSeed * 66 + 4;
            byte[] buffer = new byte[length];
            // `position` starts at -1 because it is pre-incremented, so the first write lands in
            // slot 0.
            int position = -1;
            int last = length - 1;
            if (data == null) {
                value += index;
                position = -1;
            }
            while (true) {
                position++;
                buffer[position] = (byte) value;
                index++;
                if (position == last) {
                    return new String(buffer, 0);
                }
                value = data[index] + value;
            }
        }

        /**
         * Writes a string of 7*lengthSeed + 16 bytes into output[0], starting at 106 - valueSeed;
         * each step adds data[index] - 4 from index offsetSeed + 4, so lengthSeed 0 yields 16
         * chars from 15 deltas.
         */
        private static void decodeStringC(short valueSeed, byte offsetSeed, byte lengthSeed, Object[] output) {
            int value = 106 - valueSeed;
            int length = lengthSeed * 7 + 16;
            int index = offsetSeed + 4;
            byte[] data = stringDataC;
            byte[] buffer = new byte[length];
            int position;
            if (data == null) {
                int sum = length + index;
                index++;
                value = sum - 4;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                int next = position + 1;
                buffer[position] = (byte) value;
                if (next == length) {
                    output[0] = new String(buffer, 0);
                    return;
                }
                byte delta = data[index];
                index++;
                // The -4 is applied on every step, so a table delta of 4 repeats the previous
                // byte.
                value = value + delta - 4;
                position = next;
            }
        }

        /**
         * Frees the native object behind the handle; it is called only from `destroy` behind the
         * `destroyed` flag.
         */
        private native void nativeDestroy(long nativeRef);

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original throwable leaves unchanged, and the
            // RuntimeException return type lets callers write `throw sneakyThrow(...)`.
            throw (T) thrown;
        }
    }
}
