/*
 * Keeps a weakly held set of tracked targets and forwards the onStart, onStop and onDestroy
 * lifecycle calls to each of them. The class also has two static string builders: decodeChars
 * mixes each char with its index, a key and the static seed, and decodeBytes builds bytes as a
 * running sum over TABLE.
 */
package o;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class TargetRegistry implements LifecycleCallbacks {
    /**
     * The set is backed by a WeakHashMap, so a target drops out once nothing else references it;
     * callers add entries directly.
     */
    public final Set<TrackedTarget<?>> entries = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onStart() {
        for (TrackedTarget target : SetSnapshots.snapshot(this.entries)) {
            target.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (TrackedTarget target : SetSnapshots.snapshot(this.entries)) {
            target.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (TrackedTarget target : SetSnapshots.snapshot(this.entries)) {
            target.onDestroy();
        }
    }

    public static final byte[] TABLE;

    public static final int SIZE;

    private static long seed;

    // Decodes an encoded char array into a string stored in result[0].
    public static void decodeChars(int id, char[] chars, Object[] result) {
        DecodeState inc = new DecodeState();
        inc.key = id;
        int len = chars.length;
        long[] decode = new long[len];
        inc.index = 0;
        long iv = seed;
        while (inc.index < chars.length) {
            // Each value is index times key, XORed with the input char and with the constant XORed
            // with the seed; only the low 16 bits survive the char cast below.
            decode[inc.index] = (((long) inc.index * inc.key) ^ ((long) chars[inc.index])) ^ (0x191a66bcded5f4e3L ^ iv);
            inc.index++;
        }

        char[] res = new char[len];
        inc.index = 0;
        while (inc.index < chars.length) {
            res[inc.index] = (char) ((int) decode[inc.index]);
            inc.index++;
        }
        result[0] = new String(res);
    }

    // Decodes a run of TABLE bytes into a string stored in result[0].
    public static void decodeBytes(short type, short index, short key, Object[] result) {
        byte[] table = TABLE;
        // For example, type 0 gives a 16-byte result; the first byte is 106 - key and reading
        // starts at TABLE offset 19 - index * 15.
        int length = type * 4 + 16;
        int value = 106 - key;
        int pos = 19 - index * 15;
        byte[] res = new byte[length];
        int di = length - 1;
        decode: {
            int delta;
            int si;
            int cursor;
            if (table == null) {
                delta = value;
                si = 0;
                cursor = pos;
            } else {
                int current = 0;
                res[current] = (byte) value;
                si = current + 1;
                if (current == di) {
                    break decode;
                }
                delta = table[pos];
                cursor = pos;
                pos = value;
            }
            while (true) {
                cursor++;
                int current = si;
                // Each next byte is the previous value minus the current table byte plus 2, so the
                // output is a running sum over the table.
                pos = pos - delta + 2;
                res[current] = (byte) pos;
                si = current + 1;
                if (current == di) {
                    break;
                }
                delta = table[cursor];
            }
        }
        // The two-argument String constructor uses 0 as the high byte, so each byte becomes one
        // char in the range 0 to 255.
        result[0] = new String(res, 0);
    }

    static {
        TABLE = new byte[]{};
        SIZE = 253;
        seed = -2342332387106703233L;
    }
}
