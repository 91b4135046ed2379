/*
 * Blends two packed 32-bit ARGB colors for animators. It unpacks each channel to the 0..1 range,
 * mixes alpha linearly, and mixes red, green and blue after raising them to the 2.2 power. It then
 * packs the rounded results back into one int.
 */
package o;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        // Both endpoints must be Integer colors, or the casts throw.
        return argbEvaluate(f, (Integer) obj, (Integer) obj2);
    }

    // Interpolates the color channels in linear space (gamma 2.2) and the alpha channel directly.
    public static Integer argbEvaluate(float f, Integer num, Integer num2) {
        int intValue = num.intValue();
        // The unsigned shift keeps alpha in 0..255 even when the top bit is set.
        float f2 = (intValue >>> 24) / 255.0f;
        int intValue2 = num2.intValue();
        float pow = (float) Math.pow(((intValue >> 16) & 255) / 255.0f, 2.2d);
        float pow2 = (float) Math.pow(((intValue >> 8) & 255) / 255.0f, 2.2d);
        float pow3 = (float) Math.pow((intValue & 255) / 255.0f, 2.2d);
        float pow4 = (float) Math.pow(((intValue2 >> 16) & 255) / 255.0f, 2.2d);
        float pow5 = (float) Math.pow(((intValue2 >> 8) & 255) / 255.0f, 2.2d);
        float pow6 = (float) Math.pow((intValue2 & 255) / 255.0f, 2.2d);
        float f3 = (pow4 - pow) * f;
        // The 1/2.2 exponent returns the blended channel to gamma space. For example, red from 0
        // to 255 at f = 0.5 gives 0.5^(1/2.2) ≈ 0.73, which becomes 186 rather than 128.
        float pow7 = (float) Math.pow(pow + f3, 0.45454545454545453d);
        float f4 = (pow5 - pow2) * f;
        float pow8 = (float) Math.pow(pow2 + f4, 0.45454545454545453d);
        float f5 = (pow6 - pow3) * f;
        float pow9 = (float) Math.pow(pow3 + f5, 0.45454545454545453d);
        return Math.round((f2 + (((intValue2 >>> 24) / 255.0f - f2) * f)) * 255.0f) << 24 | (Math.round(pow7 * 255.0f) << 16) | (Math.round(pow8 * 255.0f) << 8) | Math.round(pow9 * 255.0f);
    }
}
