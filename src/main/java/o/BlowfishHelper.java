/*
 * Holds two int halves and a counter, plus static helpers: an in-place array reversal and a round
 * function that splits an int into four bytes and combines lookups from the shared SBoxes tables.
 * permuteKeys and mix only forward to those helpers, and getRead and setRead expose the counter.
 */
package o;

public final class BlowfishHelper {
    public int left;
    public int right;
    public int count;

    // count, reverse and roundFunction under the names that o/ResolveTagCoroutine calls.
    public int getRead() {
        return count;
    }

    public void setRead(int read) {
        count = read;
    }

    public static void permuteKeys(int[] keys) {
        reverse(keys);
    }

    public static int mix(int value) {
        return roundFunction(value);
    }

    public static void reverse(int[] x) {
        // Swaps mirrored pairs up to the middle, so an odd-length array keeps its middle element;
        // for example, {1,2,3} becomes {3,2,1}.
        for (int i = 0; i < x.length / 2; ++i) {
            int tmp = x[i];
            x[i] = x[x.length - i - 1];
            x[x.length - i - 1] = tmp;
        }
    }

    // Blowfish-style round function over four substitution tables.
    public static int roundFunction(int i) {
        SBoxes executor = SBoxes.INSTANCE;
        // The unsigned shift already leaves only the top byte (0 to 255), so no mask is needed
        // here, unlike the lower three bytes.
        int s0 = executor.boxes[0][i >>> 24];
        int s1 = executor.boxes[1][(i >>> 16) & 255];
        int s2 = executor.boxes[2][(i >>> 8) & 255];
        // Both additions wrap around on int overflow, which keeps the result within 32 bits.
        return ((s0 + s1) ^ s2) + executor.boxes[3][i & 255];
    }
}
