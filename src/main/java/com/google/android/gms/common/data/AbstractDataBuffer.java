/*
 * Gives an abstract DataBuffer its shared behaviour over a DataHolder, which may be null: a count,
 * metadata, closed state, two iterators and release. close() runs a reflective check before
 * releasing. It keeps an Object[] of results and a long stamp in static fields of classes found
 * through ClassResolver. It reuses the stored results while the stamp is current and otherwise
 * computes and stores new ones. When the first ints of the two result arrays differ, it throws
 * instead of releasing. Three private helpers rebuild the class, method and field names that these
 * reflective calls use from the static byte and char data.
 */
package com.google.android.gms.common.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o.ClassResolver;
import internal.DecoderState;

/**
 * Subclasses supply get(int); every other DataBuffer method here works through mDataHolder.
 */
public abstract class AbstractDataBuffer<T> implements DataBuffer<T> {
    public static final byte[] stringDataOne = {};
    public static final int stringSeedOne = 89;
    public static final byte[] stringDataTwo = {};
    public static final int stringSeedTwo = 22;
    private static byte[] audioBytes = {};
    /**
     * Feeds the constant subtracted from every char in decodeChars, so changing it changes every
     * name that method produces.
     */
    private static int xorKey = 219161849;
    public static final int remoteActionKey = 196;
    /**
     * Can be null, so getCount, getMetadata, isClosed and release each check it before use.
     */
    protected final DataHolder mDataHolder;

