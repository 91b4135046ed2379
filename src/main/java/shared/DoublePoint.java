/*
 * Holds a pair of double coordinates as a message type registered with a shared default instance.
 * zzg dispatches on an operation number to create instances, builders or the default, and to read
 * or set the cached initialization flag.
 */
package shared;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class DoublePoint extends zzec implements zzfm {
    static final DoublePoint DEFAULT_INSTANCE = new DoublePoint();
    private int bitField;
    public double xValue;
    public double yValue;
    /**
     * 2 means not yet computed; zzg later stores 0 or 1 here.
     */
    private byte memoizedIsInitialized = 2;

    static {
        // Registers the default instance once at class load, before any zzg call can hand it out.
        zzec.zzS(DoublePoint.class, DEFAULT_INSTANCE);
    }

    private DoublePoint() {
    }

    public static DoublePoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return memoizedIsInitialized;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", ""};
            return zzR(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new DoublePoint();
        } else if (i2 != 4) {
            byte b = 0;
            // Operation 2 and any number outside 1 to 6 reach here: a non-null obj sets the flag
            // to 1, null sets it to 0.
            if (i2 != 5) {
                if (obj != null) {
                    b = 1;
                }
                memoizedIsInitialized = b;
                return null;
            }
            return DEFAULT_INSTANCE;
        } else {
            return new DoublePointBuilder((byte) 0);
        }
    }
}
