/*
 * Validates enum numbers through one shared instance.
 */
package shared;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class EnumRangeVerifier implements zzeg {
    static final zzeg INSTANCE = new EnumRangeVerifier();

    private EnumRangeVerifier() {
    }

    // Accepts the enum numbers 0 to 3.
    @Override
    public final boolean zza(int i) {
        int i2;
        if (i == 0) {
            i2 = 1;
        } else if (i != 1) {
            // 2 maps to 3 and 3 maps to 4; anything else, such as 5 or -1, maps to 0, which yields
            // false.
            i2 = i != 2 ? i != 3 ? 0 : 4 : 3;
        } else {
            i2 = 2;
        }
        return i2 != 0;
    }
}
