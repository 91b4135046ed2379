/*
 * Protobuf-style builder for VelocityMessage that starts from its default instance. Its one setter
 * stores a value built by VelocityValueBuilder into the message held in zza.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class VelocityBuilder extends zzdw implements zzfm {
   private VelocityBuilder() {
      super(VelocityMessage.DEFAULT_INSTANCE);
   }

   public final VelocityBuilder setVelocity(VelocityValueBuilder velocity) {
      // While the inherited zzb flag is set, zzo() runs and the flag is cleared, so later setters
      // skip that step.
      if (super.zzb) {
         super.zzo();
         super.zzb = false;
      }

      // The value built by zzj() is cast to VelocityValue. The builder is returned so that calls
      // can be chained.
      VelocityMessage.access$5100((VelocityMessage)super.zza, (VelocityValue)velocity.zzj());
      return this;
   }

   /**
    * Has the same effect as the private constructor. The byte argument is ignored.
    */
   VelocityBuilder(byte unused) {
      super(VelocityMessage.DEFAULT_INSTANCE);
   }
}
