/*
 * Builder tied to BarcodeProto.DEFAULT_INSTANCE. Both constructors pass that instance to zzdw, and
 * the class adds nothing else.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeBuilder extends zzdw implements zzfm {
    BarcodeBuilder(byte b) {
        super(BarcodeProto.DEFAULT_INSTANCE);
    }

    private BarcodeBuilder() {
        super(BarcodeProto.DEFAULT_INSTANCE);
    }
}
