package common;

public class ByteMask {
  // XORs every byte whose index bit is set in maskBits.
  public static void xorWithMask(byte[] bytes, byte mask, long maskBits) {
    for (int i = 0; i < bytes.length; ++i) {
      // Shift counts wrap modulo 64, so byte 64 reuses bit 0.
      long maskBit = 1L << i;
      boolean shouldMask = (maskBits & maskBit) != 0;
      if (shouldMask)
        bytes[i] ^= mask;
    }
  }
}
