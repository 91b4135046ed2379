/*
 * Protocol buffer message class on the bundled ML Kit protobuf runtime. A shared default instance
 * is registered with the runtime when the class loads, and zzg is the one dispatch point the
 * runtime calls for the flag, schema info, new instances, builders and the default instance.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class EntryProto extends zzec implements zzfm {
   static final EntryProto DEFAULT_INSTANCE = new EntryProto();
   // The zz-named fields are part of the message schema handed to zzR.
   private int zze;
   public int zzg;
   private boolean zzi;
   /**
    * 2 means not yet computed; the default branch of zzg stores 0 or 1 here.
    */
   private byte memoizedIsInitialized = 2;
   public String zzf = "";
   public String zzh = "";

   private EntryProto() {
   }

   @Override
   public final Object zzg(int method, Object argument, Object extra) {
      // Cases are shifted by one, so case 0 answers method code 1; codes not listed, including 2,
      // fall to the default branch.
      switch (method - 1) {
         case 0:
            return Byte.valueOf(this.memoizedIsInitialized);
         case 2:
            Object[] fieldInfo = new Object[]{"", "", "", EntryKindVerifier.INSTANCE, "", ""};
            return zzR(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new EntryProto();
         case 4:
            return new EntryProtoBuilder((byte)0);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            byte initialized;
            // A null argument records the message as not initialized (0), anything else as
            // initialized (1).
            if (argument == null) {
               initialized = 0;
            } else {
               initialized = 1;
            }

            this.memoizedIsInitialized = (byte)initialized;
            return null;
      }
   }

   static {
      zzec.zzS(EntryProto.class, DEFAULT_INSTANCE);
   }

   public static EntryProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
