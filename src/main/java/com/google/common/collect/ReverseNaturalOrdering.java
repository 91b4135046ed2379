/*
 * Orders Comparable values in reverse of their natural order through one shared instance, and adds
 * two methods that run a reflective state check before returning. toString and resolveOrdering
 * each read a cached timestamp from a static field of a class obtained through ClassResolver; when
 * it is -1 or too old, they rebuild a state array through reflective calls and store it and a
 * fresh stamp back into static fields, and otherwise they reuse the stored array. Both then
 * compare the first int of state[0] with that of state[1] and throw when the two differ. The
 * private helpers turn the static byte and char tables into the class, method and field names
 * those reflective calls use. The static initializer sets up the decoder state before INSTANCE is
 * created, so every method already sees it ready.
 */
package com.google.common.collect;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import support.BaseOrdering;
import support.ClassResolver;
import support.DecodeState;

/**
 * Has no state of its own, so one instance serves every caller; the private constructor and
 * readResolve keep it that way.
 */
final class ReverseNaturalOrdering extends BaseOrdering implements Serializable {
    /**
     * Assigned in the static block only after initDecoder has run.
     */
    static final ReverseNaturalOrdering INSTANCE;
    private static final long serialVersionUID = 0;

    public static final byte[] encodedNameBytesD = new byte[]{};
    public static final int encodedSeedE = 236;
    public static final byte[] encodedNameBytesA = new byte[]{};
    public static final int encodedSeedB = 140;
    /**
     * Source table read by decodeNameInto; toString and resolveOrdering also take seeds and start
     * offsets from fixed indices of it.
     */
    private static byte[] encodedNameBytes = new byte[]{};
    public static final int encodedSeedC = 160;
    /**
     * Kept masked: decodeString XORs each entry with a 64-bit constant on every call and works on
     * that unmasked copy.
     */
    private static char[] decodeTable = null;
    /**
     * Also masked; decodeString XORs it with the same constant to get the key it subtracts from
     * each looked-up char.
     */
    private static int decodeKey = 0;

    /**
     * These two flags choose which index array decodeString reads: bytes first, then chars, and
     * ints when neither flag is set.
     */
    private static boolean useByteArray = false;
    private static boolean useCharArray = false;

    /**
     * Sets the table, key and both flags at once, so decodeString never sees a half-set decoder.
     */
    static void initDecoder() {
        useByteArray = true;
        decodeTable = new char[]{};
        useCharArray = true;
        decodeKey = 421189146;
    }

    static {
        // Must run before INSTANCE is built, because its methods may decode names as soon as they
        // are called.
        initDecoder();
        INSTANCE = new ReverseNaturalOrdering();
    }

    private ReverseNaturalOrdering() {
    }

