/*
 * Holds a barcode's raw and display text as an immutable-style message with one shared default
 * instance, which is built and registered through zzec.zzS when the class loads. The zzg method
 * maps integer operation codes to results: the initialization flag, a new empty message, a new
 * builder, or that default instance.
 */
package core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeValueMessage extends zzec implements zzfm {
    static final BarcodeValueMessage DEFAULT_INSTANCE;
    public String displayValue;
    private int bitField;
    private byte memoizedIsInitialized;
    public String rawValue;

    private BarcodeValueMessage() {
        // Starts at 2, a value zzg never stores itself, since it only ever writes 0 or 1.
        this.memoizedIsInitialized = 2;
        this.rawValue = "";
        this.displayValue = "";
    }

    public static BarcodeValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the generated message operations selected by the method id.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        int switchIndex = i - 1;
        if (switchIndex == 0) {
            return this.memoizedIsInitialized;
        }
        if (switchIndex == 2) {
            return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (switchIndex == 3) {
            return new BarcodeValueMessage();
        }
        if (switchIndex == 4) {
            return new BarcodeValueMessageBuilder((byte) 0);
        }
        if (switchIndex == 5) {
            return DEFAULT_INSTANCE;
        }
        // Reached for i of 2 and for any code not matched above, such as 7: a null obj stores 0,
        // any other obj stores 1, and null is returned.
        this.memoizedIsInitialized = obj == null ? (byte) 0 : 1;
        return null;
    }

    static {
        BarcodeValueMessage instance = new BarcodeValueMessage();
        DEFAULT_INSTANCE = instance;
        zzec.zzS(BarcodeValueMessage.class, instance);
    }
}
