package common;

/**
 * Loop state shared by the steps of a string decoder: the position, the current character, the
 * rotation offset, the seed and the key; the pair decoders also keep a character pair and its table cells; the running decoders the previous
 * character and the count.
 */
public final class DecoderState {
    public int index;
    public char current;
    public int offset;
    public int seed;
    public long key;
    /** The pair of characters being decoded, and their rows and columns in the table. */
    public char charA;
    public char charB;
    public int rowA;
    public int colA;
    public int rowB;
    public int colB;
    /** The character decoded before the current one, and how many have been decoded. */
    public char previous;
    public int position;
    public int count;

    /**
     * The first step of the char decoders: the table to decode, with room for the decoder's four key characters in
     * front. The tables the first commit gives are empty, and the decoders return "" for them before this step.
     */
    public static char[] prepare(long key, char[] data, int variant) {
        char[] out = new char[data.length + 4];
        System.arraycopy(data, 0, out, 4, data.length);
        return out;
    }
}
