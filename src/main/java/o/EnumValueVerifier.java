/*
 * Singleton check that accepts an int exactly when EnumValueLookup.forNumber gives a nonzero
 * result for it.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class EnumValueVerifier implements zzeg {
  /**
   * Shared instance; the private constructor prevents others from being made.
   */
  static final zzeg INSTANCE = new EnumValueVerifier();

  private EnumValueVerifier() {}
  
  @Override
  public final boolean zza(int paramInt) {
    return (EnumValueLookup.forNumber(paramInt) != 0);
  }
}
