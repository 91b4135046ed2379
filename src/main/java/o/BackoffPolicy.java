/*
 * Builds the AES lookup tables once, at class load: the S-box (found by walking GF(2^8) with a
 * generator and its inverse), the inverse S-box, four rotated InvMixColumns tables and the round
 * constants. expandKey turns a 16-byte key into the AES-128 word schedule. It then passes that
 * schedule to invertKeySchedule, which reverses the round order and applies InvMixColumns to the
 * inner round keys, giving the schedule for the equivalent inverse cipher. Both methods read the
 * tables filled by the static blocks. unpackBits stands apart and splits an int into 2-bit fields.
 */
package o;

public final class BackoffPolicy {
	private static byte[] sbox = new byte[256];
	static final byte inverseSbox[] = new byte[256];
	static final int te0[] = new int[256];
	static final int te1[] = new int[256];
	static final int te2[] = new int[256];
	static final int te3[] = new int[256];
	static {
        // Walk the multiplicative group of GF(2^8) with c and its inverse d to fill the S-box.
        byte c = 0x01;
        byte d = 0x01;

        for (;;) {
            byte s;
            
            // Multiplies c by 3 modulo 0x11b. Repeating this steps through all 255 nonzero field
            // elements before c returns to 1.
            c = (byte) (c ^ (c << 1) ^ ((c & 0x80) != 0 ? 0x1b : 0x00));
        	
            // These three shifts, plus the 0x09 correction, divide d by 3, so d stays the inverse
            // of c.
            d ^= (byte) (d << 1);
            d ^= (byte) (d << 2);
            d ^= (byte) (d << 4);
        
            d ^= (byte) ((d & 0x80) != 0 ? 0x09 : 0x00);
            
            // Applies the AES affine transform to d, the inverse of c; each shift-or pair is a
            // byte rotation.
            s = (byte) (d ^ 0x63
                    ^ ((d << 1) | ((d & 0xff) >> 7))
                    ^ ((d << 2) | ((d & 0xff) >> 6))
                    ^ ((d << 3) | ((d & 0xff) >> 5))
                    ^ ((d << 4) | ((d & 0xff) >> 4)));
            
            sbox[c & 0xff] = s;
        	
            // c comes back to 1 only after every nonzero index is filled. Index 0 has no inverse,
            // so it gets 0x63 directly.
            if (c == 1) {
                sbox[0] = 0x63;
                
                for (int i = 0; i < 256; i++) {
                    
                    s = sbox[i];
                    
                    int a = (s & 0xff);
                    
                    inverseSbox[a] = (byte) i;
                    // d_0, d_1 and d_2 are i times 2, 4 and 8, each reduced by 0x11b once it
                    // overflows a byte.
                    int d_0 = i << 1;
                    
                    if (d_0 >= 256) {
                        d_0 ^= 0x11b;
                    }
                    
                    int d_1 = d_0 << 1;
                    if (d_1 >= 256) {
                        d_1 ^= 0x11b;
                    }
                    
                    int d_2 = d_1 << 1;
                    if (d_2 >= 256) {
                        d_2 ^= 0x11b;
                    }

                    int e = i ^ d_2;
                    // Packs 14i, 9i, 13i and 11i, the InvMixColumns column for i; for example, i=1
                    // gives 0x0E090D0B.
                    int w = ((d_0 ^ d_1 ^ d_2) & 0xff) << 24
                            | ((i ^ d_2) & 0xff) << 16
                            | ((e ^ d_1) & 0xff) << 8
                            | ((e ^ d_0) & 0xff);

                    // The tables are stored at sbox[i], so a lookup te0[sbox[y]] returns the
                    // column for y itself. te1 to te3 are the same word rotated right by 8, 16 and
                    // 24 bits, one per byte position.
                    te0[a] = w;
                    te1[a] = (w >>> 8) | (w << 24);
                    te2[a] = (w >>> 16) | (w << 16);
                    te3[a] = (w >>> 24) | (w << 8);
                }
                break;
            }
        }
    }
	
	private static int[] rcon = new int[10];
	
