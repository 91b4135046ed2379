/*
 * Holds navigation analytics fields filled by setters, and guards reading the stored result with a
 * timed integrity check. resolve reads a static timestamp from a class obtained through
 * ClassProvider. If the timestamp is the -1 sentinel or older than 1875 clock units, it recomputes
 * a state array from this object by reflection and writes both the state and the current clock
 * value back into static fields. Otherwise it reuses the cached state. Either way it then compares
 * two int slots of that state. The three private decoders build every class, field and method name
 * this reflection uses from the static byte and char tables.
 */
package com.prirero.android.utils.analytics.properties;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.ArrayList;

import internal.BaseProperty;
import internal.CipherState;
import internal.ClassProvider;

public class NavProperty extends BaseProperty {
    /**
     * Delta table read by decodeString; its entries 10 and 15 also serve as the arguments that
     * choose which name decodeString builds.
     */
    public static final byte[] NAME_BYTES = {};
    public static final int NAME_SEED;
    /**
     * Delta table read by decodeBytes; its entry 5 sets the length, start value and start position
     * of both names built in resolve.
     */
    private static byte[] CLASS_NAME_BYTES;
    public static final int CLASS_SEED;
    /**
     * Stored masked; decodeChars unmasks a fresh copy on every call and reads it as a
     * width-by-width grid.
     */
    private static char[] CIPHER_TABLE;
    /**
     * Masked like the table; decodeChars unmasks it into the grid width.
     */
    private static char CIPHER_WIDTH;
    public String tag;
    public String label;
    public String detail;
    /**
     * Returned by resolve only after the integrity comparison passes.
     */
    private String result;
    /**
     * Its toString gives the lower-case text, not the constant name.
     */
    public ConnectionModeType connectionMode;
    public String readPath;
    public String writePath;
    public boolean flag = false;

    static {
        NAME_SEED = 130;
        CLASS_NAME_BYTES = new byte[]{};
        CLASS_SEED = 170;
        CIPHER_TABLE = new char[]{};
        CIPHER_WIDTH = '\udb21';
    }

    public final void setLabel(final String label) {
        this.label = label;
    }

    public final void setReadPath(final String readPath) {
        this.readPath = readPath;
    }

    public final void setWritePath(final String writePath) {
        this.writePath = writePath;
    }

    public final void setFlag(final boolean flag) {
        this.flag = flag;
    }

    public final void setConnectionMode(final ConnectionModeType connectionMode) {
        this.connectionMode = connectionMode;
    }