    /**
     * Type erasure turns the cast to T into a no-op, so any Throwable, checked ones included,
     * leaves close() without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    // Decodes the shifted, rotated and optionally reversed chars into out[0].
    private static void decodeChars(int rotation, char[] input, int length, int offset, boolean reverse, Object[] out) {
        DecoderState state = new DecoderState();
        char[] buffer = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = input[state.index];
            // Each char is first shifted up by offset and then down by a constant built from
            // xorKey. Both steps wrap within char range.
            buffer[state.index] = (char) (state.current + offset);
            buffer[state.index] = (char) (buffer[state.index] - ((int) (0xcf6a6e490d10247eL ^ xorKey)));
            state.index++;
        }
        // Moves the first rotation chars to the end. With length 5 and rotation 2, "abcde" becomes
        // "cdeab". The first copy into temp keeps the source intact while buffer is overwritten.
        if (rotation > 0) {
            state.shift = rotation;
            char[] temp = new char[length];
            System.arraycopy(buffer, 0, temp, 0, length);
            System.arraycopy(temp, 0, buffer, length - state.shift, state.shift);
            System.arraycopy(temp, state.shift, buffer, 0, length - state.shift);
        }
        // Reversal runs after rotation, so the order of the two steps matters for the result.
        if (reverse) {
            char[] reversed = new char[length];
            for (state.index = 0; state.index < length; state.index++) {
                reversed[state.index] = buffer[(length - state.index) - 1];
            }
            buffer = reversed;
        }
        out[0] = new String(buffer);
    }

    protected AbstractDataBuffer(DataHolder dataHolder) {
        this.mDataHolder = dataHolder;
    }

    /**
     * Decides between stored and fresh results, then checks them. Only when the check passes, or
     * when no Context can be obtained, is the DataHolder released. Every Throwable, including
     * InvocationTargetException causes, leaves through sneakyThrow.
     */
    @Override
    public final void close() {
        try {
            Object[] results;
            // Breaking out of stale goes to the recompute path. Breaking out of loaded skips it
            // and goes straight to the comparison with the stored results.
            loaded: {
                stale: {
                    // Reuse the stored results unless the stored stamp is unset or out of date.
                    try {
                        int holderId = 114 - (android.os.Process.myPid() >> 22);
                        char holderKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class stampHolder = (Class) ClassResolver.resolve(holderId, holderKey,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 23);
                        byte stampStart = (byte) -stringDataTwo[17];
                        byte stampSize = (byte) stampStart;
                        long stamp = stampHolder.getField(decodeFromStringDataTwo(stampStart, stampSize, (byte) stampSize)).getLong(null);
                        // A stamp of -1 means no results have been stored yet, so they must be
                        // computed.
                        if (stamp == -1L) {
                            break stale;
                        }
                        // The stored results count as current while stamp + 2001 is at least the
                        // long returned by the reflected no-argument static method. For example, a
                        // stamp of 1000 stays valid until that method returns more than 3001.
                        long expiry = stamp + 2001L;
                        int classRotation = TextUtils.indexOf("", '0') + 12;
                        char[] classChars = {};
                        int classLength = TextUtils.lastIndexOf("", '0', 0) + 23;
                        int classOffset = 234 - TextUtils.indexOf("", "");
                        Object[] className = new Object[1];
                        decodeChars(classRotation, classChars, classLength, classOffset, true, className);
                        Class<?> referenceClass = Class.forName((String) className[0]);
                        int methodRotation = (android.os.Process.myPid() >> 22) + 10;
                        char[] methodChars = {};
                        int methodLength = 14 - ExpandableListView.getPackedPositionChild(0L);
                        int methodOffset = Gravity.getAbsoluteGravity(0, 0) + 238;
                        Object[] methodName = new Object[1];
                        decodeChars(methodRotation, methodChars, methodLength, methodOffset, false, methodName);
                        if (expiry < ((Long) referenceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the stamp becomes a
                        // RuntimeException with no message and no cause.
                        throw new RuntimeException();
                    }
                    // This resolves the holder of the results field. The field name decodes from
                    // the index one past the stamp's start, so the two values sit in separate
                    // static fields.
                    Class resultsHolder = (Class) ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop() >> 8) + 114,
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            24 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    byte resultsStart = (byte) (stringDataTwo[17] + 1);
                    byte resultsSize = (byte) resultsStart;
                    results = (Object[]) resultsHolder.getField(decodeFromStringDataTwo(resultsStart, resultsSize, (byte) resultsSize)).get(null);
                    break loaded;
                }
                // Compute the results again and store them together with a new stamp.
                int contextRotation = (ViewConfiguration.getLongPressTimeout() >> 16) + 15;
                char[] contextClassChars = {};
                int contextClassLength = ExpandableListView.getPackedPositionGroup(0L) + 26;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int contextClassOffset = 235 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] contextClassName = new Object[1];
                decodeChars(contextRotation, contextClassChars, contextClassLength, contextClassOffset, false, contextClassName);
                Class<?> contextSource = Class.forName((String) contextClassName[0]);
                int getterRotation = 14 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                char[] getterChars = {};
                int getterLength = 18 - (ViewConfiguration.getTapTimeout() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int getterOffset = 242 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                Object[] getterName = new Object[1];
                decodeChars(getterRotation, getterChars, getterLength, getterOffset, true, getterName);
                // The getter is called with a null receiver, so it must be static. Its Context is
                // narrowed to the application context.
                Context context = (Context) contextSource.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context nothing can be computed, so the buffer is released and both
                // stored values stay unchanged.
                if (context == null) {
                    release();
                    return;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {this};
                    byte classStart = (byte) audioBytes[25];
                    byte classSize = (byte) audioBytes[9];
                    byte classSeed = (byte) audioBytes[25];
                    Object[] className = new Object[1];
                    decodeBytes(classStart, classSize, classSeed, className);
                    Class<?> checkClass = Class.forName((String) className[0]);
                    byte methodStart = (byte) -audioBytes[31];
                    byte methodSize = (byte) audioBytes[9];
                    Object[] methodName = new Object[1];
                    decodeBytes(methodStart, methodSize, (byte) methodSize, methodName);
                    // The check method takes this buffer as its only Object argument and returns
                    // an Integer that is unboxed here, so a null return throws.
                    checkValue = (Integer) checkClass.getMethod((String) methodName[0], Object.class).invoke(null, checkArgs);
                } catch (Throwable th) {
                    // Reflection wraps target exceptions in InvocationTargetException. The
                    // underlying cause is rethrown when one exists, so callers see the real error.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    Object[] computeArgs = new Object[3];
                    // The arguments are (Context, checkValue, 4). This matches the parameter types
                    // built below, whose first type comes from decodeBytes and whose last two are
                    // int.
                    computeArgs[2] = 4;
                    computeArgs[1] = checkValue;
                    computeArgs[0] = context;
                    byte classSeed = (byte) stringDataOne[57];
                    byte classSize = (byte) -stringDataOne[47];
                    Class<?> computeClass = Class.forName(decodeFromStringDataOne(classSeed, classSize, (byte) classSize));
                    byte methodSeed = (byte) -stringDataOne[47];
                    byte methodSize = (byte) stringDataOne[57];
                    String computeMethod = decodeFromStringDataOne(methodSeed, methodSize, (byte) methodSize);
                    Class[] parameterTypes = new Class[3];
                    byte typeSize = (byte) audioBytes[25];
                    byte typeSeed = (byte) -audioBytes[32];
                    Object[] typeName = new Object[1];
                    decodeBytes((byte) 37, typeSize, typeSeed, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    results = (Object[]) computeClass.getMethod(computeMethod, parameterTypes).invoke(null, computeArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class resultsHolder = (Class) ClassResolver.resolve((complexToFraction > 0.0F ? 1
                        : complexToFraction == 0.0F ? 0 : -1) + 114, (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                        24 - TextUtils.indexOf("", "", 0, 0));
                byte resultsStart = (byte) (stringDataTwo[17] + 1);
                byte resultsSize = (byte) resultsStart;
                // The results are stored before the stamp. If reading the new stamp fails, the
                // stored stamp stays -1 or old, and the next close() computes the results again.
                resultsHolder.getField(decodeFromStringDataTwo(resultsStart, resultsSize, (byte) resultsSize)).set(null, results);
                long now;
                try {
                    int classRotation = TextUtils.indexOf("", "", 0) + 11;
                    char[] classChars = {};
                    int classLength = 22 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int classOffset = 233 - TextUtils.indexOf("", '0');
                    Object[] className = new Object[1];
                    decodeChars(classRotation, classChars, classLength, classOffset, true, className);
                    Class<?> referenceClass = Class.forName((String) className[0]);
                    int methodRotation = 10 - (ViewConfiguration.getTouchSlop() >> 8);
                    char[] methodChars = {};
                    int methodLength = 14 - ImageFormat.getBitsPerPixel(0);
                    int methodOffset = 238 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] methodName = new Object[1];
                    decodeChars(methodRotation, methodChars, methodLength, methodOffset, false, methodName);
                    // The new stamp comes from the same decoded class and method shape as the
                    // expiry comparison above, so the two values are compatible.
                    now = ((Long) referenceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                int holderId = TextUtils.getOffsetBefore("", 0) + 114;
                char holderKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                float length = PointF.length(0.0F, 0.0F);
                Class stampHolder = (Class) ClassResolver.resolve(holderId, holderKey, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 24);
                byte stampStart = (byte) -stringDataTwo[17];
                byte stampSize = (byte) stampStart;
                stampHolder.getField(decodeFromStringDataTwo(stampStart, stampSize, (byte) stampSize)).set(null, stamp);
            }
            // Differing recorded values end in an exception instead of a release.
            int expected = ((int[]) results[1])[0];
            // Both entries of results must be int[] with at least one element. Otherwise this cast
            // or index throws before the comparison.
            int actual = ((int[]) results[0])[0];
            // On a mismatch, two values are read from results through the static "read" and
            // "RemoteActionCompatParcelizer" methods and collected. The exception message carries
            // only the actual value, and release() is not called.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstValue;
                try {
                    Object[] readArgs = {results};
                    int readerId = 1187 - Color.green(0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    firstValue = ((Class) ClassResolver.resolve(readerId,
                            (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 16059),
                            47 - TextUtils.lastIndexOf("", '0'))).getMethod("read", Object[].class).invoke(null, readArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(firstValue);
                Object secondValue;
                try {
                    Object[] readArgs = {results};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    secondValue = ((Class) ClassResolver.resolve(1188
                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 16058),
                            MotionEvent.axisFromString("") + 49))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, readArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(secondValue);
                throw new RuntimeException(String.valueOf(actual));
            }
            // This is reached only when both stored ints match, whether the results were reused or
            // fresh.
            release();
        } catch (Throwable th) {
            // Rethrows unchanged any Throwable raised above, including those unwrapped from
            // reflective calls.
            throw sneakyThrow(th);
        }
    }

    @Override
    public abstract T get(int i);

    @Override
    public int getCount() {
        // A missing holder counts as an empty buffer, not as an error.
        return this.mDataHolder == null ? 0 : this.mDataHolder.getCount();
    }

    @Override
    public final Bundle getMetadata() {
        // Returns null when there is no holder. Otherwise it returns whatever metadata the holder
        // keeps.
        return this.mDataHolder == null ? null : this.mDataHolder.getMetadata();
    }

    @Override
    @Deprecated
    public boolean isClosed() {
        // A buffer without a holder reports itself as closed.
        return this.mDataHolder == null || this.mDataHolder.isClosed();
    }

    @Override
    public Iterator<T> iterator() {
        // A new iterator over this buffer is created on each call.
        return new DataBufferIterator(this);
    }

    @Override
    public void release() {
        // Closing the holder is skipped when it is null, so release() on a buffer built with null
        // does nothing.
        if (this.mDataHolder != null) {
            this.mDataHolder.close();
        }
    }

    @Override
    public Iterator<T> singleRefIterator() {
        // Like iterator(), this makes a new iterator over this buffer on each call, here a
        // SingleRefDataBufferIterator.
        return new SingleRefDataBufferIterator(this);
    }

    // Decodes a string by summing the bytes of stringDataTwo from the given start.
    private static String decodeFromStringDataTwo(int start, int size, byte seed) {
        // The first output byte is 114 - seed * 32, and the output holds size * 24 + 4 bytes. For
        // example, seed 1 and size 1 give a first byte of 82 and 28 bytes in all.
        int value = 114 - seed * 32;
        int length = size * 24 + 4;
        byte[] data = stringDataTwo;
        // Data is read from index start * 3 + 4 onward, one byte for each output byte after the
        // first.
        int position = start * 3 + 4;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            int next = position;
            next++;
            index = 0;
            value = position + value;
            position = next;
        } else {
            index = 0;
        }
        // Each pass stores the running value, then adds the next data byte to it. The loop stops
        // after writing index last, so exactly length bytes are produced.
        while (true) {
            decoded[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                return new String(decoded, 0);
            }
            byte step = data[position];
            position++;
            index = next;
            value = step + value;
        }
    }

    // Decodes a string by subtracting the bytes of stringDataOne from the given start.
    private static String decodeFromStringDataOne(short seed, int start, short size) {
        // Callers pass (seed, start, size). In close() the same byte serves as both start and
        // size.
        byte[] data = stringDataOne;
        int position = start * 27 + 4;
        int length = size * 32 + 28;
        int value = 99 - seed * 17;
        byte[] decoded = new byte[length];
        // Starting at -1 lets the pre-increment write index 0 first. Each later value is the
        // previous one minus the data byte minus 7. With seed 1 the first byte is 82 and the
        // output holds size * 32 + 28 bytes.
        int index = -1;
        int last = length - 1;
        if (data == null) {
            position++;
            value = last + -value - 7;
            index = -1;
        }
        while (true) {
            index++;
            decoded[index] = (byte) value;
            if (index == last) {
                return new String(decoded, 0);
            }
            byte step = data[position];
            position++;
            value = value + -step - 7;
        }
    }

    // Decodes a string from audioBytes into out[0].
    private static void decodeBytes(byte start, int size, int seed, Object[] out) {
        // The output holds 23 - size * 7 bytes. Size 3 gives 2 bytes, and a size of 4 or more
        // gives a negative length, which throws.
        int length = 23 - size * 7;
        // Position is advanced before each read, so the first data byte used is at index 41 -
        // start.
        int position = 40 - start;
        byte[] data = audioBytes;
        int value = 106 - seed;
        byte[] decoded = new byte[length];
        int index = -1;
        int last = length - 1;
        if (data == null) {
            value = last - position - 4;
            index = -1;
        }
        while (true) {
            index++;
            decoded[index] = (byte) value;
            position++;
            if (index == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            // Each next byte is the previous value minus the data byte minus 4. The first value is
            // 106 - seed.
            value = value - data[position] - 4;
        }
    }
}