    /**
     * Reverses natural order by swapping the receiver: compare(1, 2) calls 2.compareTo(1), which
     * gives 1, so 1 sorts after 2.
     */
    @Override // support.BaseOrdering, java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // A non-Comparable argument fails this cast with ClassCastException.
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // Equal references return 0 without calling compareTo, so two nulls compare as equal,
        // while a single null fails with NullPointerException.
        if (comparable == comparable2) {
            return 0;
        }
        return comparable2.compareTo(comparable);
    }

    /**
     * Deserialization hands back the shared instance instead of a new copy, so equality by
     * reference still holds.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final String toString() {
        try {
            Object[] state;
            // The labeled blocks pick the path: break refresh skips to the rebuild code, break
            // resolved skips straight to the state check with the cached array.
            resolved: {
                byte fieldSeed;
                refresh: {
                    try {
                        int classId = 114 - Color.argb(0, 0, 0, 0);
                        char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                        // The third argument is the sign of a packed position (-1, 0 or 1) plus
                        // 24.
                        Class holderClass = (Class) ClassResolver.resolveClass(classId, classKey,
                                (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 24);
                        // Stored in a local because the same seed is needed again when the fresh
                        // stamp is written, so the read and the write use the same field name.
                        fieldSeed = (byte) 32;
                        long storedStamp = holderClass.getField(decryptClassName(fieldSeed,
                                (byte) -encodedNameBytesA[1], (byte) -encodedNameBytesA[36])).getLong(null);
                        // -1 marks a stamp that was never set, which forces a rebuild.
                        if (storedStamp == -1L) {
                            break refresh;
                        }
                        int classOffset = 127 - View.resolveSize(0, 0);
                        byte[] classIndices = {};
                        Object[] className = new Object[1];
                        decodeString(classOffset, null, classIndices, null, className);
                        Class<?> stampClass = Class.forName((String) className[0]);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The sign of the uptime, normally 1, is taken from 128 to give the decode
                        // offset.
                        int methodOffset = 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        byte[] methodIndices = {};
                        Object[] methodName = new Object[1];
                        decodeString(methodOffset, null, methodIndices, null, methodName);
                        // The cached state is reused only while the current value from the
                        // reflected method is at most 2038 above the stored stamp; for a stored
                        // 1000, a current 3038 still reuses it and 3039 forces a rebuild.
                        if (storedStamp + 2038L < ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure during the check becomes a bare RuntimeException,
                        // and the original cause is dropped.
                        throw new RuntimeException();
                    }
                    Class cachedHolder = (Class) ClassResolver.resolveClass(114
                            - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (KeyEvent.getMaxKeyCode() >> 16), (byte) KeyEvent.getModifierMetaStateMask() + 25);
                    byte[] nameBytes = encodedNameBytesA;
                    byte stateSeed = nameBytes[18];
                    // Reads the cached state array; the same three arguments are passed again when
                    // the array is stored.
                    state = (Object[]) cachedHolder.getField(decryptClassName(stateSeed, stateSeed, (byte) -nameBytes[48])).get(null);
                    break resolved;
                }
                // The rebuild starts by fetching a Context reflectively through a decoded class
                // and a decoded no-argument static method.
                int providerOffset = android.os.Process.getGidForName("") + 128;
                byte[] providerIndices = {};
                Object[] providerClassName = new Object[1];
                decodeString(providerOffset, null, providerIndices, null, providerClassName);
                Class<?> providerClass = Class.forName((String) providerClassName[0]);
                int getterOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 127;
                byte[] getterIndices = {};
                Object[] getterName = new Object[1];
                decodeString(getterOffset, null, getterIndices, null, getterName);
                Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                // Switches to the application context, which lives longer than the context first
                // returned.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context there is nothing to rebuild from: the plain string is returned,
                // and neither state nor stamp is written, so the next call tries again.
                if (context == null) {
                    return "Ordering.natural().reverse()";
                }
                int intValue;
                try {
                    Object[] args = {this};
                    byte classSeed = (byte) -encodedNameBytes[32];
                    byte classShift = encodedNameBytes[9];
                    byte classStart = encodedNameBytes[25];
                    Object[] className = new Object[1];
                    decodeNameInto(classSeed, classShift, classStart, className);
                    Class<?> valueClass = Class.forName((String) className[0]);
                    byte methodSeed = (byte) (encodedNameBytes[30] + 1);
                    byte methodShift = encodedNameBytes[9];
                    byte methodStart = (byte) -encodedNameBytes[31];
                    Object[] methodName = new Object[1];
                    decodeNameInto(methodSeed, methodShift, methodStart, methodName);
                    // Passes this instance to a decoded static method that takes an Object and
                    // gets back the int the state is built from.
                    intValue = (Integer) valueClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                } catch (Throwable th) {
                    // Reflective invoke wraps failures in InvocationTargetException; the wrapped
                    // cause is rethrown so callers see the real exception, and a throwable with no
                    // cause is rethrown as is.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    // Arguments for a three-parameter static method: the context, the computed int
                    // and the constant 4, matching the parameter types built below.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = intValue;
                    args[0] = context;
                    byte classSeed = (byte) -encodedNameBytesD[47];
                    Class<?> stateClass = Class.forName(decryptMemberName(classSeed, classSeed, (byte) encodedNameBytesD[57]));
                    byte methodSeed = encodedNameBytesD[57];
                    String methodName = decryptMemberName(methodSeed, methodSeed, (byte) -encodedNameBytesD[47]);
                    Class[] parameterTypes = new Class[3];
                    byte typeSeed = encodedNameBytes[25];
                    byte typeShift = typeSeed;
                    Object[] typeName = new Object[1];
                    // The first parameter type is a class loaded by decoded name; the other two
                    // are int.
                    decodeNameInto(typeSeed, typeShift, (byte) (typeShift | 0x25), typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int stateHolderId = (byte) KeyEvent.getModifierMetaStateMask() + 115;
                char stateHolderKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class stateHolder = (Class) ClassResolver.resolveClass(stateHolderId, stateHolderKey,
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 23);
                byte[] stateNameBytes = encodedNameBytesA;
                byte stateSeed = stateNameBytes[18];
                // Caches the new state in the same static field that the fast path reads.
                stateHolder.getField(decryptClassName(stateSeed, stateSeed, (byte) -stateNameBytes[48])).set(null, state);
                long longValue;
                try {
                    int classOffset = 126 - TextUtils.indexOf("", '0', 0);
                    byte[] classIndices = {};
                    Object[] className = new Object[1];
                    decodeString(classOffset, null, classIndices, null, className);
                    Class<?> stampClass = Class.forName((String) className[0]);
                    int methodOffset = (KeyEvent.getMaxKeyCode() >> 16) + 127;
                    byte[] methodIndices = {};
                    Object[] methodName = new Object[1];
                    decodeString(methodOffset, null, methodIndices, null, methodName);
                    // A fresh stamp from the same kind of decoded static method that the freshness
                    // check calls.
                    longValue = ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = longValue;
                int stampHolderId = -16777102 - Color.rgb(0, 0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                float maxVolume = AudioTrack.getMaxVolume();
                Class stampHolder = (Class) ClassResolver.resolveClass(stampHolderId,
                        (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 23);
                byte[] stampNameBytes = encodedNameBytesA;
                // Writes the stamp with the seed kept from the check, so the next call compares
                // against this value.
                stampHolder.getField(decryptClassName(fieldSeed, (byte) -stampNameBytes[1], (byte) -stampNameBytes[36])).set(null, stamp);
            }
            // state[1] holds the expected value and state[0] the actual one, each as the first
            // element of an int array.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // On a mismatch, two decoded static methods are invoked with the state array and their
            // results collected, after which a RuntimeException carrying the actual value is
            // thrown.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {state};
                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                    // The method name "read" is passed as a plain string; only the class comes
                    // from ClassResolver.
                    first = ((Class) ClassResolver.resolveClass(1187
                            - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                            (char) (TextUtils.getOffsetAfter("", 0) + 16058), View.MeasureSpec.getMode(0) + 48))
                            .getMethod("read", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {state};
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    second = ((Class) ClassResolver.resolveClass((packedChild < 0L ? -1
                            : packedChild == 0L ? 0 : 1) + 1188,
                            (char) (16059 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            47 - ExpandableListView.getPackedPositionChild(0L)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(second);
                // The message holds only the actual value from state[0].
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached after a matching check, whether the state came from the cache or was just
            // rebuilt.
            return "Ordering.natural().reverse()";
        } catch (Throwable th) {
            // rethrowUnchecked lets checked throwables from the reflective calls leave a method
            // that declares none.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Builds a string from a list of indices into the unmasked table, reading the indices from
     * last to first; the result goes into out[0] because the method returns nothing.
     */
    private static void decodeString(int offset, char[] charIndices, byte[] byteIndices, int[] intIndices, Object[] out) {
        DecodeState decodeState = new DecodeState();
        // A null table is left null, so a decode that reaches a lookup then fails with
        // NullPointerException.
        char[] table = decodeTable;
        if (table != null) {
            int length = table.length;
            char[] unmasked = new char[length];
            for (int k = 0; k < length; k++) {
                unmasked[k] = (char) (int) (table[k] ^ 0x81a0efc3191ad732L);
            }
            table = unmasked;
        }
        // Only the low 32 bits of the XOR survive the cast to int.
        int key = (int) (0x81a0efc3191ad732L ^ decodeKey);
        if (useByteArray) {
            decodeState.length = byteIndices.length;
            char[] chars = new char[decodeState.length];
            decodeState.index = 0;
            while (decodeState.index < decodeState.length) {
                // Character i uses index length - 1 - i, so the output reverses the index order;
                // the byte path adds the offset to each index, while the char and int paths
                // subtract it.
                chars[decodeState.index] = (char) (table[byteIndices[decodeState.length - 1 - decodeState.index] + offset] - key);
                decodeState.index++;
            }
            out[0] = new String(chars);
            return;
        }
        // Checked only when useByteArray is false.
        if (useCharArray) {
            decodeState.length = charIndices.length;
            char[] chars = new char[decodeState.length];
            decodeState.index = 0;
            while (decodeState.index < decodeState.length) {
                chars[decodeState.index] = (char) (table[charIndices[decodeState.length - 1 - decodeState.index] - offset] - key);
                decodeState.index++;
            }
            out[0] = new String(chars);
            return;
        }
        // The int path runs when neither flag is set.
        decodeState.length = intIndices.length;
        char[] chars = new char[decodeState.length];
        decodeState.index = 0;
        while (decodeState.index < decodeState.length) {
            chars[decodeState.index] = (char) (table[intIndices[decodeState.length - 1 - decodeState.index] - offset] - key);
            decodeState.index++;
        }
        out[0] = new String(chars);
    }

    /**
     * Rebuilds a name byte by byte: the first byte is 114 - b, and each later byte is the previous
     * one plus the next source byte minus 1, with the length set to 34 - 3 * i.
     */
    private static String decryptClassName(byte b, byte b2, int i) {
        byte[] source = encodedNameBytesA;
        // Reading starts at b2 * 3 + 4, so b2 = 2 starts at index 10.
        int position = b2 * 3 + 4;
        int value = 114 - b;
        int length = 34 - i * 3;
        byte[] result = new byte[length];
        int index = 0;
        // With no source, the start moves ahead one step and the first value rises by length - 1.
        if (source == null) {
            position++;
            value = value + length - 1;
        }
        // One byte is written before each length check, so the source supplies length - 1 deltas;
        // for i = 10 that gives 4 bytes and 3 deltas.
        while (true) {
            result[index] = (byte) value;
            if (++index == length) {
                // The charset-free constructor with high byte 0 maps each byte to the char with
                // the same unsigned value, from 0 to 255.
                return new String(result, 0);
            }
            byte delta = source[position];
            position++;
            value = value + delta - 1;
        }
    }

    /**
     * Same scheme as decryptClassName over encodedNameBytesD: first value i * 17 + 82, length b *
     * 32 + 28, and each later byte is the previous one minus the next source byte minus 7.
     */
    private static String decryptMemberName(int i, byte b, int i2) {
        int value = i * 17 + 82;
        byte[] source = encodedNameBytesD;
        // For b = 0 the name has 28 bytes; each step in b adds 32.
        int length = b * 32 + 28;
        int position = 30 - i2 * 27;
        byte[] result = new byte[length];
        int last = length - 1;
        int index = 0;
        // With no source, the first value drops by last + 7 before any byte is written.
        if (source == null) {
            value = value + -last - 7;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            position++;
            index++;
            // position is advanced before the read, so the first delta comes from index 31 - i2 *
            // 27 and not from the start value.
            value = value + -source[position] - 7;
        }
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any throwable, checked or not, passes
     * through without being wrapped; the RuntimeException return type lets callers write throw
     * rethrowUnchecked(th).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Same running-sum scheme over encodedNameBytes: first value i + 97, length 23 - 7 * i2, start
     * index 41 - b, and each later byte is the previous one minus the next source byte minus 4.
     */
    private static void decodeNameInto(int i, int i2, byte b, Object[] out) {
        int position = 41 - b;
        int length = 23 - i2 * 7;
        int value = i + 97;
        byte[] source = encodedNameBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int index = 0;
        // With no source, the first value becomes the start index minus the seed minus 4, and the
        // start index moves ahead one step.
        if (source == null) {
            value = position++ + -value - 4;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            byte delta = source[position];
            position++;
            // For i2 = 2 the name has 23 - 14 = 9 bytes, built from 8 source deltas.
            value = value + -delta - 4;
        }
    }

    /**
     * Returns the natural ordering, since reversing this one yields it, after the same
     * cached-or-rebuilt state check as toString.
     */
    @Override
    public final BaseOrdering resolveOrdering() {
        try {
            Object[] state;
            resolved: {
                refresh: {
                    try {
                        // The stamp field name is decoded from bytes 26, 17 and 13 of
                        // encodedNameBytesA; the write at the end of the rebuild uses the same
                        // three arguments.
                        long storedStamp = ((Class) ClassResolver.resolveClass(96 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 18))
                                .getField(decryptClassName((byte) (encodedNameBytesA[26] + 1),
                                        (byte) (encodedNameBytesA[17] + 1), encodedNameBytesA[13])).getLong(null);
                        // As in toString, -1 means no stamp was stored yet.
                        if (storedStamp == -1L) {
                            break refresh;
                        }
                        int classOffset = 127 - View.MeasureSpec.getMode(0);
                        byte[] classIndices = {};
                        Object[] className = new Object[1];
                        decodeString(classOffset, null, classIndices, null, className);
                        Class<?> stampClass = Class.forName((String) className[0]);
                        int methodOffset = 175 - AndroidCharacter.getMirror('0');
                        byte[] methodIndices = {};
                        Object[] methodName = new Object[1];
                        decodeString(methodOffset, null, methodIndices, null, methodName);
                        // The window here is 1915 instead of 2038, so this cache expires sooner
                        // than the one toString reads.
                        if (storedStamp + 1915L < ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    double quartSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float minVolume = AudioTrack.getMinVolume();
                    Class cachedHolder = (Class) ClassResolver.resolveClass(96
                            - (quartSeconds > 0.0 ? 1 : quartSeconds == 0.0 ? 0 : -1),
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18);
                    byte[] nameBytes = encodedNameBytesA;
                    // The cached-state field uses different arguments from toString's, so the two
                    // methods keep separate caches.
                    state = (Object[]) cachedHolder.getField(decryptClassName((byte) (nameBytes[26] + 1), nameBytes[13], nameBytes[18])).get(null);
                    break resolved;
                }
                int intValue;
                // The int is computed from this instance exactly as in toString.
                try {
                    Object[] args = {this};
                    byte classSeed = (byte) -encodedNameBytes[32];
                    byte classShift = encodedNameBytes[9];
                    byte classStart = encodedNameBytes[25];
                    Object[] className = new Object[1];
                    decodeNameInto(classSeed, classShift, classStart, className);
                    Class<?> valueClass = Class.forName((String) className[0]);
                    byte methodSeed = (byte) (encodedNameBytes[30] + 1);
                    byte methodShift = encodedNameBytes[9];
                    byte methodStart = (byte) -encodedNameBytes[31];
                    Object[] methodName = new Object[1];
                    decodeNameInto(methodSeed, methodShift, methodStart, methodName);
                    intValue = (Integer) valueClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    Object[] args = {intValue};
                    // This rebuild calls a one-int static method, with no context involved, so it
                    // runs without any Context being present.
                    state = (Object[]) ((Class) ClassResolver.resolveClass(96 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (KeyEvent.getMaxKeyCode() >> 16), Color.blue(0) + 18))
                            .getMethod(decryptClassName((byte) (encodedNameBytesA[26] + 1),
                                    (byte) (encodedNameBytesA[17] + 1), encodedNameBytesA[13]), int.class)
                            .invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int stateHolderId = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 96;
                long uptimeMillis = SystemClock.uptimeMillis();
                Class stateHolder = (Class) ClassResolver.resolveClass(stateHolderId,
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                        TextUtils.getCapsMode("", 0, 0) + 18);
                byte[] stateNameBytes = encodedNameBytesA;
                // Stores the rebuilt state where the fast path above reads it.
                stateHolder.getField(decryptClassName((byte) (stateNameBytes[26] + 1), stateNameBytes[13], stateNameBytes[18])).set(null, state);
                long longValue;
                try {
                    int classOffset = 127 - KeyEvent.normalizeMetaState(0);
                    byte[] classIndices = {};
                    Object[] className = new Object[1];
                    decodeString(classOffset, null, classIndices, null, className);
                    Class<?> stampClass = Class.forName((String) className[0]);
                    int methodOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 127;
                    byte[] methodIndices = {};
                    Object[] methodName = new Object[1];
                    decodeString(methodOffset, null, methodIndices, null, methodName);
                    longValue = ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = longValue;
                int stampHolderId = 96 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                char stampHolderKey = (char) View.MeasureSpec.getMode(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class stampHolder = (Class) ClassResolver.resolveClass(stampHolderId, stampHolderKey,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18);
                byte[] stampNameBytes = encodedNameBytesA;
                // Records the fresh stamp, so later calls within the window reuse the stored
                // state.
                stampHolder.getField(decryptClassName((byte) (stampNameBytes[26] + 1), (byte) (stampNameBytes[17] + 1), stampNameBytes[13])).set(null, stamp);
            }
            // Same rule as toString: state[1] holds the expected value and state[0] the actual
            // one.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // Casts state[2] to String, which fails with ClassCastException if it holds
                // anything else.
                new ArrayList<>().add((String) state[2]);
                // For any actual of 1 or more, actual * (actual - 1) is even, so the index below
                // works out to -1 and the lookup throws ArrayIndexOutOfBoundsException before the
                // Toast is made; for 0 the same index is used on an empty array, and a negative
                // actual already fails when the array is created.
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            // Reached only when the check passed.
            return NaturalOrdering.INSTANCE;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
}
