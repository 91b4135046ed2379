/*
 * Fixed-size byte buffer written in order; fill writes i copies of 1 or 0 at the current position
 * and moves the position past them.
 */
package o;

final class ByteSink {
    final byte[] buffer;
    private int position = 0;

    ByteSink(int i) {
        this.buffer = new byte[i];
    }

    final void fill(boolean z, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            byte[] bArr = this.buffer;
            int i3 = this.position;
            this.position = i3 + 1;
            bArr[i3] = (byte) (z ? 1 : 0);
        }
    }
}
