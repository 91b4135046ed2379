/*
 * Message type with an int, a string and a list field, answered to a message runtime through zzg.
 * The static block builds the shared default instance and registers it with zzS before any request
 * can return it.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ParcelImpl extends zzec<ParcelImpl, ParcelImplBuilder> implements zzfm {
   static final ParcelImpl DEFAULT_INSTANCE;
   private int flags;
   private String text;
   private zzek values;

   static {
      ParcelImpl instance = new ParcelImpl();
      DEFAULT_INSTANCE = instance;
      zzec.zzS(ParcelImpl.class, instance);
   }

   private ParcelImpl() {
      this.text = "";
      this.values = zzO();
   }

   // answers the message runtime's requests by operation code
   @Override
   public final Object zzg(int operation, Object argument, Object extraArgument) {
      // Subtracting 1 maps code 1 to case 0, which returns 1. Code 2 has no case and yields null,
      // as do codes above 6.
      switch (operation - 1) {
         case 0:
            return (byte)1;
         case 2:
            argument = new Object[]{"", "", "", ParcelImplItem.class};
            return zzR(DEFAULT_INSTANCE, "", argument);
         case 3:
            return new ParcelImpl();
         case 4:
            return new ParcelImplBuilder((byte)0);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
