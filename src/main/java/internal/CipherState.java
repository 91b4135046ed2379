package internal;

/** Cursor of the pair decoders: the current index, the pair of characters and their rows and columns in the table. */
public final class CipherState {
    public int index;
    public int first;
    public int second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
