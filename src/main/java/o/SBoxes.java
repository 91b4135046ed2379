package o;

/**
 * The four substitution tables BlowfishHelper reads. The first commit holds no table values, so
 * all four are left empty (zero).
 */
public final class SBoxes {
    public static final SBoxes INSTANCE = new SBoxes();

    public final int[][] boxes = new int[4][256];

    private SBoxes() {
    }
}
