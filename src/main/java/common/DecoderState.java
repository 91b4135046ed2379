package common;

/**
 * Loop state shared by the steps of a string decoder: the position, the current character and the
 * rotation offset.
 */
public final class DecoderState {
    public int index;
    public char current;
    public int offset;
}
