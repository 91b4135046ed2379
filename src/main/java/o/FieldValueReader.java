/*
 * Reads a reflected field's value, but only after a check against a shared state array that is
 * rebuilt when missing or stale. get loads helper classes through ClassLookup and reflection, with
 * class, method and field names built at run time by decodeString, decodeFieldName, decodeName and
 * decodeTypeName from the static tables. The state and the time it was built are kept in static
 * fields of looked-up classes, so every reader shares them. A rebuild writes the state first and
 * then the timestamp. When the two int values in the state differ, get throws instead of returning
 * the field value.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

final class FieldValueReader implements ValueAccess.Reader {
    /**
     * Each byte table is read as a chain of differences, starting at an index derived from the
     * caller's seeds.
     */
    public static final byte[] nameData = {};
    public static final int nameSeed;
    public static final byte[] fieldNameData;
    public static final int fieldNameSeed;
    private static byte[] typeNameData;
    public static final int typeNameSeed;
    /**
     * XOR-masked character pool that decodeString slices.
     */
    private static char[] encodedChars;
    /**
     * Field whose value get returns once the check passes.
     */
    private final Field field;

    static {
        nameSeed = 105;
        fieldNameData = new byte[]{};
        fieldNameSeed = 69;
        typeNameData = new byte[]{};
        typeNameSeed = 228;
        encodedChars = new char[]{};
    }

    FieldValueReader(Field field) {
        this.field = field;
    }

    @Override
    public Object get(Object target, String name) throws Exception {
        try {
            Object[] state;
            resolved: {
                // The cached state is used unless it is missing or stale.
                refresh: {
                    try {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class holder = (Class) ClassLookup.find(115
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) View.resolveSizeAndState(0, 0, 0), 24 - View.MeasureSpec.getSize(0));
                        // first is one less than second. That order selects the timestamp field
                        // name, while the state reads below use the swapped order.
                        byte first = (byte) (fieldNameData[17] - 1);
                        byte second = (byte) fieldNameData[17];
                        long timestamp = holder.getField(decodeFieldName(first, second, (byte) second)).getLong(null);
                        // -1 means no timestamp is stored yet, so the state is rebuilt.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        int[] lookupClassParams = {};
                        byte[] lookupClassBits = {};
                        Object[] lookupClassName = new Object[1];
                        decodeString(true, lookupClassParams, lookupClassBits, lookupClassName);
                        Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                        int[] lookupMethodParams = {};
                        byte[] lookupMethodBits = {};
                        Object[] lookupMethodName = new Object[1];
                        decodeString(true, lookupMethodParams, lookupMethodBits, lookupMethodName);
                        // The state is stale once the current reading exceeds the stored one by
                        // more than 1909. For example, a stored 1000 with a current 2900 reuses
                        // the state, but a current 3000 rebuilds it.
                        if (timestamp + 1909L < ((Long) lookupClass.getDeclaredMethod((String) lookupMethodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // MeasureSpec.getSize(0) is 0, so index is 114.
                    int index = 114 - View.MeasureSpec.getSize(0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class holder = (Class) ClassLookup.find(index,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                            23 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                    byte first = (byte) fieldNameData[17];
                    byte second = (byte) (first - 1);
                    state = (Object[]) holder.getField(decodeFieldName(first, second, (byte) second)).get(null);
                    // Skips the rebuild and goes straight to the comparison.
                    break resolved;
                }
                int[] contextClassParams = {};
                byte[] contextClassBits = {};
                Object[] contextClassName = new Object[1];
                decodeString(true, contextClassParams, contextClassBits, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int[] contextMethodParams = {};
                byte[] contextMethodBits = {};
                Object[] contextMethodName = new Object[1];
                // Unlike the other decodeString calls, this one passes false, so its characters
                // are not reversed.
                decodeString(false, contextMethodParams, contextMethodBits, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                        .invoke(null, (Object[]) null);
                // The application context is preferred when the lookup returns one.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return field.get(target);
                }
                // A null name counts as length 0.
                int nameLength = name != null ? name.length() : 0;
                try {
                    // Arguments are the context, the name length and the constant 4, matching
                    // parameterTypes below.
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = nameLength;
                    arguments[0] = context;
                    byte first = (byte) -nameData[5];
                    Class<?> stateClass = Class.forName(decodeName(first, (byte) first, (byte) nameData[23]));
                    byte second = (byte) nameData[23];
                    String stateMethodName = decodeName(second, (byte) second, (byte) -nameData[5]);
                    Class[] parameterTypes = new Class[3];
                    byte third = (byte) (typeNameData[5] + 1);
                    byte fourth = (byte) (third + 1);
                    Object[] typeName = new Object[1];
                    decodeTypeName(third, fourth, (byte) fourth, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) stateClass.getMethod(stateMethodName, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the first argument comes to
                // 114, the same as on the reuse path.
                Class stateHolder = (Class) ClassLookup.find(Color.rgb(0, 0, 0) + 16777330,
                        (char) View.MeasureSpec.makeMeasureSpec(0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 24);
                byte first = (byte) fieldNameData[17];
                byte second = (byte) (first - 1);
                stateHolder.getField(decodeFieldName(first, second, (byte) second)).set(null, state);
                // The time is read only after the state is stored, so the next freshness check
                // measures from the end of this rebuild.
                long longValue;
                try {
                    int[] lookupClassParams = {};
                    byte[] lookupClassBits = {};
                    Object[] lookupClassName = new Object[1];
                    decodeString(true, lookupClassParams, lookupClassBits, lookupClassName);
                    Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                    int[] lookupMethodParams = {};
                    byte[] lookupMethodBits = {};
                    Object[] lookupMethodName = new Object[1];
                    decodeString(true, lookupMethodParams, lookupMethodBits, lookupMethodName);
                    longValue = ((Long) lookupClass.getDeclaredMethod((String) lookupMethodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = longValue;
                Class timestampHolder = (Class) ClassLookup.find(TextUtils.indexOf("", "", 0, 0) + 114,
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        24 - (ViewConfiguration.getEdgeSlop() >> 16));
                byte[] data = fieldNameData;
                // Seeds run here as (data[17] - 1, data[17]), the timestamp order used in the
                // freshness check, not the state order just above.
                byte third = (byte) (data[17] - 1);
                byte fourth = (byte) data[17];
                timestampHolder.getField(decodeFieldName(third, fourth, (byte) fourth)).set(null, timestamp);
            }
            // The state must hold int arrays at indexes 0 and 1. Only their first elements are
            // compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // Mismatching values are reported and the read is aborted.
            if (actual != expected) {
                // The list collects the results of two static calls that each receive the whole
                // state. It is never returned.
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] arguments = {state};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    firstResult = ((Class) ClassLookup.find(1187
                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (char) (16058 - (ViewConfiguration.getTouchSlop() >> 8)), Color.green(0) + 48))
                            .getMethod("read", Object[].class).invoke(null, arguments);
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
                    Object[] arguments = {state};
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int index = 1187 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    char key = (char) (TextUtils.getOffsetBefore("", 0) + 16058);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    secondResult = ((Class) ClassLookup.find(index, key,
                            49 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                // The exception message is the mismatching value taken from state[0].
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only when both state values agree, whether the state was reused or just
            // rebuilt.
            return field.get(target);
        } catch (Throwable undeclared) {
            // Rethrows any Throwable, including ones wrapped above, without further wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a string from a slice of encodedChars.
    private static void decodeString(boolean reverse, int[] params, byte[] bits, Object[] out) {
        // The counter object holds the loop index shared by the three passes below.
        LoopCounter counter = new LoopCounter();
        // params layout is offset, length, shift, rotation. The shift is read again from params[2]
        // in the last pass.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] source = encodedChars;
        // Only the low 16 bits of the mask constant reach each char, through the int then char
        // casts.
        if (source != null) {
            int sourceLength = source.length;
            char[] decoded = new char[sourceLength];
            for (int i = 0; i < sourceLength; i++) {
                decoded[i] = (char) (int) (source[i] ^ 0x9fecc8cac3079e2cL);
            }
            source = decoded;
        }
        char[] chars = new char[length];
        // offset + length must lie within the pool, or arraycopy throws.
        System.arraycopy(source, offset, chars, 0, length);
        // Each output is twice the input char plus the bit, minus the previous output. For inputs
        // [3, 5] and bits [1, 0], this gives 7, then 10 - 7 = 3.
        if (bits != null) {
            char[] expanded = new char[length];
            counter.index = 0;
            char previous = '\0';
            while (counter.index < length) {
                if (bits[counter.index] == 1) {
                    expanded[counter.index] = (char) ((chars[counter.index] << 1) + 1 - previous);
                } else {
                    expanded[counter.index] = (char) ((chars[counter.index] << 1) - previous);
                }
                previous = expanded[counter.index];
                counter.index++;
            }
            chars = expanded;
        }
        // Rotates left by rotation. With length 5 and rotation 2, "abcde" becomes "cdeab".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal runs after rotation, so the two steps do not commute.
        if (reverse) {
            char[] reversed = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                reversed[counter.index] = chars[length - counter.index - 1];
                counter.index++;
            }
            chars = reversed;
        }
        // The shift is subtracted from every char last, after all the reordering.
        if (shift > 0) {
            counter.index = 0;
            while (counter.index < length) {
                chars[counter.index] = (char) (chars[counter.index] - params[2]);
                counter.index++;
            }
        }
        out[0] = new String(chars);
    }

    // Decodes a string from fieldNameData.
    private static String decodeFieldName(int lengthSeed, int offsetSeed, short valueSeed) {
        // With lengthSeed 1, valueSeed 1 and offsetSeed 1, this yields 4 bytes. The first is 82,
        // and each later byte is the previous one minus data[7], data[8] and data[9] in turn.
        int value = 114 - valueSeed * 32;
        int length = 28 - lengthSeed * 24;
        byte[] data = fieldNameData;
        int index = offsetSeed * 3 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        // Without a table, the start index moves on by one and value is lowered by the old index.
        if (data == null) {
            int next = index;
            next++;
            position = 0;
            value = -index + value;
            index = next;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The high-byte constructor with 0 turns each byte into the char of its unsigned
                // value.
                return new String(result, 0);
            }
            byte delta = data[index];
            index++;
            position = next;
            value = -delta + value;
        }
    }

    // Decodes a string from nameData.
    private static String decodeName(int offsetSeed, byte valueSeed, byte lengthSeed) {
        // Each next byte is the previous minus the table delta minus 5. For example, lengthSeed 1
        // gives a length of 4 and valueSeed 2 gives a first byte of 108.
        int length = 36 - lengthSeed * 32;
        byte[] data = nameData;
        int value = 114 - valueSeed * 3;
        int index = offsetSeed * 3 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            int next = index;
            next++;
            // Without a table, the first value comes from the index and length instead of
            // valueSeed.
            value = index + -last - 5;
            position = 0;
            index = next;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(result, 0);
            }
            byte delta = data[index];
            index++;
            position = next;
            value = value + -delta - 5;
        }
    }

    // Decodes a string from typeNameData.
    private static void decodeTypeName(byte offsetSeed, byte lengthSeed, short valueSeed, Object[] out) {
        byte[] data = FieldValueReader.typeNameData;
        // index is incremented before each write, so the first delta read is at offsetSeed + 5.
        // Each next byte is the previous plus that delta minus 8.
        int length = 23 - lengthSeed * 3;
        int index = offsetSeed + 4;
        int value = valueSeed * 3 + 97;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            value = last + value - 8;
        }
        while (true) {
            position++;
            index++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + data[index] - 8;
        }
    }

    /**
     * The cast to the type variable is erased, so a checked Throwable escapes unchecked. The
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
