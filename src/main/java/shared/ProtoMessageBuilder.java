/*
 * Builder for ProtoMessage that always starts from its shared default instance.
 */
package shared;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ProtoMessageBuilder extends zzdw implements zzfm {
    private ProtoMessageBuilder() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }

    /**
     * Package-visible constructor for callers in the same package; the byte argument is ignored.
     */
    ProtoMessageBuilder(byte b) {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