    static {
        // Holds 1, 2, 4 … 0x80, then 0x1b and 0x36, each in the top byte.
        rcon[0] = 1 << 24;
        int v = 1;
        for (int i = 1; i < 10; i++) {
            v <<= 1;
            if (v >= 256) {
                v ^= 0x11b;
            }
            rcon[i] = v << 24;
        }
    }

    
    /**
     * key must be 16 bytes or an IllegalArgumentException is thrown. Nr must be 1 to 10: the rcon
     * index reaches Nr-1, and the inversion needs at least eight words. Nr=10 gives 44 words.
     */
    static int[] expandKey(byte[] key, int Nr) throws IllegalArgumentException {
		
		// Validate the key length.
    	if (key.length != 16)
    		throw new IllegalArgumentException();
    	
        // Convert the key into ints.
    	int[] w = new int[4 * (Nr + 1)];
    	
        // Packs the key big-endian, four bytes per word.
        for (int i = 0; i < 4; i++) {
            w[i] = ((key[(i * 4) + 0] & 0xff) << 24)
                    | ((key[(i * 4) + 1] & 0xff) << 16)
                    | ((key[(i * 4) + 2] & 0xff) << 8)
                    | (key[(i * 4) + 3] & 0xff);
        }
        
        int Nk = 4;
        
        // generate the expanded key
        for (int i = Nk; i < w.length; i++) {
            int t = w[i - 1];
            
            // Only every fourth word gets the rotate, S-box and round-constant steps.
            if (i % Nk == 0) {
                // rotate the 32-bit word 8 bits to the left
                t = (t << 8) | ((t & 0xff000000) >>> 24);
             
                // apply the Sbox to each byte
                t = (sbox[(t >>> 24)] << 24
                        | (sbox[(t >> 16) & 0xff] & 0xff) << 16
                        | (sbox[(t >> 8) & 0xff] & 0xff) << 8
                        | (sbox[t & 0xff] & 0xff));
                
                // XOR the first byte with the round constant
                t ^= rcon[(i / Nk) - 1];
            }
            
            w[i] = w[i - Nk] ^ t;
        }

        return invertKeySchedule(key, w, Nr);
	}

	private static int[] invertKeySchedule(byte[] key,
			int[] w,
            int Nr) throws IllegalArgumentException {
		
		// Validate the key length.
    	if (key.length != 16)
    		throw new IllegalArgumentException();
    	
        // inversely transform the round keys
        int limit = Nr * 4;
        // iw lists the round keys in reverse: first the last round key unchanged, then the inner
        // keys passed through InvMixColumns, then w[0..3].
        int[] iw = new int[4 * (Nr + 1)];
        iw[0] = w[limit];
        iw[1] = w[limit + 1];
        iw[2] = w[limit + 2];
        iw[3] = w[limit + 3];
        
        int j = 4;
        
        for (int r = 1; r < Nr; r++) {
            limit -= 4;

            int x = w[limit];
            // Running the S-box output through the te tables applies InvMixColumns to each byte of
            // the word, and the four results are XORed together.
            int x0 = (te0[sbox[x >>> 24] & 0xff]
                    ^ te1[sbox[x >> 16 & 0xff] & 0xff]
                    ^ te2[sbox[x >> 8 & 0xff] & 0xff]
                    ^ te3[sbox[x & 0xff] & 0xff]);
            
            iw[j++] = x0;
      
            x = w[limit + 1];
            int x1 = (te0[sbox[x >>> 24] & 0xff]
                    ^ te1[sbox[x >> 16 & 0xff] & 0xff]
                    ^ te2[sbox[x >> 8 & 0xff] & 0xff]
                    ^ te3[sbox[x & 0xff] & 0xff]);
            iw[j++] = x1;
            
            x = w[limit + 2];
            int x2 = (te0[sbox[x >>> 24] & 0xff]
                    ^ te1[sbox[x >> 16 & 0xff] & 0xff]
                    ^ te2[sbox[x >> 8 & 0xff] & 0xff]
                    ^ te3[sbox[x & 0xff] & 0xff]);
            iw[j++] = x2;
            
            x = w[limit + 3];
            int x3 = (te0[sbox[x >>> 24] & 0xff]
                    ^ te1[sbox[x >> 16 & 0xff] & 0xff]
                    ^ te2[sbox[x >> 8 & 0xff] & 0xff]
                    ^ te3[sbox[x & 0xff] & 0xff]);
            iw[j++] = x3;
        }
        
        iw[j++] = w[0];
        iw[j++] = w[1];
        iw[j++] = w[2];
        iw[j++] = w[3];

        return iw;
    	}
	
	/**
	 * Reads bytes from least significant upward, each split into four 2-bit fields, low bits
	 * first; for example, bits=0x1B gives {3,2,1,0} in b1[0] and zeros in the other three rows.
	 */
	public static byte[][] unpackBits(int bits){
		byte[][] b1 = new byte[4][];
		
		for (int i = 0; i < 4; i++) {
			int shifted = bits >>> (i << 3);
			b1[i]= new byte[] {
				   (byte) (shifted & 0x03),
				   (byte) ((shifted >> 2) & 0x03),
				   (byte) ((shifted >> 4) & 0x03),
				   (byte) ((shifted >> 6) & 0x03),};
		
		}
		return b1;
	}
	
}
