/*
 * Wraps a support-library Fragment behind the IFragmentWrapper.Stub interface, so that each call
 * is forwarded to the one wrapped fragment. Fragments, activity, resources and views come back
 * wrapped again through wrap or ObjectWrapper.wrap. Views and intents are unwrapped or passed
 * straight to the fragment. zzo is the exception: before it sets the user-visible hint, it runs a
 * check on a state array. That array is cached in static fields of a class resolved at runtime,
 * next to a stored timestamp, and the check throws when two values in the array disagree. Class,
 * method and field names used by zzo are rebuilt at runtime by the private decode helpers from the
 * static byte tables and keys.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import runtime.DecodeState;

/**
 * Holds one fragment for its lifetime, and every forwarding method dereferences it without a null
 * check, which is why instances come only from wrap.
 */
public final class SupportFragmentWrapper extends IFragmentWrapper.Stub {
    public static final byte[] stringTableD = {};
    public static final int stringTableDKey;
    public static final byte[] stringTableA;
    public static final int stringTableAKey;
    /**
     * Read only by decodeFromTableC, at indices 9, 25, 31 and 32, to derive the length, start and
     * offset arguments for that decoder.
     */
    private static byte[] stringTableC;
    public static final int mask;
    /**
     * Mixed into every character decodeChars produces, after being XORed with a second constant.
     */
    private static long seed;
    private Fragment fragment;
    static {
        stringTableDKey = 184;
        stringTableA = new byte[]{};
        stringTableAKey = 72;
        stringTableC = new byte[]{};
        mask = 255;
        seed = 3768672915396112673L;
    }
    /**
     * Private so that a null fragment cannot be wrapped; wrap filters null before calling this.
     */
    private SupportFragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public static SupportFragmentWrapper wrap(@Nullable Fragment fragment) {
        // Null in gives null out, so zze and zzf return null for a fragment with no parent or no
        // target.
        return fragment != null? new SupportFragmentWrapper(fragment): null;
    }

    @Override
    public final boolean zzA() {
        return this.fragment.isVisible();
    }

    @Override
    public final int zzb() {
        return this.fragment.getId();
    }

    @Override
    public final int zzc() {
        return this.fragment.getTargetRequestCode();
    }

    @Override
    public final Bundle zzd() {
        return this.fragment.getArguments();
    }

    @Override
    public final IFragmentWrapper zze() {
        return wrap(this.fragment.getParentFragment());
    }

    @Override
    public final IFragmentWrapper zzf() {
        return wrap(this.fragment.getTargetFragment());
    }

    @Override
    public final IObjectWrapper zzg() {
        return ObjectWrapper.wrap(this.fragment.getActivity());
    }

    @Override
    public final IObjectWrapper zzh() {
        return ObjectWrapper.wrap(this.fragment.getResources());
    }

    @Override
    public final IObjectWrapper zzi() {
        return ObjectWrapper.wrap(this.fragment.getView());
    }

    @Override
    public final String zzj() {
        return this.fragment.getTag();
    }

    @Override
    public final void zzk(IObjectWrapper wrapper) {
        // The unwrapped object is cast to View, so a wrapper around anything else throws
        // ClassCastException here, and an empty wrapper fails checkNotNull before registration.
        View view = (View) ObjectWrapper.unwrap(wrapper);
        Fragment fragment = this.fragment;
        Preconditions.checkNotNull(view);
        fragment.registerForContextMenu(view);
    }

    @Override
    public final void zzl(boolean menu) {
        this.fragment.setHasOptionsMenu(menu);
    }

    @Override
    public final void zzm(boolean menu) {
        this.fragment.setMenuVisibility(menu);
    }

    @Override
    public final void zzn(boolean retain) {
        this.fragment.setRetainInstance(retain);
    }

