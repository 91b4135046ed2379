/*
 * Message type holding an optional target and optional metadata, with presence recorded as bits in
 * bitField. The static block registers the shared default instance with zzec when the class loads,
 * and newBuilder gets its builder from that default through zzF.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeProtoMessage extends zzec<BarcodeProtoMessage, BarcodeProtoMessageBuilder> implements zzfm {
    static final BarcodeProtoMessage DEFAULT_INSTANCE = new BarcodeProtoMessage();
    int bitField;
    TargetProto target;
    MetadataProto metadata;

    static {
        zzec.zzS(BarcodeProtoMessage.class, DEFAULT_INSTANCE);
    }

    private BarcodeProtoMessage() {
    }

    public static BarcodeProtoMessageBuilder newBuilder() {
        return (BarcodeProtoMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void setMetadata(BarcodeProtoMessage message, MetadataProto metadata) {
        message.metadata = metadata;
        // Bit 2 marks metadata as present, and setTarget uses bit 1, so the two flags are
        // independent and both can be set.
        message.bitField |= 2;
    }

    static void setTarget(BarcodeProtoMessage message, TargetProto target) {
        message.target = target;
        message.bitField |= 1;
    }

    @Override
    public final Object zzg(int i, Object arg1, Object arg2) {
        // Dispatches on i - 1: 0 returns 1, 3 a fresh empty message, 4 a new builder and 5 the
        // shared default, while 2 delegates to zzR; any other value, including 1, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new BarcodeProtoMessage();
            case 4:
                return new BarcodeProtoMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