    /**
     * Checks the stored integrity state, recomputing it when it is missing or expired,
     * and returns the result.
     */
    public final String resolve() {
        try {
            Object[] integrityState;
            // Leaving the stale block runs the recompute-and-store path. Leaving the resolved
            // block skips that path and goes straight to the comparison with the cached state.
            resolved: {
                stale: {
                    try {
                        // The sign of this value picks the ClassProvider key: a result of 0.0
                        // gives key 96, a positive one 95, a negative one 97.
                        double quartSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class holderClass = (Class) ClassProvider.load(96
                                - (quartSeconds > 0.0 ? 1 : quartSeconds == 0.0 ? 0 : -1),
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 18);
                        byte nameFirst = (byte) NAME_BYTES[10];
                        byte nameSecond = (byte) NAME_BYTES[15];
                        // Reads the static timestamp of the last check; resolve writes it back at
                        // the end of the recompute path with the same decodeString arguments.
                        long lastCheck = holderClass.getField(decodeString(nameFirst, nameSecond, (byte) nameSecond))
                                .getLong(null);
                        // -1 marks that no check has been recorded yet, so the state must be
                        // computed.
                        if (lastCheck == -1L) {
                            break stale;
                        }
                        byte clockShift = (byte) (AndroidCharacter.getMirror('0') + 23);
                        char[] clockClassChars = {};
                        int clockClassLength = TextUtils.getOffsetBefore("", 0) + 22;
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockShift, clockClassChars, clockClassLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        byte methodShift = (byte) (AndroidCharacter.getMirror('0') + 50);
                        char[] methodChars = {};
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int methodLength = 16 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        Object[] methodName = new Object[1];
                        decodeChars(methodShift, methodChars, methodLength, methodName);
                        // The stored state expires 1875 units after the last check
                        if (lastCheck + 1875L < ((Long) clockClass.getDeclaredMethod((String) methodName[0])
                                .invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the timestamp or clock becomes an
                        // unchecked RuntimeException and the original cause is dropped.
                        throw new RuntimeException();
                    }
                    // Fresh timestamp: reuse the cached state. Thread ids below 2^22 shift to 0
                    // here, which gives key 96.
                    int classKey = 96 - (android.os.Process.myTid() >> 22);
                    char classSalt = (char) KeyEvent.normalizeMetaState(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class holderClass = (Class) ClassProvider.load(classKey, classSalt,
                            19 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                    byte[] nameBytes = NAME_BYTES;
                    // The arguments are the same entries as for the timestamp field but with the
                    // first two swapped. That changes both the name length (34 - first*3) and its
                    // start position, so a different field is read.
                    integrityState = (Object[]) holderClass.getField(
                            decodeString((byte) nameBytes[15], (byte) nameBytes[10], (byte) nameBytes[15])).get(null);
                    break resolved;
                }
                int computedValue;
                try {
                    // This object is the only argument to a static method looked up by the decoded
                    // name; its Integer result seeds the new state.
                    Object[] computeArgs = {this};
                    byte classFirst = (byte) (CLASS_NAME_BYTES[5] - 1);
                    byte classSecond = (byte) CLASS_NAME_BYTES[5];
                    Object[] className = new Object[1];
                    decodeBytes(classFirst, classSecond, (byte) (classSecond - 1), className);
                    Class<?> computeClass = Class.forName((String) className[0]);
                    byte methodFirst = (byte) (CLASS_NAME_BYTES[5] - 1);
                    byte methodThird = (byte) CLASS_NAME_BYTES[5];
                    Object[] methodName = new Object[1];
                    decodeBytes(methodFirst, (byte) methodFirst, methodThird, methodName);
                    computedValue = (Integer) computeClass.getMethod((String) methodName[0], Object.class)
                            .invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The computed int is passed to a static int-taking method; the Object[] it
                    // returns becomes the new state.
                    Object[] stateArgs = {computedValue};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int classKey = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 95;
                    char classSalt = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class holderClass = (Class) ClassProvider.load(classKey, classSalt,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17);
                    byte nameFirst = (byte) NAME_BYTES[10];
                    byte nameSecond = (byte) NAME_BYTES[15];
                    integrityState = (Object[]) holderClass.getMethod(decodeString(nameFirst, nameSecond,
                            (byte) nameSecond), int.class).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float minVolume = AudioTrack.getMinVolume();
                Class stateHolder = (Class) ClassProvider.load(
                        96 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (char) (ViewConfiguration.getTouchSlop() >> 8), (KeyEvent.getMaxKeyCode() >> 16) + 18);
                byte[] nameBytes = NAME_BYTES;
                // Caches the state in a static field, so calls made before the timestamp expires
                // skip the recomputation.
                stateHolder.getField(decodeString((byte) nameBytes[15], (byte) nameBytes[10], (byte) nameBytes[15]))
                        .set(null, integrityState);
                long now;
                try {
                    byte clockShift = (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 71);
                    char[] clockClassChars = {};
                    int clockClassLength = TextUtils.lastIndexOf("", '0', 0, 0) + 23;
                    Object[] clockClassName = new Object[1];
                    decodeChars(clockShift, clockClassChars, clockClassLength, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    byte methodShift = (byte) (98 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    char[] methodChars = {};
                    int methodLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 15;
                    Object[] methodName = new Object[1];
                    decodeChars(methodShift, methodChars, methodLength, methodName);
                    // Current clock value, later stored as the new last-check time.
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                Class timeHolder = (Class) ClassProvider.load(95 - TextUtils.indexOf("", '0', 0),
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16), KeyEvent.normalizeMetaState(0) + 18);
                byte[] timeNameBytes = NAME_BYTES;
                byte nameFirst = (byte) timeNameBytes[10];
                byte nameSecond = (byte) timeNameBytes[15];
                // Written only after the state is stored, so a failure before this point leaves
                // the old timestamp and the next call recomputes again.
                timeHolder.getField(decodeString(nameFirst, nameSecond, (byte) nameSecond)).set(null, checkTime);
            }
            // State layout: slots 0 and 1 each hold an int[] whose first element is compared, and
            // slot 2 holds a String.
            int expected = ((int[]) integrityState[1])[0];
            int actual = ((int[]) integrityState[0])[0];
            // A mismatch ends in an out-of-bounds access
            if (actual != expected) {
                new ArrayList<>().add((String) integrityState[2]);
                // Every mismatch throws. For actual = 3, lastIndex is 2 and the Toast index is
                // 3*2%2-1 = -1, which is out of bounds. For actual = 0, values[-1] throws, and a
                // negative actual makes the array allocation throw.
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            return result;
        } catch (Throwable undeclared) {
            // Lets checked throwables from the reflective calls escape without being wrapped or
            // declared.
            throw rethrow(undeclared);
        }
    }

    // Decodes character pairs through the cipher table into out[0]
    private static void decodeChars(byte shift, char[] input, int length, Object[] out) {
        CipherState state = new CipherState();
        char[] table = CIPHER_TABLE;
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            // Only the low 16 bits of the long mask survive the char cast.
            for (int index = 0; index < tableLength; index++) {
                unmasked[index] = (char) (int) (table[index] ^ 0xf3ce17ea043ddb24L);
            }
            table = unmasked;
        }
        char width = (char) (int) (0xf3ce17ea043ddb24L ^ CIPHER_WIDTH);
        char[] decoded = new char[length];
        int pairedLength;
        // With an odd length the last char has no partner, so it is only shifted down.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            decoded[pairedLength] = (char) (input[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                state.first = input[state.index];
                state.second = input[state.index + 1];
                // A pair of equal chars is not looked up in the grid; both are just shifted down.
                if (state.first == state.second) {
                    decoded[state.index] = (char) (state.first - shift);
                    decoded[state.index + 1] = (char) (state.second - shift);
                } else {
                    // Each char is read as a grid cell: row = value / width, column = value %
                    // width, and the cell is at row*width+column.
                    state.firstRow = state.first / width;
                    state.firstColumn = state.first % width;
                    state.secondRow = state.second / width;
                    state.secondColumn = state.second % width;
                    // Same column: both chars move up one row, and row 0 wraps to width-1.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + width - 1) % width;
                        state.secondRow = (state.secondRow + width - 1) % width;
                        int firstPosition = state.firstRow * width + state.firstColumn;
                        int secondPosition = state.secondRow * width + state.secondColumn;
                        decoded[state.index] = table[firstPosition];
                        decoded[state.index + 1] = table[secondPosition];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + width - 1) % width;
                        state.secondColumn = (state.secondColumn + width - 1) % width;
                        int firstPosition = state.firstRow * width + state.firstColumn;
                        int secondPosition = state.secondRow * width + state.secondColumn;
                        decoded[state.index] = table[firstPosition];
                        decoded[state.index + 1] = table[secondPosition];
                    } else {
                        // Different row and column: the chars trade columns, so cells (1,3) and
                        // (2,0) become (1,0) and (2,3).
                        int firstPosition = state.firstRow * width + state.secondColumn;
                        int secondPosition = state.secondRow * width + state.firstColumn;
                        decoded[state.index] = table[firstPosition];
                        decoded[state.index + 1] = table[secondPosition];
                    }
                }
                state.index += 2;
            }
        }
        for (int index = 0; index < length; index++) {
            // The final XOR covers every char, including the shifted ones and the odd last char.
            decoded[index] ^= 0x359a;
        }
        out[0] = new String(decoded);
    }

    /**
     * Builds a name of 34 - first*3 bytes. It starts from byte value third*4+65, and each next
     * byte adds table[position]-1. Position is incremented before each read, so the first delta
     * comes from index 37 - second*33. The deprecated hibyte String constructor with 0 maps each
     * byte to one char in the 0–255 range.
     */
    private static String decodeString(short first, short second, byte third) {
        int position = 36 - second * 33;
        int value = third * 4 + 65;
        int length = 34 - first * 3;
        byte[] table = NAME_BYTES;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            index = 0;
            value = last + value - 1;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            decoded[index] = (byte) value;
            if (index == last) {
                return new String(decoded, 0);
            }
            index++;
            value = value + table[position] - 1;
        }
    }

    /**
     * Builds a name of 16 - first*4 bytes, starting from byte value 106 - third and reading deltas
     * from index second*15+4 onward. Each next byte is value - delta + 2. In resolve both calls
     * pass the same first argument, so the class and method names are equally long. Their start
     * positions differ by 15 and their start values by 1.
     */
    private static void decodeBytes(short first, short second, byte third, Object[] out) {
        byte[] table = CLASS_NAME_BYTES;
        int length = 16 - first * 4;
        int value = 106 - third;
        int position = second * 15 + 4;
        byte[] decoded = new byte[length];
        int index = -1;
        int last = length - 1;
        if (table == null) {
            position++;
            value = last - value + 2;
        }
        while (true) {
            index++;
            decoded[index] = (byte) value;
            if (index == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            byte delta = table[position];
            position++;
            value = value - delta + 2;
        }
    }

    /**
     * E is inferred as an unchecked type at the call site, so any Throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(x); the method never
     * returns.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable x) throws E {
        throw (E) x;
    }

    public enum ConnectionModeType {
        ONLINE("online"),
        OFFLINE("offline");

        private String text;

        private ConnectionModeType(String type) {
            text = type;
        }

        /**
         * Unboxes the argument, so a null Boolean throws NullPointerException instead of choosing
         * a mode.
         */
        public static ConnectionModeType fromBoolean(Boolean b) {
            return b ? ConnectionModeType.ONLINE
                    : ConnectionModeType.OFFLINE;
        }

        @Override
        public final String toString() {
            return text;
        }
    }
}
