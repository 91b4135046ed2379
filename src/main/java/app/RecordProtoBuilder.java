/*
 * Builder for RecordProto on the bundled protobuf runtime, seeded with RecordProto's shared
 * default instance; the byte constructor exposes the private one within the package.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class RecordProtoBuilder extends zzdw implements zzfm {
   private RecordProtoBuilder() {
      super(RecordProto.DEFAULT_INSTANCE);
   }

   RecordProtoBuilder(byte marker) {
      this();
   }
}