    @Override
    public final void zzo(boolean hint) {
        // Every throwable from the reflective work below, checked or not, is rethrown unchanged
        // through sneakyThrow, because the interface method declares no exceptions.
        try {
            Object[] state;
            // Two labelled blocks pick the source of the state: breaking out of refresh rebuilds
            // the state and stores it, while breaking out of resolved reuses the cached array.
            resolved: {
                refresh: {
                    // Reuse the cached state unless it is missing or out of date.
                    try {
                        // The holder class is resolved from a key, a seed and a count, and the
                        // platform calls here are given fixed, empty or zero inputs.
                        int holderKey = 114 - TextUtils.getOffsetBefore("", 0);
                        char holderSeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        float zero = TypedValue.complexToFloat(0);
                        Class holderClass = (Class) ClassResolver.resolve(holderKey, holderSeed,
                                24 - (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1));
                        byte first = (byte) (stringTableA[17] - 1);
                        byte second = (byte) stringTableA[17];
                        // Reads the timestamp stored beside the cached state, as a static long
                        // field on the holder class.
                        long storedValue = holderClass.getField(decodeFromTableA(first, second, (byte) (second - 1))).getLong(null);
                        // A stored value of -1 means nothing has been cached yet, so the state is
                        // rebuilt.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        int sourceClassKey = ExpandableListView.getPackedPositionType(0L) + 8089;
                        char[] sourceClassChars = {};
                        Object[] sourceClassName = new Object[1];
                        decodeChars(sourceClassKey, sourceClassChars, sourceClassName);
                        Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                        int sourceMethodKey = View.resolveSize(0, 0) + 39409;
                        char[] sourceMethodChars = {};
                        Object[] sourceMethodName = new Object[1];
                        decodeChars(sourceMethodKey, sourceMethodChars, sourceMethodName);
                        // Compares the stored timestamp with a fresh one from a reflectively named
                        // static method, and rebuilds the state once it is more than 1905 units
                        // old. For example, a stored value of 10000 is reused at 11905 but
                        // refreshed at 11906, since 11905 < 11906.
                        if (storedValue + 1905L < ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure during the freshness check becomes a
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    // Reached only when the stored timestamp is set and fresh; the cached array
                    // comes from a second static field on the same holder class.
                    Class holderClass = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() >> 16) + 114,
                            (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                            24 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    byte[] table = stringTableA;
                    byte index = (byte) table[17];
                    state = (Object[]) holderClass.getField(decodeFromTableA(index, (byte) (index - 1), (byte) table[17])).get(null);
                    break resolved;
                }
                // Refresh path: obtains a Context from a reflectively named static no-argument
                // method, then switches to its application context.
                int contextClassKey = TextUtils.getCapsMode("", 0, 0) + 48947;
                char[] contextClassChars = {};
                Object[] contextClassName = new Object[1];
                decodeChars(contextClassKey, contextClassChars, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int contextMethodKey = TextUtils.indexOf("", "", 0, 0) + 13931;
                char[] contextMethodChars = {};
                Object[] contextMethodName = new Object[1];
                decodeChars(contextMethodKey, contextMethodChars, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // When no context is available, the check is skipped entirely and the hint is
                // applied directly.
                if (context == null) {
                    this.fragment.setUserVisibleHint(hint);
                    return;
                }
                int intValue;
                // Asks a helper method, looked up by name and taking one Object parameter, for an
                // integer derived from this wrapper instance.
                try {
                    Object[] args = {this};
                    byte first = (byte) stringTableC[25];
                    byte second = (byte) stringTableC[9];
                    byte third = (byte) stringTableC[25];
                    Object[] helperClassName = new Object[1];
                    decodeFromTableC(first, second, third, helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte methodFirst = (byte) -stringTableC[31];
                    byte methodSecond = (byte) stringTableC[9];
                    Object[] helperMethodName = new Object[1];
                    decodeFromTableC(methodFirst, methodSecond, (byte) methodSecond, helperMethodName);
                    intValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Builds a new state array by calling a static three-parameter method with the
                // context, the integer just computed and the constant 4; the first parameter type
                // is itself resolved by name.
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = intValue;
                    args[0] = context;
                    byte first = (byte) -stringTableD[12];
                    byte second = (byte) first;
                    Class<?> stateClass = Class.forName(decodeFromTableD(first, second, (byte) (second - 1)));
                    byte methodFirst = (byte) (stringTableD[12] + 1);
                    String methodName = decodeFromTableD(methodFirst, (byte) methodFirst, (byte) -stringTableD[12]);
                    Class[] parameterTypes = new Class[3];
                    byte typeFirst = (byte) (mask & 0x25);
                    byte typeSecond = (byte) stringTableC[25];
                    byte typeThird = (byte) -stringTableC[32];
                    Object[] typeName = new Object[1];
                    decodeFromTableC(typeFirst, typeSecond, typeThird, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the fresh state into the holder's state field so that later calls within
                // the freshness window reuse it.
                int stateHolderKey = 114 - TextUtils.indexOf("", "");
                char stateHolderSeed = (char) View.MeasureSpec.getSize(0);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class stateHolderClass = (Class) ClassResolver.resolve(stateHolderKey, stateHolderSeed,
                        25 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                byte[] table = stringTableA;
                byte index = (byte) table[17];
                stateHolderClass.getField(decodeFromTableA(index, (byte) (index - 1), (byte) table[17])).set(null, state);
                long longValue;
                // Takes a new timestamp from the same source used in the freshness check and
                // stores it boxed as the holder's timestamp field. This restarts the 1905-unit
                // window and replaces any -1 marker.
                try {
                    int sourceClassKey = 8088 - android.os.Process.getGidForName("");
                    char[] sourceClassChars = {};
                    Object[] sourceClassName = new Object[1];
                    decodeChars(sourceClassKey, sourceClassChars, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    int sourceMethodKey = Drawable.resolveOpacity(0, 0) + 39409;
                    char[] sourceMethodChars = {};
                    Object[] sourceMethodName = new Object[1];
                    decodeChars(sourceMethodKey, sourceMethodChars, sourceMethodName);
                    longValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = longValue;
                int valueHolderKey = TextUtils.getOffsetBefore("", 0) + 114;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class valueHolderClass = (Class) ClassResolver.resolve(valueHolderKey,
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                        24 - (ViewConfiguration.getEdgeSlop() >> 16));
                byte[] valueTable = stringTableA;
                byte first = (byte) (valueTable[17] - 1);
                byte second = (byte) valueTable[17];
                valueHolderClass.getField(decodeFromTableA(first, second, (byte) (second - 1))).set(null, boxedValue);
            }
            // The check compares the first element of the int array at state[1] with the first
            // element of the int array at state[0].
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // On a mismatch, two static methods named read and RemoteActionCompatParcelizer
                // are called on a resolved class with the state array. Their results are
                // collected, and the call then fails with a RuntimeException carrying the
                // mismatched value.
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {state};
                    int reporterKey = 1187 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    char reporterSeed = (char) (16058 - ExpandableListView.getPackedPositionGroup(0L));
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    firstResult = ((Class) ClassResolver.resolve(reporterKey, reporterSeed,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 49))
                            .getMethod("read", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {state};
                    secondResult = ((Class) ClassResolver.resolve((android.os.Process.myPid() >> 22) + 1187,
                            (char) (16058 - View.resolveSize(0, 0)), 48 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only when both state values match, or through the early return above when
            // there is no context.
            this.fragment.setUserVisibleHint(hint);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void zzp(Intent intent) {
        this.fragment.startActivity(intent);
    }

    @Override
    public final void zzq(Intent intent, int requestCode) {
        this.fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void zzr(IObjectWrapper wrapper) {
        View view = (View) ObjectWrapper.unwrap(wrapper);
        Fragment fragment = this.fragment;
        Preconditions.checkNotNull(view);
        fragment.unregisterForContextMenu(view);
    }

    @Override
    public final boolean zzs() {
        return this.fragment.getRetainInstance();
    }

    @Override
    public final boolean zzt() {
        return this.fragment.getUserVisibleHint();
    }

    @Override
    public final boolean zzu() {
        return this.fragment.isAdded();
    }

    @Override
    public final boolean zzv() {
        return this.fragment.isDetached();
    }

    @Override
    public final boolean zzw() {
        return this.fragment.isHidden();
    }

    @Override
    public final boolean zzx() {
        return this.fragment.isInLayout();
    }

    @Override
    public final boolean zzy() {
        return this.fragment.isRemoving();
    }

    @Override
    public final boolean zzz() {
        return this.fragment.isResumed();
    }

    // Decodes a string from the given characters using the key and the class seed.
    private static void decodeChars(int key, char[] chars, Object[] out) {
        // Each output character is the input character XORed with index times key and with the
        // mixed seed, truncated to 16 bits. For index 2 and key 5, the character is XORed with 10
        // and then with the low bits of the mixed seed.
        DecodeState state = new DecodeState();
        state.key = key;
        int length = chars.length;
        long[] mixed = new long[length];
        state.index = 0;
        while (state.index < chars.length) {
            mixed[state.index] = chars[state.index] ^ (long) state.index * state.key
                    ^ (seed ^ 0x191a66bcded5f4e3L);
            state.index++;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            decoded[state.index] = (char) (int) mixed[state.index];
            state.index++;
        }
        out[0] = new String(decoded);
    }

    // Decodes a string from stringTableA.
    private static String decodeFromTableA(short lengthSeed, int offsetSeed, short startSeed) {
        // The first table byte read is at offsetSeed*3+4, the output length is 28 - lengthSeed*24
        // and the first output byte is startSeed*32+82. For example, seeds of 1, 0 and 0 give 4
        // bytes, starting at 82 and reading from index 4.
        int position = offsetSeed * 3 + 4;
        byte[] table = stringTableA;
        int length = 28 - lengthSeed * 24;
        int start = startSeed * 32 + 82;
        byte[] out = new byte[length];
        int running = length - 1;
        done: {
            int delta;
            int next;
            int last;
            if (table == null) {
                delta = position;
                next = 0;
                last = running;
            } else {
                int index = 0;
                // The first output byte is the start value itself; a length of one returns right
                // after it.
                out[index] = (byte) start;
                next = index + 1;
                if (index == running) {
                    break done;
                }
                // Each later byte is the previous byte minus the next table entry, so the entry at
                // index p yields byte 1, the entry at p+1 yields byte 2, and so on.
                delta = table[position];
                last = running;
                running = start;
            }
            while (true) {
                position++;
                int index = next;
                running += -delta;
                out[index] = (byte) running;
                next = index + 1;
                if (index == last) {
                    break;
                }
                delta = table[position];
            }
        }
        // This String constructor uses the given high byte, 0 here, so each character is the
        // byte's unsigned value from 0 to 255.
        return new String(out, 0);
    }

    // Decodes a string from stringTableD.
    private static String decodeFromTableD(short startSeed, short offsetSeed, int lengthSeed) {
        // The output length is 70 - lengthSeed*66, the first byte is 114 - startSeed*15, and table
        // reads begin at offsetSeed*3+4. With lengthSeed 1 and startSeed 0, the result is 4 bytes
        // starting at 114.
        int position = offsetSeed * 3 + 4;
        int value = 114 - startSeed * 15;
        int length = 70 - lengthSeed * 66;
        byte[] table = stringTableD;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            int start = position;
            index = 0;
            position++;
            value = last + start;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            index++;
            // Values accumulate by adding table bytes, so each output byte is the running sum
            // modulo 256, stored as a signed byte.
            byte delta = table[position];
            position++;
            value += delta;
        }
    }

    // Decodes a string from stringTableC into out[0].
    private static void decodeFromTableC(byte offsetSeed, int lengthSeed, int startSeed, Object[] out) {
        byte[] table = stringTableC;
        // The output length is 23 - lengthSeed*7, the first byte is 106 - startSeed, and table
        // reads start one past 40 - offsetSeed. For lengthSeed 2, startSeed 0 and offsetSeed 0,
        // the result is 9 bytes starting at 106 and reading index 41 first.
        int length = 23 - lengthSeed * 7;
        int value = 106 - startSeed;
        int position = 40 - offsetSeed;
        byte[] decoded = new byte[length];
        int index = -1;
        int last = length - 1;
        if (table == null) {
            index = -1;
            value = value - last - 4;
        }
        while (true) {
            index++;
            decoded[index] = (byte) value;
            if (index == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            position++;
            // Each following byte subtracts the next table entry and a further 4 from the previous
            // value, so a table entry of 0 lowers the byte by exactly 4.
            value = value - table[position] - 4;
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown as is, checked or
     * not. The RuntimeException return type lets callers write throw sneakyThrow(...) where the
     * compiler needs a thrown expression.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
