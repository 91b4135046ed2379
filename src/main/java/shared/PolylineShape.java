/*
 * Represents a polyline annotation whose points are stored under property key 103, with copies
 * built from the existing property set. Before reporting its type it runs a check whose long stamp
 * and Object[] result sit in static fields of a class loaded through DynamicClasses. The result is
 * recomputed through reflective calls when the stamp is -1 or more than 1968 below a fresh time
 * reading, and is reused otherwise. The names of those classes, methods and fields are rebuilt at
 * run time by four private decoders from static tables and a key, which the static initializer
 * sets before any call.
 */
package shared;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.List;

public class PolylineShape extends LineShape
{
    public static final int tableOffsetE = 48;
    public static final int tableOffsetB = 60;
    public static final int xorKeyApi21 = 221;
    /**
     * Combined with a fixed long constant inside decodeChars to give the amount subtracted from
     * every character.
     */
    private static int xorKey;
    /**
     * Delta table for decodeStringF; getType also uses entries 47 and 57 as seeds for the check
     * class and method names.
     */
    public static final byte[] stringTableD = {};
    /**
     * Delta table for decodeStringC; entry 17, and that value minus one, seed the names of the
     * stamp and result fields.
     */
    public static final byte[] stringTableA;
    /**
     * Delta table for decodeName; getType takes entries 7, 9, 25 and 32 as start, length and value
     * seeds.
     */
    private static byte[] stringTableAlt;
    
    /**
     * The list is passed to ik.a with the label "points" before being stored under property key
     * 103.
     */
    public PolylineShape(final int index, final List<PointF> list) {
        super(index);
        ik.a((Object)list, "points");
        propertyManager.a(103, list);
    }
    
