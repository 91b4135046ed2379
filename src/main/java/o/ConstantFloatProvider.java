/*
 * A FloatProvider that ignores the rectangle it is given and returns the float fixed at
 * construction; equality and hashing depend on that float alone.
 */
package o;

import android.graphics.RectF;

import java.util.Arrays;

public final class ConstantFloatProvider implements FloatProvider
{
    private final float value;

    public ConstantFloatProvider(final float value) {
        this.value = value;
    }

    @Override
    public final float getValue(final RectF rectF) {
        return this.value;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConstantFloatProvider)) {
            return false;
        }
        if (this.value != ((ConstantFloatProvider)o).value) {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one boxed element gives 31 plus the Float hash, so providers with
        // equal values hash alike.
        return Arrays.hashCode(new Object[] { this.value });
    }
}
