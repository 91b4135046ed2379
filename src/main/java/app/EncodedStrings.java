/*
 * Assembles strings from character data that is stored transformed and is reversed at run time.
 * buildFirst and buildSecond each join prefix(), two decoded pieces and the caller's input. decode
 * reverses a pairwise grid substitution over charTable, with the grid width and some steps
 * supplied by methods reached through ClassLookup and reflection, then XORs every character with
 * 0x359a. The names of those reflected methods come from decodeName reading encodedBytes. Static
 * counters, advanced by fixed steps modulo 128, are shared across the methods and pick where
 * decode's table copy starts.
 */
package app;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class EncodedStrings {

    /**
     * Counters used only by decode: each update adds a fixed step to the other counter and reduces
     * modulo 128, and the parity of stateA + 99 picks the first index of the table copy; starting
     * from 0, next is 99, which is odd, so copying starts at 0.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Written by the static initializer, prefix and both build methods as stateSeed plus a fixed
     * step modulo 128, while stateSeed keeps its initial 1 throughout this class.
     */
    private static int stateIndex = 0;
    private static int stateSeed = 1;
    /**
     * charTable is the grid the pair decoder reads from, and charKey is the argument from which
     * decode obtains the grid width; initTables sets both.
     */
    private static char[] charTable;
    private static char charKey;

    static {
        encodedLength = 154;
        encodedBytes = new byte[]{};
        int zero = 0;
        // Must run before any decode call, since decode reads charTable and charKey.
        initTables();
        AndroidCharacter.getMirror('0');
        ExpandableListView.getPackedPositionChild(0L);
        int odd;
        try {
            // With stateSeed at 1, next is 4, so stateIndex becomes 4, odd stays 0 and the
            // following block does not run.
            int next = stateSeed + 3;
            stateIndex = next % 128;
            odd = next % 2 != 0 ? 1 : zero;
        } catch (Exception e) {
            throw e;
        }
        if (odd != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static void initTables() {
        charTable = new char[]{};
        charKey = '\uDB21';
    }

    // Rebuilds a name from the encoded byte table by running differences.
    private static String decodeName(short start, int count, short base) {
        byte[] encData = encodedBytes;
        // The output length is 1 - 3 * count, so count 0 gives one byte, and any positive count
        // makes the array size negative.
        int resultLen = 1 - count * 3;
        int value = 121 - base * 4;
        int idx = 4 - start * 3;
        byte[] resultArray = new byte[resultLen];
        int last = resultLen - 1;
        int pos;
        if (encData == null) {
            idx++;
            pos = 0;
            value = -last + value;
        } else {
            pos = 0;
        }
        // The first byte is 121 - 4 * base, and each later byte subtracts the next table byte from
        // the previous value; with count 0, pos equals last on the first pass, so the table is
        // never read.
        while (true) {
            resultArray[pos] = (byte) value;
            if (pos == last) {
                // The byte-array constructor with high byte 0 maps each byte to the char of its
                // unsigned value, 0 to 255.
                return new String(resultArray, 0);
            }
            byte delta = encData[idx];
            pos++;
            idx++;
            value = -delta + value;
        }
    }

    // Reverses a pairwise table substitution on the encoded characters, then removes the XOR mask.
    private static void decode(char[] encoded, byte key, int count, Object[] out) {
        try {
            // Carries the current pair's position, characters, rows and columns, and is handed
            // as-is to the reflected helpers.
            network state = new network();
            char[] table = EncodedStrings.charTable;
            Exception failure;
            // Exceptions caught inside this block store failure and break out early; normal
            // completion fills out[0] and returns, so the code after the block only rethrows.
            decoding: {
                // A non-null table is first copied into mapped, passing each char through a
                // reflected static method that takes an int and returns a Character; when copying
                // starts at index 1, mapped[0] stays '\0'.
                if ((table != null ? 0 : 1) != 1) {
                    int next = stateA + 99;
                    stateB = next % 128;
                    int length;
                    char[] mapped;
                    int index;
                    if (next % 2 == 0) {
                        length = table.length;
                        mapped = new char[length];
                        index = 1;
                    } else {
                        length = table.length;
                        mapped = new char[length];
                        index = 0;
                    }
                    int next2 = stateB + 59;
                    stateA = next2 % 128;
                    int parity = next2 % 2;
                    while ((index < length ? 42 : 64) == 42) {
                        char origChar = table[index];
                        char decodedChar;
                        try {
                            Object[] reflectionParams = {(int) origChar};
                            int classId = View.resolveSize(0, 0) + 890;
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            // The arguments evaluate to 890, 0 and 3, because resolveSize(0, 0)
                            // and getPackedPositionGroup(0L) both return 0 and a zero complex
                            // value gives a fraction of 0.
                            Class helper = (Class) ClassLookup.find(classId,
                                    (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    3 - ExpandableListView.getPackedPositionGroup(0L));
                            byte zero = (byte) 0;
                            decodedChar = (Character) helper.getMethod(decodeName(zero, (byte) zero, (byte) -encodedBytes[2]), int.class)
                                    .invoke(null, reflectionParams);
                        } catch (Throwable thrown) {
                            // The reflective call wraps the helper's own exception, so the cause
                            // is rethrown when present; an Exception ends up in failure, while an
                            // Error goes straight to the outer handler.
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Exception error) {
                                failure = error;
                                break decoding;
                            }
                        }
                        try {
                            mapped[index] = decodedChar;
                            index++;
                        } catch (Exception error) {
                            failure = error;
                            break decoding;
                        }
                    }
                    table = mapped;
                }
                // divisor is the grid width: char c sits at row c / divisor and column c %
                // divisor, so with width 16 the char 37 is row 2, column 5, and row * divisor +
                // column rebuilds the index.
                char keyChar = charKey;
                byte nameStart;
                byte nameCount;
                char divisor;
                try {
                    Object[] reflectionParams = {(int) keyChar};
                    int classId = 890 - (ViewConfiguration.getEdgeSlop() >> 16);
                    char classKey = (char) View.MeasureSpec.getSize(0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class helper = (Class) ClassLookup.find(classId, classKey,
                            4 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    nameStart = (byte) 0;
                    nameCount = (byte) nameStart;
                    divisor = (Character) helper.getMethod(decodeName(nameStart, nameCount, (byte) -encodedBytes[2]), int.class)
                            .invoke(null, reflectionParams);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                char[] charsToDecode = new char[count];
                int end;
                // An odd count leaves the last char without a partner, so it is decoded alone by
                // subtracting the key; with count 5, pairs (0,1) and (2,3) are handled below and
                // index 4 here.
                if (count % 2 != 0) {
                    end = count - 1;
                    charsToDecode[end] = (char) (encoded[end] - key);
                } else {
                    end = count;
                }
                // end above 1 means at least one full pair; counts 0 and 1 skip straight to the
                // XOR pass.
                if (end > 1) {
                    try {
                        state.position = 0;
                    } catch (Exception error) {
                        failure = error;
                        break decoding;
                    }
                    while (state.position < end) {
                        state.first = encoded[state.position];
                        state.second = encoded[state.position + 1];
                        // Two equal chars are not substituted, only shifted back by the key; a
                        // char of 100 with key 11 becomes 89.
                        if (state.first == state.second) {
                            charsToDecode[state.position] = (char) (state.first - key);
                            charsToDecode[state.position + 1] = (char) (state.second - key);
                        } else {
                            state.firstRow = state.first / divisor;
                            state.firstColumn = state.first % divisor;
                            state.secondRow = state.second / divisor;
                            int column;
                            try {
                                Object[] reflectionParams = new Object[4];
                                reflectionParams[3] = state;
                                reflectionParams[2] = (int) divisor;
                                reflectionParams[1] = state;
                                reflectionParams[0] = state;
                                // The helper receives the state and the divisor, and its int
                                // result is compared with state.secondColumn to choose among the
                                // three substitution cases.
                                column = (Integer) ((Class) ClassLookup.find(602
                                        - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        (char) (-1 - TextUtils.lastIndexOf("", '0')), 48 - Color.argb(0, 0, 0, 0)))
                                        .getMethod(decodeName(nameStart, nameCount, (byte) (nameCount + 1)), Object.class,
                                        Object.class, int.class, Object.class).invoke(null, reflectionParams);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            // Equal column case: after a second helper call with the state and
                            // divisor, secondRow moves back one row, cyclically.
                            if ((column == state.secondColumn ? 0 : 1) != 1) {
                                int next = stateA + 67;
                                stateB = next % 128;
                                int parity = next % 2;
                                try {
                                    Object[] reflectionParams = new Object[4];
                                    reflectionParams[3] = (int) divisor;
                                    reflectionParams[2] = (int) divisor;
                                    reflectionParams[1] = state;
                                    reflectionParams[0] = state;
                                    ((Class) ClassLookup.find(TextUtils.indexOf("", '0', 0) + 816,
                                            (char) KeyEvent.keyCodeFromString(""),
                                            (ViewConfiguration.getTouchSlop() >> 8) + 3))
                                            .getMethod(decodeName(nameStart, nameCount, (byte) nameCount), Object.class,
                                            Object.class, int.class, int.class).invoke(null, reflectionParams);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                // Adding divisor - 1 instead of subtracting 1 keeps the value
                                // non-negative, so row 0 with width 16 wraps to row 15.
                                state.secondRow = (state.secondRow + divisor - 1) % divisor;
                                int firstIndex = state.firstRow * divisor + state.firstColumn;
                                int secondIndex = state.secondRow * divisor + state.secondColumn;
                                charsToDecode[state.position] = table[firstIndex];
                                charsToDecode[state.position + 1] = table[secondIndex];
                            } else if ((state.firstRow == state.secondRow ? 1 : 0) != 1) {
                                int firstIndex = state.firstRow * divisor + state.secondColumn;
                                int secondIndex = state.secondRow * divisor + state.firstColumn;
                                charsToDecode[state.position] = table[firstIndex];
                                charsToDecode[state.position + 1] = table[secondIndex];
                            } else {
                                int current;
                                try {
                                    current = stateA;
                                } catch (Exception error) {
                                    failure = error;
                                    break decoding;
                                }
                                int next = current + 39;
                                int nextIndex = next % 128;
                                try {
                                    stateB = nextIndex;
                                } catch (Exception error) {
                                    failure = error;
                                    break decoding;
                                }
                                int parity = next % 2;
                                // Same row: both columns step back one with wrap-around, so column
                                // 0 becomes divisor - 1.
                                state.firstColumn = (state.firstColumn + divisor - 1) % divisor;
                                state.secondColumn = (state.secondColumn + divisor - 1) % divisor;
                                int firstIndex = state.firstRow * divisor + state.firstColumn;
                                int secondIndex = state.secondRow * divisor + state.secondColumn;
                                charsToDecode[state.position] = table[firstIndex];
                                charsToDecode[state.position + 1] = table[secondIndex];
                            }
                        }
                        state.position += 2;
                    }
                }
                // The mask is applied to every char, including an unpaired last one, after all the
                // substitutions.
                for (int ii = 0; ii < count; ii++) {
                    charsToDecode[ii] ^= 0x359a;
                }
                // Results go out through the one-element array, and every caller interns them.
                out[0] = new String(charsToDecode);
                return;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates through sneakyThrow without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns PrefixHolder.value when it is set; otherwise it decodes and interns a 30-character
     * string on each call.
     */
    private static String prefix() {
        int next = stateSeed + 75;
        stateIndex = next % 128;
        int parity = next % 2;
        String result;
        if ((PrefixHolder.value == null ? 0 : 1) != 0) {
            result = PrefixHolder.value;
        } else {
            int next2 = stateSeed + 101;
            stateIndex = next2 % 128;
            int parity2 = next2 % 2;
            char[] encoded = {};
            // Thread priorities run from -20 to 19, so priority + 20 stays below 64 and the shift
            // yields 0, making the key 93; PointF.length(0, 0) is 0, so count is 30.
            byte key = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 93);
            float length = PointF.length(0.0F, 0.0F);
            int count = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 30;
            Object[] resArr = new Object[1];
            decode(encoded, key, count, resArr);
            result = ((String) resArr[0]).intern();
        }
        return result;
    }

    /**
     * Concatenates prefix(), a 20-character decoded piece, input and a 17-character piece, and a
     * null input is appended as the text "null".
     */
    public static String buildFirst(String input) {
        StringBuilder sb = new StringBuilder().append(prefix());
        char[] encoded = {};
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so the key is 11.
        byte key = (byte) (-16777205 - Color.rgb(0, 0, 0));
        int count = 20 - ExpandableListView.getPackedPositionGroup(0L);
        Object[] encArr = new Object[1];
        decode(encoded, key, count, encArr);
        StringBuilder sb2 = sb.append(((String) encArr[0]).intern()).append(input);
        char[] encoded2 = {};
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // For a positive elapsedRealtime the sign term is 1, making the key 74.
        byte key2 = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 73);
        int count2 = Color.red(0) + 17;
        Object[] encArr2 = new Object[1];
        decode(encoded2, key2, count2, encArr2);
        String resultStr = sb2.append(((String) encArr2[0]).intern()).toString();
        int next = stateSeed + 83;
        stateIndex = next % 128;
        int parity = next % 2;
        return resultStr;
    }

    /**
     * Follows the same shape as buildFirst with its own keys and piece lengths.
     */
    public static String buildSecond(String input) {
        StringBuilder sb = new StringBuilder().append(prefix());
        char[] encoded = {};
        byte key = (byte) (11 - KeyEvent.getDeadChar(0, 0));
        int count = TextUtils.indexOf("", "", 0, 0) + 20;
        Object[] encArr = new Object[1];
        decode(encoded, key, count, encArr);
        StringBuilder sb2 = sb.append(((String) encArr[0]).intern()).append(input);
        char[] encoded2 = {};
        // getDefaultSize with an unspecified spec of 0 returns 0, so the key is 25; lastIndexOf on
        // an empty string returns -1, giving a 5-character second piece.
        byte key2 = (byte) (View.getDefaultSize(0, 0) + 25);
        int count2 = 4 - TextUtils.lastIndexOf("", '0');
        Object[] encArr2 = new Object[1];
        decode(encoded2, key2, count2, encArr2);
        String resultStr = sb2.append(((String) encArr2[0]).intern()).toString();
        // With stateSeed at 1, next is 76, which is even, so the result is returned at the first
        // return.
        int next = stateSeed + 75;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 11 : 89) != 11) {
            return resultStr;
        }
        try {
            int quotient = 36 / 0;
            return resultStr;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The unchecked cast to the type variable lets checked throwables leave undeclared; the
     * RuntimeException return type exists only so callers can write throw sneakyThrow(...), since
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * The static initializer above assigns this before its declaration, which Java permits because
     * the assignment uses the simple name on the left side.
     */
    public static final byte[] encodedBytes;
    public static final int encodedLength;
}