    // Runs a cached integrity check before reporting the annotation type; a mismatch throws.
    @Override
    public final AnnotationType getType() {
        try {
            Object[] values;
            loaded: {
                refresh: {
                    try {
                        // Each argument is a literal plus a term that is zero in practice:
                        // getDefaultSize(0, 0) returns 0 and a timeout or slop below 256 shifted
                        // right by 8 or 16 is 0, so the call gets 114, 0 and 24.
                        final Class holderClass = (Class)DynamicClasses.load(View.getDefaultSize(0, 0) + 114, (char)(ViewConfiguration.getDoubleTapTimeout() >> 16), 24 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        final byte stampKey = (byte)(PolylineShape.stringTableA[17] - 1);
                        // A stamp of -1 means no result has been stored yet, so the refresh path
                        // runs.
                        final long stamp = holderClass.getField(decodeStringC(stampKey, (byte)stampKey, (byte)PolylineShape.stringTableA[17])).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        // Example: a stamp of 1000 gives 2968, and a fresh reading of 3000 exceeds
                        // it, forcing a refresh.
                        final long validUntil = stamp + 1968L;
                        final int clockShift = View.MeasureSpec.makeMeasureSpec(0, 0) + 8;
                        final char[] clockChars = {};
                        final int clockLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 22;
                        final int clockOffset = 266 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        final Object[] clockClassName = new Object[1];
                        // decodeChars returns its string through the one-element array instead of
                        // a return value.
                        decodeChars(clockShift, clockChars, clockLength, clockOffset, false, clockClassName);
                        final Class<?> clockClass = Class.forName((String)clockClassName[0]);
                        final int clockMethodShift = TextUtils.lastIndexOf("", '0', 0, 0) + 6;
                        final char[] clockMethodChars = {};
                        final int clockMethodLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 15;
                        final int clockMethodOffset = (android.os.Process.myPid() >> 22) + 270;
                        final Object[] clockMethodName = new Object[1];
                        decodeChars(clockMethodShift, clockMethodChars, clockMethodLength, clockMethodOffset, false, clockMethodName);
                        if (validUntil < ((Long)clockClass.getDeclaredMethod((String)clockMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    }
                    catch (Exception e) {
                        // Any reflection failure here becomes a RuntimeException with no message
                        // or cause.
                        throw new RuntimeException();
                    }
                    final Class cachedClass = (Class)DynamicClasses.load(114 - Color.alpha(0), (char)TextUtils.getCapsMode("", 0, 0), (ViewConfiguration.getEdgeSlop() >> 16) + 24);
                    final byte valuesKey = (byte)PolylineShape.stringTableA[17];
                    // Cached results are reused, and control jumps straight to the comparison
                    // after the refresh block.
                    values = (Object[])cachedClass.getField(decodeStringC(valuesKey, valuesKey, (byte)(valuesKey - 1))).get(null);
                    break loaded;
                }
                // Refresh path: a Context is fetched through a static getter on a class whose name
                // is decoded at run time.
                final int contextShift = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 22;
                final char[] contextChars = {};
                final int contextLength = View.resolveSize(0, 0) + 26;
                final int contextOffset = View.resolveSize(0, 0) + 266;
                final Object[] contextClassName = new Object[1];
                decodeChars(contextShift, contextChars, contextLength, contextOffset, true, contextClassName);
                final Class<?> contextClass = Class.forName((String)contextClassName[0]);
                final int getterShift = 2 - TextUtils.indexOf("", "", 0, 0);
                final char[] getterChars = {};
                final int getterLength = 18 - TextUtils.indexOf("", "", 0);
                final int getterOffset = 272 - MotionEvent.axisFromString("");
                final Object[] getterName = new Object[1];
                decodeChars(getterShift, getterChars, getterLength, getterOffset, true, getterName);
                Context context = (Context)contextClass.getMethod((String)getterName[0]).invoke(null, (Object[])null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the type is returned unchecked, and the stored stamp and
                // result stay as they were.
                if (context == null) {
                    return AnnotationType.POLYLINE;
                }
                int code;
                try {
                    final Object[] codeArgs = { this };
                    final byte codeLengthKey = (byte)PolylineShape.stringTableAlt[25];
                    final byte codeValueKey = (byte)PolylineShape.stringTableAlt[32];
                    final Object[] codeClassName = new Object[1];
                    decodeName((byte)36, codeLengthKey, codeValueKey, codeClassName);
                    final Class<?> codeClass = Class.forName((String)codeClassName[0]);
                    final byte codeMethodStart = (byte)(PolylineShape.xorKeyApi21 & 0x37);
                    final byte codeMethodLengthKey = (byte)PolylineShape.stringTableAlt[25];
                    final Object[] codeMethodName = new Object[1];
                    decodeName(codeMethodStart, codeMethodLengthKey, (byte)(codeMethodLengthKey | 8), codeMethodName);
                    // Invoked with this shape as the only argument; the Integer result is unboxed
                    // into code.
                    code = (Integer)codeClass.getMethod((String)codeMethodName[0], Object.class).invoke(null, codeArgs);
                }
                catch (Throwable t) {
                    // Method.invoke wraps thrown exceptions in InvocationTargetException, so the
                    // cause is rethrown to surface the original.
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                try {
                    final Object[] checkArgs = new Object[3];
                    // Arguments run context, code, 4 to match the parameter types: a decoded
                    // class, int, int.
                    checkArgs[2] = 4;
                    checkArgs[1] = code;
                    checkArgs[0] = context;
                    final byte checkClassKey = (byte)-PolylineShape.stringTableD[47];
                    final Class<?> checkClass = Class.forName(decodeStringF(checkClassKey, (byte)checkClassKey, (byte)PolylineShape.stringTableD[57]));
                    final byte checkMethodKey = (byte)PolylineShape.stringTableD[57];
                    final String checkMethodName = decodeStringF(checkMethodKey, (byte)checkMethodKey, (byte)-PolylineShape.stringTableD[47]);
                    final Class[] parameterTypes = new Class[3];
                    final byte typeStart = (byte)PolylineShape.stringTableAlt[9];
                    final byte typeLengthKey = (byte)PolylineShape.stringTableAlt[7];
                    final byte typeValueKey = (byte)PolylineShape.stringTableAlt[25];
                    final Object[] typeName = new Object[1];
                    decodeName(typeStart, typeLengthKey, typeValueKey, typeName);
                    parameterTypes[0] = Class.forName((String)typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    values = (Object[])checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                final Class storeClass = (Class)DynamicClasses.load(View.MeasureSpec.makeMeasureSpec(0, 0) + 114, (char)View.resolveSize(0, 0), Color.argb(0, 0, 0, 0) + 24);
                final byte storeKey = (byte)PolylineShape.stringTableA[17];
                // The result is stored before the stamp; if the time reading below fails, the
                // stamp is unchanged and the next call refreshes again.
                storeClass.getField(decodeStringC(storeKey, storeKey, (byte)(storeKey - 1))).set(null, values);
                long now;
                try {
                    final int nowClassShift = Drawable.resolveOpacity(0, 0) + 8;
                    final char[] nowClassChars = {};
                    final int nowClassLength = 21 - TextUtils.indexOf("", '0', 0);
                    final int nowClassOffset = 266 - TextUtils.getOffsetBefore("", 0);
                    final Object[] nowClassName = new Object[1];
                    decodeChars(nowClassShift, nowClassChars, nowClassLength, nowClassOffset, false, nowClassName);
                    final Class<?> nowClass = Class.forName((String)nowClassName[0]);
                    final float minVolume = AudioTrack.getMinVolume();
                    // AudioTrack.getMinVolume() returns 0.0, so the sign term is 0 and the shift
                    // is 5; the complexToFraction term below is likewise 0, giving length 15.
                    final int nowMethodShift = 5 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
                    final char[] nowMethodChars = {};
                    final float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    final int nowMethodLength = (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 15;
                    final int nowMethodOffset = 270 - View.getDefaultSize(0, 0);
                    final Object[] nowMethodName = new Object[1];
                    decodeChars(nowMethodShift, nowMethodChars, nowMethodLength, nowMethodOffset, false, nowMethodName);
                    now = ((Long)nowClass.getDeclaredMethod((String)nowMethodName[0]).invoke(null)).longValue();
                }
                catch (Exception e) {
                    throw new RuntimeException();
                }
                final Long newStamp = now;
                final int stampClassSeed = Color.rgb(0, 0, 0) + 16777330;
                final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                final float pointLength = PointF.length(0.0f, 0.0f);
                // Both comparison and sign terms are 0 or 1 by elapsed CPU time and a zero-length
                // point, so the call gets 114, 1 and 24, the same holder as above.
                final Class stampClass = (Class)DynamicClasses.load(stampClassSeed, (char)(1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), (pointLength > 0.0f ? 1 : pointLength == 0.0f ? 0 : -1) + 24);
                final byte[] table = PolylineShape.stringTableA;
                final byte newStampKey = (byte)(table[17] - 1);
                // Writing the new stamp last marks the stored result as fresh for the next 1968
                // units.
                stampClass.getField(decodeStringC(newStampKey, (byte)newStampKey, (byte)table[17])).set(null, newStamp);
            }
            // values holds at least two int arrays; only their first elements are compared.
            final int expected = ((int[])values[1])[0];
            final int actual = ((int[])values[0])[0];
            if (actual != expected) {
                final List list = new ArrayList<>();
                Object first;
                try {
                    final Object[] readArgs = { values };
                    // On a mismatch, two static methods on a dynamically loaded class are each
                    // given values before the exception carrying the actual value is thrown.
                    first = ((Class)DynamicClasses.load(1186 - TextUtils.indexOf("", '0', 0), (char)(View.MeasureSpec.getSize(0) + 16058), TextUtils.indexOf("", '0', 0, 0) + 49)).getMethod("read", Object[].class).invoke(null, readArgs);
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                list.add(first);
                Object second;
                try {
                    final Object[] readArgs = { values };
                    second = ((Class)DynamicClasses.load(ExpandableListView.getPackedPositionChild(0L) + 1188, (char)(16058 - KeyEvent.normalizeMetaState(0)), 47 - TextUtils.lastIndexOf("", '0'))).getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, readArgs);
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                list.add(second);
                throw new RuntimeException(String.valueOf(actual));
            }
            return AnnotationType.POLYLINE;
        }
        catch (Throwable t) {
            // Every throwable, checked or not, leaves through rethrow without being wrapped.
            throw rethrow(t);
        }
    }
    
    @Override
    public final ValuePair<LineEndType, LineEndType> getLineEnds() {
        return super.getLineEnds();
    }
    
    @Override
    public final void setLineEnds(final LineEndType first, final LineEndType second) {
        super.setLineEnds(first, second);
    }
    
    @Override
    final AnnotationItem createCopy() {
        // The copy is built from this shape's properties with isCopy set, then prepareForCopy runs
        // on the copy's impl.
        final AnnotationItem copy = new PolylineShape(new q1(impl.getProperties()), true);
        copy.impl.prepareForCopy();
        return copy;
    }
    
    public PolylineShape(final q1 properties, final boolean isCopy) {
        super(properties, isCopy);
    }
    
    // Decodes a char table into a string: offset and key, then optional rotation and reversal.
    private static void decodeChars(final int shift, final char[] encoded, final int length, final int offset, final boolean reverse, final Object[] out) {
        // DecodeState holds the loop index, current char and shift for the three passes.
        final DecodeState state = new DecodeState();
        // length must not exceed encoded.length, or the first loop throws
        // ArrayIndexOutOfBoundsException.
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.value = encoded[state.index];
            decoded[state.index] = (char)(state.value + offset);
            // The long XOR is truncated to int before being subtracted, so only its low 32 bits
            // matter.
            decoded[state.index] -= (int)(PolylineShape.xorKey ^ 0xCF6A6E490D10247EL);
            ++state.index;
        }
        // Rotates left by shift: for "abcde" with shift 2, copy[0..2) lands at positions 3 and 4
        // and copy[2..5) at 0 to 2, giving "cdeab"; shift must not exceed length.
        if (shift > 0) {
            state.shift = shift;
            final char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
        }
        // Reversal runs after rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            final char[] reversed = new char[length];
            for (state.index = 0; state.index < length; ++state.index) {
                reversed[state.index] = decoded[length - state.index - 1];
            }
            decoded = reversed;
        }
        out[0] = new String(decoded);
    }
    
    /**
     * Builds lengthSeed*24+4 bytes: the first is seed*32+82, and each later byte is the previous
     * one minus the next table entry, starting at index 7 - start*3.
     */
    private static String decodeStringC(final int seed, final short start, final short lengthSeed) {
        int value = seed * 32 + 82;
        int i = 6 - start * 3;
        final int length = lengthSeed * 24 + 4;
        final byte[] table = PolylineShape.stringTableA;
        final byte[] bytes = new byte[length];
        final int last = length - 1;
        int pos = 0;
        // stringTableA is set in the static initializer, so this branch is reached only if that
        // assignment is skipped.
        if (table == null) {
            value = -i + last;
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte)value;
            final int next = pos + 1;
            if (pos == last) {
                break;
            }
            value = -table[++i] + value;
            pos = next;
        }
        // The hibyte constructor makes each char the byte's unsigned value with a zero high byte,
        // so any byte value maps without a charset.
        return new String(bytes, 0);
    }
    
    /**
     * Builds lengthSeed*32+28 bytes: the first is 99 - valueSeed*17, and each later byte is the
     * previous one minus stringTableD[i] minus 7, with i starting at start*27+4.
     */
    private static String decodeStringF(final byte lengthSeed, final short start, final short valueSeed) {
        int value = 99 - valueSeed * 17;
        int i = start * 27 + 4;
        final int length = lengthSeed * 32 + 28;
        final byte[] table = PolylineShape.stringTableD;
        final byte[] bytes = new byte[length];
        int pos = -1;
        final int last = length - 1;
        if (table == null) {
            value = i + -last - 7;
            pos = -1;
            ++i;
        }
        while (true) {
            bytes[++pos] = (byte)value;
            if (pos == last) {
                break;
            }
            // Example: a previous byte of 99 and a table entry of 2 give 99 - 2 - 7 = 90.
            value = value + -table[i] - 7;
            ++i;
        }
        return new String(bytes, 0);
    }
    
    /**
     * Builds lengthSeed*7+16 bytes into out[0]: the first is valueSeed+97, and each later byte is
     * the previous one plus stringTableAlt[i] minus 4.
     */
    private static void decodeName(final byte start, final int lengthSeed, final short valueSeed, final Object[] out) {
        int value = valueSeed + 97;
        final byte[] table = PolylineShape.stringTableAlt;
        final int length = lengthSeed * 7 + 16;
        int i = start + 4;
        final byte[] bytes = new byte[length];
        int pos = 0;
        final int last = length - 1;
        if (table == null) {
            pos = 0;
            value = value + last - 4;
        }
        while (true) {
            bytes[pos] = (byte)value;
            // i is advanced before the next read, so the first entry used is start+5, not start+4.
            ++i;
            if (pos == last) {
                break;
            }
            ++pos;
            value = value + table[i] - 4;
        }
        out[0] = new String(bytes, 0);
    }
    
    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // Erasure makes the cast to T unchecked, so checked throwables pass through; the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T)t;
    }
    
    static {
        // Runs before any decoder can be called, so the tables and key are set whenever getType
        // reads them.
        stringTableA = new byte[0];
        PolylineShape.stringTableAlt = new byte[0];
        PolylineShape.xorKey = 219161817;
    }
}
