package common;

/**
 * Loop state shared by the steps of a string decoder: the position, the current character, the
 * rotation offset, the seed and the key.
 */
public final class DecoderState {
    public int index;
    public char current;
    public int offset;
    public int seed;
    public long key;
}
