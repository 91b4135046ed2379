/*
 * Wraps a non-null drawable so that callers can warm its bitmap before drawing and get fresh
 * drawables built from its constant state. When the drawable has no constant state, callers get
 * the shared instance instead. prepareToDraw and getDrawable both read the single final drawable
 * field. The two private static helpers build strings from the static tables instead.
 */
package app;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

// Holds a drawable, prepares its bitmap for drawing and hands out copies made from its constant state.
public abstract class DrawableResource<T extends Drawable>
        implements NavBackStackCallback, NavStatePopCallback {

    public static final byte[] encodedBytes = {};

    private static long key;

    private static char[] encodedChars;

    public final T drawable;

    /**
     * Rejects null up front, so prepareToDraw and getDrawable can dereference drawable without
     * checks.
     */
    public DrawableResource(T drawable) {
        if (drawable == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.drawable = drawable;
    }

    @Override
    public void prepareToDraw() {
        T t = this.drawable;
        // Only these two bitmap-backed types are warmed; any other drawable is left untouched.
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
            return;
        }
        if (t instanceof BitmapFrameDrawable) {
            ((BitmapFrameDrawable) t).state.frameSource.bitmap.prepareToDraw();
        }
    }

    @Override
    public final Object getDrawable() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // With no constant state, no copy can be made, so the shared instance is returned and
        // changes to it reach every holder.
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }

    /**
     * The result goes into out[0]. Each char is xored with the constant, a position-scaled
     * constant-xor-key term and mask, then cut to 16 bits.
     */
    private static void decodeChars(int length, int offset, char mask, Object[] out) {
        LoopCounter counter = new LoopCounter();
        long[] jArr = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            jArr[counter.index] = (char) (int) (encodedChars[counter.index + offset] ^ 0x903f6631dbd07407L)
                    ^ counter.index * (0x903f6631dbd07407L ^ key) ^ mask;
            counter.index++;
        }
        char[] cArr = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            cArr[counter.index] = (char) (int) jArr[counter.index];
            counter.index++;
        }
        out[0] = new String(cArr);
    }

    private static String decryptString(short length, int offset, short count) {
        int totalSteps = 3 - count * 2;
        int initialOffset = 101 - offset;
        // For example, length 2 gives 2*3+1 = 7 output bytes.
        int arrayLength = length * 3 + 1;
        byte[] source = encodedBytes;
        byte[] decryptedArray = new byte[arrayLength];
        int i = -1;
        int last = arrayLength - 1;
        if (source == null) {
            initialOffset += totalSteps;
            i = -1;
        }
        // Each byte is the running sum of the table entries
        while (true) {
            i++;
            decryptedArray[i] = (byte) initialOffset;
            if (i == last) {
                // A high byte of 0 makes each byte one char from 0 to 255.
                return new String(decryptedArray, 0);
            }
            totalSteps++;
            initialOffset = source[totalSteps] + initialOffset;
        }
    }
}
