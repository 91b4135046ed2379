/*
 * Lays the bits of a character sequence into a width-by-height grid stored row-major, one byte per
 * cell. Cells start at -1, which is distinct from the 0 and 1 that setModule writes.
 */
package app;

import java.util.Arrays;

public final class ModulePlacement {
    public final byte[] pixels;
    private final CharSequence text;
    public final int width;
    public final int height;

    public ModulePlacement(CharSequence charSequence, int i, int i2) {
        this.text = charSequence;
        this.width = i;
        this.height = i2;
        this.pixels = new byte[(i * i2)];
        Arrays.fill(this.pixels, (byte) -1);
    }

    public final void setModule(int i, int i2, int i3, int i4) {
        // Negative coordinates wrap around to the opposite edge of the symbol.
        int i5 = i;
        if (i5 < 0) {
            i5 += this.height;
            // Wrapping a row also shifts the column by 4 - (height + 4) % 8; for example, height
            // 10 gives 4 - 6 = -2.
            i2 += 4 - (this.height + 4) % 8;
        }
        int i6 = i2;
        if (i6 < 0) {
            i6 += this.width;
            i5 += 4 - (this.width + 4) % 8;
        }
        // Bit i4 counts from the most significant bit, so i4 = 1 tests mask 128 and i4 = 8 tests
        // mask 1.
        this.pixels[(this.width * i5) + i6] = (this.text.charAt(i3) & (1 << (8 - i4))) != 0 ? (byte) 1 : 0;
    }

    // Places the eight bits of one character in the block ending at (i, i2).
    public final void setNeighbors(int i, int i2, int i3) {
        setModule(i - 2, i2 - 2, i3, 1);
        setModule(i - 2, i2 - 1, i3, 2);
        setModule(i - 1, i2 - 2, i3, 3);
        setModule(i - 1, i2 - 1, i3, 4);
        setModule(i - 1, i2, i3, 5);
        setModule(i, i2 - 2, i3, 6);
        setModule(i, i2 - 1, i3, 7);
        setModule(i, i2, i3, 8);
    }
}
