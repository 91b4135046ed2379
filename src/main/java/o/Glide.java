/*
 * Decides whether a stored result can be reused, checks it, and then calls write on a
 * CardCarouselLayout object with the stored source and name. run() reads a long marker and an
 * Object[] result from static fields of classes obtained through ClassRegistry.lookup. When the
 * marker is not -1 and is recent enough against a value from a reflectively named static method,
 * the stored result is reused. Otherwise a Context, a helper value and a new result are fetched by
 * reflection, and the result and the current value are written back into those fields. Every
 * class, method and field name comes from one of four static string builders reading the static
 * tables below. Any throwable leaves run() unchecked through rethrow.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mixpanel.android.surveys.CardCarouselLayout;

import java.util.ArrayList;
import java.util.List;

public final class Glide implements Runnable {
    /**
     * XORed with a 64-bit constant in decodeString; the low 32 bits are subtracted from every
     * table character.
     */
    private static int keyConstant = 421189496;
    /**
     * decodeString XORs a copy of this table on every call and leaves the field unchanged; a null
     * table skips that step.
     */
    private static char[] charTable = new char[]{};
    private static byte[] encodedBytes = new byte[]{};
    /**
     * Together with useFirstPath, selects which input array decodeString reads: bytes when
     * useFirstPath is set, else chars when this is set, else ints.
     */
    private static boolean useSecondPath = true;
    private static boolean useFirstPath = true;
    /**
     * Byte source for decodeKeyB.
     */
    public static final byte[] emptyKeyBytes = new byte[]{};
    /**
     * Byte source for decodeKeyA, whose index 17 yields both the marker field key (negated) and
     * the result field key (plus one).
     */
    public static final byte[] keyBytes = new byte[]{};
    /**
     * ANDed with 0x1a to form a decodeName value key: 237 & 0x1a = 8.
     */
    public static final int mask;
    public static final int keyOffset;
    public static final int keyLength;
    /**
     * Passed with source.write to the final write call on both the success path and the no-context
     * path.
     */
    private String name;
    private CardCarouselLayout.AudioAttributesCompatParcelizer source;

    static {
        mask = 237;
        keyOffset = 42;
        keyLength = 96;
    }

    public Glide(CardCarouselLayout.AudioAttributesCompatParcelizer source, String name) {
        this.source = source;
        this.name = name;
    }

    @Override
    public final void run() {
        // The outer catch sends every throwable through rethrow, so checked exceptions from
        // reflective targets can leave run() despite the Runnable signature.
        try {
            Object[] result;
            boolean useStored;
            // Reuse the stored result while the stored marker is set and within 1941 of the latest value
            try {
                Class markerHolder = (Class) ClassRegistry.lookup(TextUtils.indexOf("", "", 0, 0) + 114,
                        (char) Color.red(0), KeyEvent.getDeadChar(0, 0) + 24);
                byte markerKey = (byte) -keyBytes[17];
                long marker = markerHolder.getField(decodeKeyA(markerKey, markerKey, markerKey)).getLong(null);
                // A marker of -1 means no value has been stored yet, so a new result is computed.
                if (marker == -1L) {
                    useStored = false;
                } else {
                    // makeMeasureSpec(0, 0) is 0, so the offset is 127, the same offset the other
                    // decodeString calls compute.
                    int classOffset = 127 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] valueClassName = new Object[1];
                    decodeString(classOffset, null, new byte[]{}, null, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    int methodOffset = 127 - TextUtils.indexOf("", "", 0, 0);
                    Object[] valueMethodName = new Object[1];
                    decodeString(methodOffset, null, new byte[]{}, null, valueMethodName);
                    // Reuse holds while the current value is at most 1941 above the marker: with a
                    // marker of 10000, a current value of 11941 reuses the result and 11942
                    // recomputes it.
                    useStored = marker + 1941L >= ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0])
                            .invoke(null)).longValue();
                }
            } catch (Exception e) {
                // Any reflective failure becomes a RuntimeException without message or cause.
                throw new RuntimeException();
            }
            if (useStored) {
                Class resultHolder = (Class) ClassRegistry.lookup(114 - Color.alpha(0),
                        (char) TextUtils.getOffsetBefore("", 0), Color.green(0) + 24);
                byte resultKey = (byte) (keyBytes[17] + 1);
                result = (Object[]) resultHolder.getField(decodeKeyA(resultKey, resultKey, resultKey)).get(null);
            } else {
                // Compute a new result from the application context and store it with the latest value
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // The sign of the timeout is added to 126, so a positive timeout gives 127.
                int contextClassOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126;
                Object[] contextClassName = new Object[1];
                decodeString(contextClassOffset, null, new byte[]{}, null, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int contextMethodOffset = TextUtils.indexOf("", "", 0, 0) + 127;
                Object[] contextMethodName = new Object[1];
                decodeString(contextMethodOffset, null, new byte[]{}, null, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context nothing is computed or stored; the listener is still notified
                // and run() returns.
                if (context == null) {
                    CardCarouselLayout.RemoteActionCompatParcelizer(this.source.this$0).write(this.source.write, this.name);
                    return;
                }
                int thisValue;
                try {
                    Object[] helperClassName = new Object[1];
                    decodeName(encodedBytes[7], encodedBytes[32], encodedBytes[25], helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    Object[] helperMethodName = new Object[1];
                    decodeName(encodedBytes[7], (byte) (mask & 0x1a), encodedBytes[31], helperMethodName);
                    // The helper receives this Runnable as its only Object argument and must
                    // return an Integer, which becomes the middle argument of the compute call.
                    thisValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                            .invoke(null, new Object[]{this});
                } catch (Throwable th) {
                    // Reflection wraps the target's exception; its cause is rethrown so callers
                    // see the original, and the wrapper itself is rethrown only when it has no
                    // cause.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    // Slots follow the parameter types built below: the context for the decoded
                    // class, then the helper value and the constant 4 as ints.
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = thisValue;
                    arguments[0] = context;
                    byte classKey = emptyKeyBytes[60];
                    Class<?> computeClass = Class.forName(decodeKeyB(classKey, classKey, classKey));
                    byte methodKey = emptyKeyBytes[5];
                    String computeMethodName = decodeKeyB(methodKey, methodKey, methodKey);
                    Class[] parameterTypes = new Class[3];
                    byte typeKey = encodedBytes[25];
                    Object[] typeName = new Object[1];
                    decodeName(typeKey, typeKey, (byte) (typeKey | 0x25), typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The result must be an Object[] whose first two entries are non-empty int[]
                    // arrays, as the comparison after this branch requires.
                    result = (Object[]) computeClass.getMethod(computeMethodName, parameterTypes).invoke(null, arguments);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int resultHolderId = TextUtils.getOffsetBefore("", 0) + 114;
                // '0' has no mirror character, so getMirror returns it unchanged and the key is 48
                // - 48 = 0.
                char resultHolderKey = (char) (AndroidCharacter.getMirror('0') - 48);
                float complexToFloat = TypedValue.complexToFloat(0);
                Class resultHolder = (Class) ClassRegistry.lookup(resultHolderId, resultHolderKey,
                        24 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                byte resultKey = (byte) (keyBytes[17] + 1);
                // The result is stored before the current value is read and the marker last; if
                // reading the value fails, the new result is kept but the marker stays unchanged.
                resultHolder.getField(decodeKeyA(resultKey, resultKey, resultKey)).set(null, result);
                long latestValue;
                try {
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int classOffset = 127 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    Object[] valueClassName = new Object[1];
                    decodeString(classOffset, null, new byte[]{}, null, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    int methodOffset = 127 - View.MeasureSpec.getMode(0);
                    Object[] valueMethodName = new Object[1];
                    decodeString(methodOffset, null, new byte[]{}, null, valueMethodName);
                    latestValue = ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0])
                            .invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // This value becomes the marker compared at the next reuse check.
                Long marker = latestValue;
                Class markerHolder = (Class) ClassRegistry.lookup(114 - Color.green(0),
                        (char) TextUtils.getOffsetAfter("", 0), Drawable.resolveOpacity(0, 0) + 24);
                byte markerKey = (byte) -keyBytes[17];
                markerHolder.getField(decodeKeyA(markerKey, markerKey, markerKey)).set(null, marker);
            }
            // Only the first element of each array is compared; an empty array throws
            // ArrayIndexOutOfBoundsException.
            int expected = ((int[]) result[1])[0];
            int actual = ((int[]) result[0])[0];
            // A mismatch between both result entries is reported and then fails
            if (actual != expected) {
                List<Object> errors = new ArrayList<>();
                Object first;
                try {
                    // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the id is -16776029
                    // + 16777216 = 1187, the same id the second lookup computes.
                    int firstClassId = -16776029 - Color.rgb(0, 0, 0);
                    // Key codes fit in 16 bits, so the shift gives 0 and the key is 16058,
                    // matching 16793274 - 16777216 in the second lookup.
                    char firstClassKey = (char) (16058 - (KeyEvent.getMaxKeyCode() >> 16));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    first = ((Class) ClassRegistry.lookup(firstClassId, firstClassKey,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 47))
                            .getMethod("read", Object[].class).invoke(null, new Object[]{result});
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Both method results are collected in call order before the exception is thrown.
                errors.add(first);
                Object second;
                try {
                    second = ((Class) ClassRegistry.lookup(1187 - KeyEvent.keyCodeFromString(""),
                            (char) (Color.rgb(0, 0, 0) + 16793274), 48 - KeyEvent.keyCodeFromString("")))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, new Object[]{result});
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                errors.add(second);
                // The message carries the decimal text of the first entry of result[0].
                throw new RuntimeException(String.valueOf(actual));
            }
            CardCarouselLayout.RemoteActionCompatParcelizer(this.source.this$0).write(this.source.write, this.name);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Decodes a string from the character table into out[0]
    private static void decodeString(int offset, char[] chars, byte[] bytes, int[] ints, Object[] out) {
        DecodeState state = new DecodeState();
        char[] table = charTable;
        if (table != null) {
            char[] decodedTable = new char[table.length];
            for (int i = 0; i < decodedTable.length; i++) {
                decodedTable[i] = (char) (table[i] ^ 0x81a0efc3191ad732L);
            }
            table = decodedTable;
        }
        int key = (int) (keyConstant ^ 0x81a0efc3191ad732L);
        char[] decoded;
        if (useFirstPath) {
            state.length = bytes.length;
            decoded = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                // The byte value plus offset indexes the table, so offset 127 with a byte of -2
                // reads table[125].
                decoded[state.index] = (char) (table[offset + bytes[(state.length - 1) - state.index]] - key);
                state.index++;
            }
            out[0] = new String(decoded);
            return;
        }
        if (useSecondPath) {
            state.length = chars.length;
            decoded = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                // The chars and ints paths subtract the offset from the element instead of adding
                // it.
                decoded[state.index] = (char) (table[chars[(state.length - 1) - state.index] - offset] - key);
                state.index++;
            }
            out[0] = new String(decoded);
            return;
        }
        state.length = ints.length;
        decoded = new char[state.length];
        state.index = 0;
        while (state.index < state.length) {
            decoded[state.index] = (char) (table[ints[(state.length - 1) - state.index] - offset] - key);
            state.index++;
        }
        out[0] = new String(decoded);
    }

    // Builds a string by adding the bytes of keyBytes to a running value
    private static String decodeKeyA(int indexKey, byte lengthKey, int valueKey) {
        // Each key scales a start value: keys of 0 give value 114, index 4 and length 4, so the
        // output is 114 followed by three running sums over source[4], source[5] and source[6].
        int value = 114 - valueKey * 32;
        byte[] source = keyBytes;
        int index = indexKey * 3 + 4;
        int length = lengthKey * 24 + 4;
        byte[] decoded = new byte[length];
        int position = 0;
        if (source == null) {
            value = index++ + value;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            if (next == length) {
                // This String constructor puts 0 in the high byte of every char, so each byte
                // becomes one char from 0 to 255.
                return new String(decoded, 0);
            }
            // A running value is kept, so each output byte depends on all earlier source bytes;
            // only length - 1 source bytes are read.
            value += source[index];
            index++;
            position = next;
        }
    }

    // Builds a string by subtracting the bytes of emptyKeyBytes from a running value
    private static String decodeKeyB(int valueKey, int indexKey, short lengthKey) {
        // Keys of 1 give length 4, start index 3 and start value 114; the index is incremented
        // before each read, so source[4] through source[6] are used.
        int length = 65 - lengthKey * 61;
        int index = 6 - indexKey * 3;
        int value = valueKey * 9 + 105;
        byte[] source = emptyKeyBytes;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position = 0;
        if (source == null) {
            value = last + -value - 3;
        }
        while (true) {
            decoded[position] = (byte) value;
            index++;
            if (position == last) {
                return new String(decoded, 0);
            }
            // Each step subtracts the source byte and a further 3 from the running value.
            value = value + -source[index] - 3;
            position++;
        }
    }

    // Builds a string from encodedBytes into out[0]
    private static void decodeName(int lengthKey, short valueKey, int indexKey, Object[] out) {
        // lengthKey 2 gives 23 - 14 = 9 characters; the start index counts down from 41 and the
        // first character is valueKey + 97.
        int length = 23 - lengthKey * 7;
        byte[] source = encodedBytes;
        int index = 41 - indexKey;
        int value = valueKey + 97;
        byte[] decoded = new byte[length];
        int position = -1;
        int last = length - 1;
        if (source == null) {
            value = value + index++ - 4;
        }
        while (true) {
            position++;
            decoded[position] = (byte) value;
            if (position == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            // Each step adds the source byte minus 4 to the running value.
            value = value + source[index] - 4;
            index++;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
