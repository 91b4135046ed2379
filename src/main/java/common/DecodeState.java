package common;

/**
 * Mutable cursor shared by the string decoders: the current index and the values they carry
 * from one step to the next.
 */
public final class DecodeState {
    public int index;
    public int length;
    public int position;
    public int shift;
    public int rotation;
    public int key;
    public int value;
    public char current;
}
