/*
 * Chainable setters that write float or int velocity values into a MaxFlingVelocity instance held
 * in zza. Each one calls zzo() first if zzb is set, then clears zzb, then forwards the value to a
 * static access method and returns this.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class MaxFlingVelocityBuilder extends zzdw implements zzfm {
    /**
     * Starts from MaxFlingVelocity.DEFAULT_INSTANCE, which is passed to the superclass.
     */
    private MaxFlingVelocityBuilder() {
        super(MaxFlingVelocity.DEFAULT_INSTANCE);
    }

    public final MaxFlingVelocityBuilder setMinFlingVelocity(float f) {
        // zzo() runs at most once across all setter calls: the first setter clears zzb, so later
        // calls skip it until zzb is set again elsewhere.
        if (zzb) {
            zzo();
            zzb = false;
        }
        MaxFlingVelocity.access$5200((MaxFlingVelocity) zza, f);
        return this;
    }

    public final MaxFlingVelocityBuilder setMinFlingVelocity(int i) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        MaxFlingVelocity.access$5500((MaxFlingVelocity) zza, i);
        return this;
    }

    public final MaxFlingVelocityBuilder setMaxFlingVelocity(float f) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        MaxFlingVelocity.access$5100((MaxFlingVelocity) zza, f);
        return this;
    }

    public final MaxFlingVelocityBuilder setMaxFlingVelocity(int i) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        MaxFlingVelocity.access$5400((MaxFlingVelocity) zza, i);
        return this;
    }

    /**
     * The byte argument is ignored; this just delegates to the private constructor.
     */
    MaxFlingVelocityBuilder(byte b) {
        this();
    }
}
