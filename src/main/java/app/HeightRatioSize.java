/*
 * Sizes a value as a fixed fraction of a rectangle's height, so a ratio of 0.5 on a rectangle 200
 * high gives 100.
 */
package app;

import android.graphics.RectF;

import java.util.Arrays;

public final class HeightRatioSize implements RectSize {
    /**
     * Not range-checked, so negative ratios or ratios above 1 pass straight into getSize.
     */
    private final float ratio;

    public HeightRatioSize(float f) {
        this.ratio = f;
    }

    @Override // app.RectSize
    public final float getSize(RectF rectF) {
        return this.ratio * rectF.height();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeightRatioSize)) {
            return false;
        }
        // Two instances are equal only when their ratios compare equal with ==.
        return this.ratio == ((HeightRatioSize) obj).ratio;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.ratio)});
    }
}
