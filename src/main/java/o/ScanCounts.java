/*
 * Plain mutable holder of three int fields, each starting at zero.
 */
package o;

public final class ScanCounts {
    public int totalCount;
    public int unquotedCharCount;
    public int viewIndex;
}
