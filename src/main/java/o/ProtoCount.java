package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Message builder bound to the default instance of {@link ProtoMessage}.
 */
public final class ProtoCount extends zzdw implements zzfm {

  private ProtoCount() {
    super(ProtoMessage.DEFAULT_INSTANCE);
  }

  /**
   * Same as the private constructor; the byte only distinguishes this package-visible overload.
   */
  ProtoCount(byte unused) {
    super(ProtoMessage.DEFAULT_INSTANCE);
  }

}
