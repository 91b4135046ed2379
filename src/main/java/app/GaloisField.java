/*
 * Does arithmetic in binary finite fields: the constructor fills exponent and logarithm tables by
 * repeated doubling reduced by the field polynomial, and multiply turns products into sums of
 * logarithms.
 */
package app;

public final class GaloisField {
    public static final GaloisField GF_256_285 = new GaloisField(285, 256, 0);
    public static final GaloisField GF_256_301 = new GaloisField(301, 256, 1);
    public static final GaloisField GF_4096 = new GaloisField(4201, 4096, 1);
    public static final GaloisField GF_16 = new GaloisField(19, 16, 1);
    public static final GaloisField GF_1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField GF_64 = new GaloisField(67, 64, 1);

    final int size;
    final int generator;
    final int[] expTable;
    final int[] logTable;
    final GaloisPolynomial zeroElement;
    private final int polynomial;

    private GaloisField(int polynomial, int size, int generator) {
        this.polynomial = polynomial;
        this.size = size;
        this.generator = generator;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int fieldSize = this.size;
        int x = 1;
        for (int index = 0; index < fieldSize; index++) {
            this.expTable[index] = x;
            // A value that reaches size is reduced by XOR with the polynomial, masked to size-1;
            // in GF_16 (polynomial 19), 8 doubles to 16, which becomes (16^19)&15 = 3.
            x <<= 1;
            if (x >= fieldSize) {
                x = (x ^ polynomial) & (fieldSize - 1);
            }
        }
        // In GF_16, exp[15] wraps back to 1, so only the first size-1 entries are indexed;
        // logTable[0] stays 0, hence the zero check in multiply.
        for (int index = 0; index < fieldSize - 1; index++) {
            this.logTable[this.expTable[index]] = index;
        }
        this.zeroElement = new GaloisPolynomial(this, new int[]{0});
        new GaloisPolynomial(this, new int[]{1});
    }

    /**
     * In characteristic 2, adding and subtracting are both XOR.
     */
    static int add(int a, int b) {
        return a ^ b;
    }

    final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] exp = this.expTable;
        int[] log = this.logTable;
        // Example in GF_16: multiply(2, 8) sums logs 1 and 3 to 4, and expTable[4] is 3.
        return exp[(log[a] + log[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return "" + Integer.toHexString(this.polynomial) + ',' + this.size + ')';
    }
}
