/*
 * Holds a grid of byte cells indexed bits[row][column] and renders it as text, one line per row.
 */
package o;

public final class ByteMatrix {
    public final byte[][] bits;
    public final int columns;
    public final int rows;

    public ByteMatrix(int width, int height) {
        this.bits = new byte[height][width];
        this.columns = width;
        this.rows = height;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(this.columns * (this.rows * 2) + 2);

        // Each cell takes two characters: 0 as " 0", 1 as " 1" and any other value as two spaces,
        // so a 3-column row renders as six characters plus a newline.
        for (int y = 0; y < this.rows; ++y) {
            for (int x = 0; x < this.columns; ++x) {
                byte value = this.bits[y][x];
                if (value != 0) {
                    if (value != 1) {
                        result.append("  ");
                    } else {
                        result.append(" 1");
                    }
                } else {
                    result.append(" 0");
                }
            }

            result.append('\n');
        }

        return result.toString();
    }
}
