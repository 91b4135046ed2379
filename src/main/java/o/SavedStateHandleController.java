/*
 * Iterates over an int array, but each hasNext call first obtains a shared state array through
 * reflection and verifies it before answering. Class, method and field names are rebuilt at run
 * time by decoders over the static tables, and ClassResolver.resolve supplies the holder classes.
 * The state stays cached in a static field while a stored timestamp is recent. Otherwise it is
 * reloaded through a loader method and written back together with a new timestamp. If the first
 * ints of the two state entries differ, hasNext throws. Otherwise read() hands out the values in
 * order.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public final class SavedStateHandleController extends SingleGeneratedAdapterObserver.read {
    /**
     * Byte tables and seeds read by the decoders; the seeds feed fixed index and length
     * arithmetic, so changing a table shifts every name built from it.
     */
    public static final byte[] reflectNameData = {};
    public static final int reflectNameSeed;
    public static final byte[] fieldNameData;
    public static final int fieldNameSeed;
    private static byte[] indexedNameData;
    public static final int indexedNameSeed;
    private static boolean tableUsesBytes;
    private static char[] nameTable;
    private static boolean tableUsesChars;
    private static int tableKey;
    /**
     * Values returned by read(); index is the position of the next one.
     */
    private final int[] values;
    private int index;

    static {
        reflectNameSeed = 156;
        fieldNameData = new byte[]{};
        fieldNameSeed = 5;
        indexedNameData = new byte[]{};
        indexedNameSeed = 132;
        tableUsesBytes = true;
        nameTable = new char[]{};
        tableUsesChars = true;
        tableKey = 421189599;
    }

    public SavedStateHandleController(int[] values) {
        this.values = values;
        index = 0;
    }

    // Reloads the cached state through reflection when its stored time is unset or expired,
    // then checks that both entries of the state agree before reporting whether values remain.
    @Override
    public final boolean hasNext() {
        try {
            Object[] state;
            boolean reload;
            try {
                // Each argument is built from a platform call whose result is fixed for these
                // inputs, e.g. getMirror('0') returns '0', so holderKey is 48 - 48 = 0.
                int holderId = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 114;
                char holderKey = (char) (AndroidCharacter.getMirror('0') - 48);
                Class timeHolder = (Class) ClassResolver.resolve(holderId, holderKey, ImageFormat.getBitsPerPixel(0) + 25);
                byte timeSeed = (byte) -fieldNameData[17];
                byte timeOffset = (byte) (timeSeed - 1);
                long lastTime = timeHolder.getField(decodeFieldName(timeSeed, timeOffset, (byte) timeOffset)).getLong(null);
                // A stored time of -1 means no state has been loaded yet, which forces a reload.
                if (lastTime == -1L) {
                    reload = true;
                } else {
                    int timeClassOffset = TextUtils.indexOf("", "") + 127;
                    byte[] timeClassIndices = {};
                    Object[] timeClassName = new Object[1];
                    decodeTableName(timeClassOffset, null, timeClassIndices, null, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    int timeMethodOffset = 127 - View.resolveSize(0, 0);
                    byte[] timeMethodIndices = {};
                    Object[] timeMethodName = new Object[1];
                    decodeTableName(timeMethodOffset, null, timeMethodIndices, null, timeMethodName);
                    // The state is reloaded once more than 1898 units have passed. E.g. a lastTime
                    // of 10000 reloads at 11899 (11898 < 11899) but not at 11898.
                    reload = lastTime + 1898L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                }
            } catch (Exception e) {
                throw new RuntimeException();
            }
            if (!reload) {
                // complexToFraction(0, ...) is 0, so the first resolve argument is 114; a positive
                // elapsed CPU time gives a char of 0, and a positive uptime gives 24.
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                long uptimeMillis = SystemClock.uptimeMillis();
                Class stateHolder = (Class) ClassResolver.resolve((complexToFraction > 0.0F ? 1
                        : complexToFraction == 0.0F ? 0 : -1) + 114,
                        (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 23);
                byte stateSeed = (byte) (fieldNameSeed - 5);
                byte stateOffset = (byte) -fieldNameData[17];
                // The cached path reads the state from the same static field that the reload path
                // writes.
                state = (Object[]) stateHolder.getField(decodeFieldName(stateSeed, stateOffset, (byte) stateOffset)).get(null);
            } else {
                int contextClassOffset = TextUtils.lastIndexOf("", '0') + 128;
                byte[] contextClassIndices = {};
                Object[] contextClassName = new Object[1];
                decodeTableName(contextClassOffset, null, contextClassIndices, null, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int contextMethodOffset = AndroidCharacter.getMirror('0') + 79;
                byte[] contextMethodIndices = {};
                Object[] contextMethodName = new Object[1];
                decodeTableName(contextMethodOffset, null, contextMethodIndices, null, contextMethodName);
                // The provider method is static with no parameters, so both the receiver and the
                // argument array are null.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context available, no state is loaded or checked and only the bounds
                // test is reported.
                if (context == null) {
                    return index < values.length;
                }
                int intValue;
                try {
                    // The helper receives this iterator and returns an Integer, which becomes the
                    // loader's second argument.
                    Object[] helperArgs = {this};
                    byte helperSeed = (byte) indexedNameData[25];
                    Object[] helperClassName = new Object[1];
                    decodeIndexedName((short) 37, helperSeed, (byte) helperSeed, helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte helperOffset = (byte) indexedNameData[35];
                    byte helperBase = (byte) indexedNameData[7];
                    byte helperLength = (byte) indexedNameData[25];
                    Object[] helperMethodName = new Object[1];
                    decodeIndexedName(helperOffset, helperBase, helperLength, helperMethodName);
                    intValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, helperArgs);
                } catch (Throwable e) {
                    // Reflective invoke wraps whatever the target throws, so the cause is rethrown
                    // to surface the real exception; the outer catch then passes it on unchecked.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The argument order (context, intValue, 4) must match parameterTypes: the
                    // decoded type, int, int.
                    Object[] loadArgs = new Object[3];
                    loadArgs[2] = 4;
                    loadArgs[1] = intValue;
                    loadArgs[0] = context;
                    byte classIndexSeed = (byte) reflectNameData[60];
                    byte classLengthSeed = (byte) classIndexSeed;
                    Class<?> loaderClass = Class.forName(decodeReflectName(classIndexSeed, classLengthSeed, (byte) classLengthSeed));
                    byte methodIndexSeed = (byte) reflectNameData[46];
                    byte methodLengthSeed = (byte) methodIndexSeed;
                    String methodName = decodeReflectName(methodIndexSeed, methodLengthSeed, (byte) methodLengthSeed);
                    Class[] parameterTypes = new Class[3];
                    byte typeOffset = (byte) indexedNameData[25];
                    byte typeBase = (byte) indexedNameData[32];
                    byte typeLength = (byte) indexedNameData[7];
                    Object[] typeName = new Object[1];
                    decodeIndexedName(typeOffset, typeBase, typeLength, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) loaderClass.getMethod(methodName, parameterTypes).invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class stateHolder = (Class) ClassResolver.resolve((elapsedRealtimeNanos < 0L ? -1
                        : elapsedRealtimeNanos == 0L ? 0 : 1) + 113,
                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 24 - TextUtils.getOffsetAfter("", 0));
                byte stateSeed = (byte) (fieldNameSeed - 5);
                byte stateOffset = (byte) -fieldNameData[17];
                // Stores the new state where the cached path looks for it, so calls inside the
                // time window skip the reload.
                stateHolder.getField(decodeFieldName(stateSeed, stateOffset, (byte) stateOffset)).set(null, state);
                long currentTime;
                try {
                    int timeClassOffset = Color.alpha(0) + 127;
                    byte[] timeClassIndices = {};
                    Object[] timeClassName = new Object[1];
                    decodeTableName(timeClassOffset, null, timeClassIndices, null, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    int timeMethodOffset = 126 - TextUtils.lastIndexOf("", '0', 0);
                    byte[] timeMethodIndices = {};
                    Object[] timeMethodName = new Object[1];
                    decodeTableName(timeMethodOffset, null, timeMethodIndices, null, timeMethodName);
                    currentTime = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = currentTime;
                float complexToFloat = TypedValue.complexToFloat(0);
                Class timeHolder = (Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1
                        : complexToFloat == 0.0F ? 0 : -1) + 114,
                        (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                        android.os.Process.getGidForName("") + 25);
                byte timeSeed = (byte) -fieldNameData[17];
                byte timeOffset = (byte) (timeSeed - 1);
                // Saves the current time into the timestamp field read at the top, which restarts
                // the 1898-unit window.
                timeHolder.getField(decodeFieldName(timeSeed, timeOffset, (byte) timeOffset)).set(null, now);
            }
            // state[0] and state[1] must be int arrays with at least one element, or these lines
            // throw.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List<Object> results = new ArrayList<>();
                Object firstResult;
                try {
                    // The state is wrapped in a one-element array so that invoke passes it as the
                    // single Object[] parameter instead of spreading its entries as separate
                    // arguments.
                    Object[] readArgs = {state};
                    firstResult = ((Class) ClassResolver.resolve(1186 - TextUtils.lastIndexOf("", '0', 0),
                            (char) (16058 - ExpandableListView.getPackedPositionType(0L)),
                            View.MeasureSpec.getMode(0) + 48)).getMethod("read", Object[].class).invoke(null, readArgs);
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
                    Object[] readArgs = {state};
                    secondResult = ((Class) ClassResolver.resolve(1187 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) (16058 - TextUtils.indexOf("", "", 0)),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 48))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, readArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(secondResult);
                // The exception message carries the mismatching value from state[0].
                throw new RuntimeException(String.valueOf(actual));
            }
            return index < values.length;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final int read() {
        // Returns the current value, then advances. read() does no bounds check, so calling it
        // past the end throws ArrayIndexOutOfBoundsException; callers rely on hasNext first.
        return this.values[this.index++];
    }

    // Builds a string from nameTable, read in reverse order through one of the index arrays.
    private static void decodeTableName(int offset, char[] charIndices, byte[] byteIndices, int[] intIndices, Object[] out) {
        DecodeCursor cursor = new DecodeCursor();
        char[] table = nameTable;
        if (table != null) {
            int length = table.length;
            // The long constant is cast down to char, so only its low 16 bits affect each table
            // entry.
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                decoded[i] = (char) (int) (table[i] ^ 0x81a0efc3191ad732L);
            }
            table = decoded;
        }
        // Likewise, only the low 32 bits of the constant combine with tableKey.
        int key = (int) (0x81a0efc3191ad732L ^ tableKey);
        // tableUsesBytes is set in the static block, so this byte path is the one taken and the
        // null char and int index arguments are never read.
        if (tableUsesBytes) {
            cursor.length = byteIndices.length;
            char[] chars = new char[cursor.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                // Indices are read from the end. With byteIndices {2, 5} and offset 127, chars[0]
                // comes from table[132] and chars[1] from table[129], each minus key.
                chars[cursor.position] = (char) (table[byteIndices[cursor.length - 1
                        - cursor.position] + offset] - key);
                cursor.position++;
            }
            out[0] = new String(chars);
            return;
        }
        if (tableUsesChars) {
            cursor.length = charIndices.length;
            char[] chars = new char[cursor.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                // The char and int paths subtract offset, where the byte path adds it.
                chars[cursor.position] = (char) (table[charIndices[cursor.length - 1
                        - cursor.position] - offset] - key);
                cursor.position++;
            }
            out[0] = new String(chars);
            return;
        }
        cursor.length = intIndices.length;
        char[] chars = new char[cursor.length];
        cursor.position = 0;
        while (cursor.position < cursor.length) {
            chars[cursor.position] = (char) (table[intIndices[cursor.length - 1
                    - cursor.position] - offset] - key);
            cursor.position++;
        }
        out[0] = new String(chars);
    }

    // Builds a name from the running sum of the bytes in fieldNameData.
    private static String decodeFieldName(int lengthSeed, byte indexSeed, int valueSeed) {
        // The index is incremented before each read, so with indexSeed 0 the first byte read is
        // data[7].
        int dataIndex = 6 - indexSeed * 3;
        int value = valueSeed * 32 + 82;
        byte[] data = fieldNameData;
        // lengthSeed 0 gives a 4-byte name.
        int length = lengthSeed * 24 + 4;
        byte[] bytes = new byte[length];
        int pos;
        if (data == null) {
            pos = 0;
            value = length + value;
        } else {
            pos = 0;
        }
        while (true) {
            dataIndex++;
            // Each byte is the running sum truncated to a byte: bytes[0] = valueSeed*32 + 82, then
            // bytes[1] adds data[dataIndex], and so on.
            bytes[pos] = (byte) value;
            if (++pos == length) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to a char in
                // the range 0 to 255.
                return new String(bytes, 0);
            }
            value = data[dataIndex] + value;
        }
    }

    // Builds a name from the running sum of the bytes in reflectNameData.
    private static String decodeReflectName(byte indexSeed, byte lengthSeed, int valueSeed) {
        // lengthSeed 1 gives a 4-byte name, while lengthSeed 0 gives 65 bytes.
        int length = 65 - lengthSeed * 61;
        int value = valueSeed * 9 + 105;
        int dataIndex = 6 - indexSeed * 3;
        byte[] data = reflectNameData;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            pos = 0;
            value = dataIndex + last - 3;
        } else {
            pos = 0;
        }
        while (true) {
            dataIndex++;
            bytes[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(bytes, 0);
            }
            byte delta = data[dataIndex];
            pos = next;
            // Each step adds the table byte minus 3. With valueSeed 0 and table bytes 5 and 3 the
            // name bytes run 105, 107, 107.
            value = value + delta - 3;
        }
    }

    // Builds a name from the running sum of the bytes in indexedNameData.
    private static void decodeIndexedName(short offset, short base, byte lengthSeed, Object[] out) {
        // The first output byte is 106 - base, written before any table byte is read.
        int first = 106 - base;
        int value = offset + 4;
        // lengthSeed 0 gives 16 bytes; each further byte adds the next table byte minus 4,
        // starting at data[offset + 4].
        int length = lengthSeed * 7 + 16;
        byte[] data = indexedNameData;
        byte[] bytes = new byte[length];
        decode: {
            int delta;
            int pos;
            int dataIndex;
            if (data == null) {
                delta = first;
                pos = 0;
                dataIndex = value;
            } else {
                pos = 1;
                bytes[0] = (byte) first;
                // A 1-byte name stops after the first byte without reading the table.
                if (pos == length) {
                    break decode;
                }
                delta = data[value];
                dataIndex = value;
                value = first;
            }
            while (true) {
                dataIndex++;
                value = value + delta - 4;
                bytes[pos++] = (byte) value;
                if (pos == length) {
                    break;
                }
                delta = data[dataIndex];
            }
        }
        out[0] = new String(bytes, 0);
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, and callers infer T as an unchecked type, so any
        // throwable escapes without a throws clause. The declared return type lets callers write
        // "throw rethrow(...)", which satisfies the compiler that the method ends there.
        throw (T) thrown;
    }
}
