/*
 * Mutable holder of two int indices and two chars, all zero-initialized.
 */
package o;

public final class ScanState {
    public int endIndex;
    public char escapeChar;
    public char quoteChar;
    public int startIndex;
}
